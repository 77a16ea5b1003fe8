/*
 * Binds a DocsListBean so the check can be passed as an (AppInData) -> Boolean function.
 */
package com.veldevel.net.pdf.main.document.fragment

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.main.document.model.DocsListBean

/**
 * 判断 AppInData 的 filePath 是否与 docsBean.filePath 相同
 * */
internal class FilePathMatch(private val docsBean: DocsListBean) : (AppInData) -> Boolean {
    override fun invoke(path: AppInData): Boolean {
        // Exact match only: "/a" never matches "/a/b.pdf".
        return (path.filePath == docsBean.filePath)
    }
}
