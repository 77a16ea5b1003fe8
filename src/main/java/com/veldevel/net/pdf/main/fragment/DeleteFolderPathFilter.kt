package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.main.document.model.DocsListBean

/**
 * Matches every path under the deleted folder by plain prefix, so a sibling sharing the prefix
 * also matches.
 */
class DeleteFolderPathFilter(private val docsBean: DocsListBean) : (String) -> Boolean {
    override fun invoke(file: String): Boolean {
        return file.startsWith(docsBean.filePath)
    }
}
