package com.veldevel.net.pdf.main.activity

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.main.document.model.DocsListBean

/**
 * Prefix match on entry paths; sibling folders sharing a name prefix also match.
 */
internal fun deleteFolderAppInFilter(docsBean: DocsListBean) = { iter: AppInData ->
    iter.filePath.startsWith(docsBean.filePath)
}
