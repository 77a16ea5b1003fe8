package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

/**
 * Matches every path under the deleted folder; a sibling sharing the name prefix does not match.
 */
class DeleteFolderPathFilter(private val docsBean: DocsListBean) : (String) -> Boolean {
    override fun invoke(file: String): Boolean {
        return FileScanUtils.isInFolder(file, docsBean.filePath)
    }
}
