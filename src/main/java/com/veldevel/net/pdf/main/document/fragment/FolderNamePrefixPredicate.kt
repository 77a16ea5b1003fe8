/*
 * Same folder test as the record predicate but on bare path strings: true when
 * FileScanUtils.isInFolder places the path under the bean's folder.
 */
package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

private class FolderNamePrefixPredicate(
	private val docsBean: DocsListBean
) : (String) -> Boolean {
	override fun invoke(filePath: String): Boolean {
		return FileScanUtils.isInFolder(filePath, docsBean.filePath)
	}
}
