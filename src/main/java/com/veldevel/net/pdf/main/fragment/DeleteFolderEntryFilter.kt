/*
 * Predicate over stored file records that is true when a record's path lies inside the given
 * bean's folder, as decided by FileScanUtils.isInFolder.
 */
package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

class DeleteFolderEntryFilter(private val docsBean: DocsListBean) : (AppInData) -> Boolean {
    override fun invoke(file: AppInData): Boolean {
        return FileScanUtils.isInFolder(file.filePath, docsBean.filePath)
    }
}
