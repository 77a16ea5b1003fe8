/*
 * Passes the document's file path to the path-based delete of the app's Realm records; suspends.
 */
package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

suspend fun deleteFileFromRealm(docsBean: DocsListBean) {
    AppInDataRealmUtils.appInRealmDeleteFormPath(docsBean.filePath)
}
