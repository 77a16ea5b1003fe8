/*
 * Passes a fresh list copy of the collected paths to AppInDataRealmUtils.appInRealmDeleteFormPaths
 * in one call.
 */
package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils

private class DeleteFolderFromRealmAction(
	private val deleteFiles: MutableList<String>
) {
	fun run() {
		AppInDataRealmUtils.appInRealmDeleteFormPaths(deleteFiles.toList())
	}
}
