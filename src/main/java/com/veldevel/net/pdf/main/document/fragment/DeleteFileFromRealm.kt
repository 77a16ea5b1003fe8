/*
 * Hands a document's filePath to AppInDataRealmUtils.appInRealmDeleteFormPath; being suspend, it
 * must run inside a coroutine.
 */
package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

suspend fun deleteFileFromRealm(docsBean: DocsListBean) {
    AppInDataRealmUtils.appInRealmDeleteFormPath(docsBean.filePath)
}
