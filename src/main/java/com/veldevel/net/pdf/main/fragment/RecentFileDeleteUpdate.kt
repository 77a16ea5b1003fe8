/*
 * Clears the recent-visit state of a deleted file both in the in-memory FileScanUtils list and in
 * Realm, keyed by the bean's file path.
 */
package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

fun updateRecentFileAfterDelete(docsBean: DocsListBean) {
    // 清除该文件的最近访问标记
    val data = FileScanUtils.appInDatas.find { it.filePath == docsBean.filePath }
    // A path missing from memory still has its database records updated.
    if (data != null) {
        data.latestVisitTime.toLong()
        data.isLatestVisitFile = false
    }
    AppInDataRealmUtils.updateLatesVisitTimeFormPath(docsBean.filePath, -1000L)
    AppInDataRealmUtils.updateIsLatesVisitFileFormPath(docsBean.filePath, false)
}
