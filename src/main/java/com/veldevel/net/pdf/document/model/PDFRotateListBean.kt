package com.veldevel.net.pdf.document.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * PDF旋转页面列表
 */
class PDFRotateListBean(override var itemType: Int) : MultiItemEntity {

    /**
     * Defaults to an empty path rather than null, so this field is never null.
     */
    var filePath: String = "" // 页面缩略图路径

    /**
     * 1-based page number.
     */
    var serialNumber: Int = 0 // 页码

    var isSelected: Boolean = false // 是否选中

    /**
     * Degrees the page is turned by: multiples of 90, between -270 and 270.
     */
    var rotation: Float = 0f // 旋转角度
}
