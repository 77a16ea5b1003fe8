package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils

suspend fun deleteFolderFromRealm(deleteFiles: List<String>) {
    // Deletes every listed path in one call; an empty list passes through unchanged.
    AppInDataRealmUtils.appInRealmDeleteFormPaths(deleteFiles.toList())
}
