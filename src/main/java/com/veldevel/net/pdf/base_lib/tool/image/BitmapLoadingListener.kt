/*
 * Result callback of a bitmap load: the bitmap on success, or an error without details.
 */
package com.veldevel.net.pdf.base_lib.tool.image

import android.graphics.Bitmap

interface BitmapLoadingListener {
    fun onSuccess(bitmap: Bitmap)

    fun onError()
}
