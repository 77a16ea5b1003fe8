/*
 * Row model for the home list; itemType, which the multi-item adapter reads, holds one of the four
 * codes in the companion, and the other fields fill in that row.
 */
package com.veldevel.net.pdf.main.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class HomeListBean(override var itemType:Int) : MultiItemEntity{
    var icon: Int = 0

    /**
     * 标题
     */
    var title: String = ""

    var functionType: Int = 0


    var backColor: String = "#F4F8FF"


    companion object {

        /**
         * 标题 分隔栏
         */
        const val header = 0

        /**
         * 标题 分隔栏
         */
        const val type = 1

        /**
         * cell栏
         */
        const val cell = 2
        /**
         * empty栏
         */
        const val empty = 3

    }
}
