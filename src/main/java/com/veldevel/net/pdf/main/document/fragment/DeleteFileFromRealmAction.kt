/*
 * Hands the bean's file path to AppInDataRealmUtils.appInRealmDeleteFormPath each time run() is
 * called.
 */
package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

private class DeleteFileFromRealmAction(
	private val docsBean: DocsListBean
) {
	fun run() {
		AppInDataRealmUtils.appInRealmDeleteFormPath(docsBean.filePath)
	}
}
