/*
 * Forwards an old/new path pair to updateFilePathsInDatabase; it must run in a coroutine.
 */
package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils

suspend fun renameFileInRealm(oldPath: String, newPath: String) {
    // 更新数据库
    AppInDataRealmUtils.updateFilePathsInDatabase(oldPath, newPath)
}
