package com.veldevel.net.pdf.main.activity

import com.veldevel.net.pdf.main.document.model.DocsListBean

/**
 * Prefix match, so "/a/b" also matches "/a/bc" as well as children.
 */
internal fun deleteFolderPathFilter(docsBean: DocsListBean) = { iter: String ->
    iter.startsWith(docsBean.filePath)
}
