package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

/**
 * 判断 AppInData 的 filePath 是否以 docsBean.filePath 为前缀
 * */
internal class FolderAppInPathFilter(private val docsBean: DocsListBean) : (AppInData) -> Boolean {
    override fun invoke(it: AppInData): Boolean {
        // A sibling path such as "/docs2" does not match the folder "/docs".
        return  (FileScanUtils.isInFolder(it.filePath, docsBean.filePath))
    }
}
