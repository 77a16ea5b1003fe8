/*
 * Row model for a tab list of buttons with an icon, title and introduction text plus a
 * functionType code; itemType defaults to cell (0), so only empty rows need to pass it.
 */
package com.veldevel.net.pdf.main.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class TabFragmentListBean(override var itemType:Int = cell) : MultiItemEntity{

    /**
     * 按钮图标
     */
    var icon: Int = 0

    /**
     * 按钮 文字
     */
    var title: String = ""

    /**
     * 简介内容
     */
    var introduce: String = ""

    var functionType: Int = 0

    companion object {

        /**
         * cell栏
         */
        const val cell = 0
        /**
         * empty栏
         */
        const val empty = 1

    }
}
