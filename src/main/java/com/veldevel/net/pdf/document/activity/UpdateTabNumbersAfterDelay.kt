/*
 * After a 50 ms pause, writes file counts into tab badges, mapping counts to tab indexes by
 * selectDocType.
 */
package com.veldevel.net.pdf.document.activity

import com.veldevel.net.pdf.filemanager.FileContants
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * 延迟更新Tab数字
 */
suspend fun SelectDocumentActivity.updateTabNumbersAfterDelay(allFileCount: Ref.IntRef, wechatFilesSize: Ref.IntRef, qqFilesSize: Ref.IntRef, appInFilesSize: Ref.IntRef) {
    // The IntRef elements are read only after this delay, so any value the caller writes before
    // then is shown.
    delay(50)
    setTabItemNumber(0, allFileCount.element)
    // For example, DOC_ALL puts wechatFilesSize on tab 1 and qqFilesSize on tab 2. Any other type
    // puts appInFilesSize on tab 1 and shifts those two to tabs 2 and 3.
    if (selectDocType == FileContants.DOC_ALL) {
        setTabItemNumber(1, wechatFilesSize.element)
        setTabItemNumber(2, qqFilesSize.element)
    } else {
        setTabItemNumber(1, appInFilesSize.element)
        setTabItemNumber(2, wechatFilesSize.element)
        setTabItemNumber(3, qqFilesSize.element)
    }
}
