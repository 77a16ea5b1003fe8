/*
 * Returns a predicate that matches AppInData entries whose filePath exactly equals the given
 * bean's filePath.
 */
package com.veldevel.net.pdf.main.activity

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.main.document.model.DocsListBean

internal fun deleteFileOkFilter(docsBean: DocsListBean) =
    { iter: AppInData -> iter.filePath == docsBean.filePath }
