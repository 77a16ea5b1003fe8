/*
 * Rewrites stored file paths from oldPath to newPath through the Realm helper.
 */
package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils

fun renameFilePathsInDatabase(oldPath: String, newPath: String) {
    // 更新数据库中的文件路径
    AppInDataRealmUtils.updateFilePathsInDatabase(oldPath,newPath)
}
