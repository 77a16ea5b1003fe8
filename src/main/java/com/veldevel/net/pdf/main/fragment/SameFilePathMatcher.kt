/*
 * Record predicate for exact, case-sensitive path equality, unlike the folder matchers that also
 * accept paths inside it.
 */
package com.veldevel.net.pdf.main.fragment

import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.main.document.model.DocsListBean

class SameFilePathMatcher(private val docsBean: DocsListBean) : (AppInData) -> Boolean {
    override fun invoke(item: AppInData): Boolean {
        return item.filePath == docsBean.filePath
    }
}
