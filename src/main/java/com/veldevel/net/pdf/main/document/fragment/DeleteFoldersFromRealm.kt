/*
 * Snapshots the mutable path list with toList() before handing it to appInRealmDeleteFormPaths.
 */
package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils

suspend fun deleteFoldersFromRealm(deleteFiles: MutableList<String>) {
    AppInDataRealmUtils.appInRealmDeleteFormPaths(deleteFiles.toList())
}
