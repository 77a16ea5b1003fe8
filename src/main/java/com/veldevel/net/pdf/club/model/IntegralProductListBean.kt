/*
 * Holds one row of the points product list, where itemType chooses a product cell (cell) or an
 * empty placeholder (empty).
 */
package com.veldevel.net.pdf.club.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class IntegralProductListBean(itemType: Int) : MultiItemEntity {
    companion object {
        const val cell = 0
        const val empty = 1
    }

    var icon :Int = 0
    override var itemType: Int = itemType
    var pointVipId = ""//积分vip 标识

    var productName = "" //: "连续包月VIP",
    var integral = ""//: 2.0000 积分增加

}
