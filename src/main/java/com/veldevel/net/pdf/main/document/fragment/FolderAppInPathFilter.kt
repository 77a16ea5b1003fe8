package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.main.document.model.DocsListBean

/**
 * 判断 AppInData 的 filePath 是否以 docsBean.filePath 为前缀
 * */
internal class FolderAppInPathFilter(private val docsBean: DocsListBean) : (AppInData) -> Boolean {
    override fun invoke(it: AppInData): Boolean {
        // Plain string prefix, so a sibling path such as "/docs2" matches the folder "/docs" as
        // well.
        return  (it.filePath.startsWith(docsBean.filePath))
    }
}
