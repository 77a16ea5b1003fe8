/*
 * Passes a copy of all collected folder paths to AppInDataRealmUtils in one suspending call.
 */
package com.veldevel.net.pdf.main.activity

import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils

internal  suspend fun deleteFolderOkLogic(deleteFiles: MutableList<String>) {
    AppInDataRealmUtils.appInRealmDeleteFormPaths(deleteFiles.toList())
}
