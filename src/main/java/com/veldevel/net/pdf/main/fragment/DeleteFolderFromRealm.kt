package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils

/**
 * Removes every database entry whose path is in deleteFiles in one call; an empty list removes
 * nothing.
 */
fun deleteFolderFromRealm(deleteFiles: List<String>) {
    // 执行数据库操作
    AppInDataRealmUtils.appInRealmDeleteFormPaths(deleteFiles.toList())
}
