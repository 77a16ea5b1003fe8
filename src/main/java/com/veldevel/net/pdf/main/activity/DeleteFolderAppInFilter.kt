package com.veldevel.net.pdf.main.activity

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

/**
 * Folder match on entry paths; sibling folders sharing a name prefix do not match.
 */
internal fun deleteFolderAppInFilter(docsBean: DocsListBean) = { iter: AppInData ->
    FileScanUtils.isInFolder(iter.filePath, docsBean.filePath)
}
