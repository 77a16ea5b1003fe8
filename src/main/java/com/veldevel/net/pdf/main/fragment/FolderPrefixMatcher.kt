package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.main.document.model.DocsListBean

class FolderPrefixMatcher(private val docsBean: DocsListBean) : (String) -> Boolean {
    override fun invoke(path: String): Boolean {
        // Case-sensitive prefix test, so "/a/doc" also matches "/a/docs2/x".
        return path.startsWith(docsBean.filePath, false)
    }
}
