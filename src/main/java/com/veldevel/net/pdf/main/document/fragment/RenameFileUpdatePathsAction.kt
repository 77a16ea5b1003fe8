/*
 * Holds an old and a new path and forwards both to AppInDataRealmUtils.updateFilePathsInDatabase
 * when run() is called.
 */
package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils

private class RenameFileUpdatePathsAction(
	private val oldPath: String,
	private val newPath: String
) {
	fun run() {
		AppInDataRealmUtils.updateFilePathsInDatabase(oldPath, newPath)
	}
}
