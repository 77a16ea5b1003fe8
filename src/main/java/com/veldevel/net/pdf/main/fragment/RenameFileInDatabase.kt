/*
 * Suspending call that has the database helper rewrite stored paths from oldPath to newPath.
 */
package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils

suspend fun renameFileInDatabase(oldPath: String, newPath: String) {
    AppInDataRealmUtils.updateFilePathsInDatabase(oldPath, newPath)
}
