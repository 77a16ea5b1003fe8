/*
 * Filters stored AppInData records to those whose file path FileScanUtils.isInFolder places under
 * the folder at the bean's path.
 */
package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

private class AppInPathPrefixPredicate(
	private val docsBean: DocsListBean
) : (AppInData) -> Boolean {
	override fun invoke(appInData: AppInData): Boolean {
		return FileScanUtils.isInFolder(appInData.filePath, docsBean.filePath)
	}
}
