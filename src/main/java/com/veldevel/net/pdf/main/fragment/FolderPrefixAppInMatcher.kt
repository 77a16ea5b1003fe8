/*
 * Record predicate, true when a stored record's path lies inside the folder at the document's
 * path, as FileScanUtils.isInFolder decides.
 */
package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

class FolderPrefixAppInMatcher(private val docsBean: DocsListBean) : (AppInData) -> Boolean {
    override fun invoke(item: AppInData): Boolean {
        return FileScanUtils.isInFolder(item.filePath, docsBean.filePath)
    }
}
