package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

/**
 * 判断字符串 it 是否以 docsBean.filePath 为前缀，如果是则返回 true，否则返回 false。
 * */

internal class FolderPathPrefixFilter(private val docsBean: DocsListBean) : (String) -> Boolean {
    /**
     * "/a/b" matches the folder and entries inside it, not the sibling "/a/bc".
     */
    override fun invoke(it: String): Boolean {
        return  (FileScanUtils.isInFolder(it, docsBean.filePath))
    }
}
