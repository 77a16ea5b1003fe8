/*
 * Row model for a split-range list, where itemType picks a range cell or an add button. Each page
 * field stays -1 until it is assigned.
 */
package com.veldevel.net.pdf.document.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * PDF拆分自定义范围列表
 */
class PDFSplitCustomListBean(override var itemType: Int) : MultiItemEntity {

    companion object {
        const val cell = 0 // 拆分范围
        const val add_btn = 1 // 添加
    }

    var title: String = ""

    var startPage: Int = -1 // 从第几页开始

    var endPage: Int = -1 // 拆分到第几页

    var isError: Boolean = false // 输入的范围是否错误
}
