package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.main.document.model.DocsListBean

/**
 * 判断字符串 it 是否以 docsBean.filePath 为前缀，如果是则返回 true，否则返回 false。
 * */

internal class FolderPathPrefixFilter(private val docsBean: DocsListBean) : (String) -> Boolean {
    /**
     * Plain prefix test: "/a/b" also matches "/a/bc", not only entries inside the folder.
     */
    override fun invoke(it: String): Boolean {
        return  (it.startsWith(docsBean.filePath))
    }
}
