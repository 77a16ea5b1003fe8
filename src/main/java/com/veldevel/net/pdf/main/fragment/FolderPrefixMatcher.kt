/*
 * Path-string counterpart of the record folder matcher: true when the path lies inside the
 * document's folder per FileScanUtils.isInFolder.
 */
package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

class FolderPrefixMatcher(private val docsBean: DocsListBean) : (String) -> Boolean {
    override fun invoke(path: String): Boolean {
        // Case-sensitive test: "/a/doc" matches "/a/doc/x" but not "/a/docs2/x".
        return FileScanUtils.isInFolder(path, docsBean.filePath)
    }
}
