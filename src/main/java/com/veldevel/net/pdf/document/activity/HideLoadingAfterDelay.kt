/*
 * Waits half a second, then hides the loading row and stops the loading indicator.
 */
package com.veldevel.net.pdf.document.activity

import android.view.View
import kotlinx.coroutines.delay

/**
 * 延迟隐藏Loading
 */
suspend fun SelectDocumentActivity.hideLoadingAfterDelay() {
    delay(500)
    bindingView.llLoading.visibility = View.GONE
    bindingView.avLoading.hide()
}
