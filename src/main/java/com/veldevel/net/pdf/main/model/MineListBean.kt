/*
 * Row model for the mine list, carrying only an icon resource and a title; itemType holds one of
 * the six row codes in the companion, 0 to 5, which the multi-item adapter uses to pick each row's
 * layout.
 */
package com.veldevel.net.pdf.main.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class MineListBean(override var itemType:Int) : MultiItemEntity{

    var icon: Int = 0

    /**
     * 标题
     */
    var title: String = ""

    companion object {

        /**
         * 标题 分隔栏
         */
        const val header = 0

        /**
         * 会员中心
         */
        const val member = 1
        /**
         * 福利中心
         */
        const val welfare_club = 2
        /**
         * cell栏
         */
        const val cell = 3
        /**
         * 协议界面
         */
        const val protocol = 4
        /**
         * empty栏
         */
        const val empty = 5

    }
}
