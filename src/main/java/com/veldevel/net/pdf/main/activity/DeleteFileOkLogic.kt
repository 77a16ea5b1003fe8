/*
 * Passes the deleted document's file path to AppInDataRealmUtils in a suspending call, so it must
 * run inside a coroutine.
 */
package com.veldevel.net.pdf.main.activity

import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

internal suspend fun deleteFileOkLogic(docsBean: DocsListBean) {
    AppInDataRealmUtils.appInRealmDeleteFormPath(docsBean.filePath)
}
