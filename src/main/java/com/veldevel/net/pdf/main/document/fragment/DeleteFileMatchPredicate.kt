/*
 * Matches a stored record only when its file path string equals the bean's path exactly, so folder
 * children never match.
 */
package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.main.document.model.DocsListBean

private class DeleteFileMatchPredicate(
	private val docsBean: DocsListBean
) : (AppInData) -> Boolean {
	override fun invoke(appInData: AppInData): Boolean {
		return appInData.filePath == docsBean.filePath
	}
}
