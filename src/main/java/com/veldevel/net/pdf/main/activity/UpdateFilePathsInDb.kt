/*
 * Passes the old and new paths to AppInDataRealmUtils in a single suspending call.
 */
package com.veldevel.net.pdf.main.activity

import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils

internal suspend fun updateFilePathsInDb(oldPath: String, newPath: String){
    AppInDataRealmUtils.updateFilePathsInDatabase(
        oldPath,
        newPath
    )
}
