package com.veldevel.net.pdf.main.activity

import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

/**
 * Matches "/a/b" and its children, not the sibling "/a/bc".
 */
internal fun deleteFolderPathFilter(docsBean: DocsListBean) = { iter: String ->
    FileScanUtils.isInFolder(iter, docsBean.filePath)
}
