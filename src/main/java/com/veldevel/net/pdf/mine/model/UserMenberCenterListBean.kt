/*
 * Describes one row of a multi-type list. The constructor argument becomes itemType, which the
 * MultiItemEntity interface exposes so an adapter can choose a layout for each row. The companion
 * constants name the row kinds.
 */
package com.veldevel.net.pdf.mine.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class UserMenberCenterListBean(itemMType: Int) : MultiItemEntity {
     var icon: Int = 0
     var logoImg: Int = 0
     var price: Float = 0.0F
     override var itemType: Int = itemMType
     var title: String = ""
     var infor: String = ""
     var time: String = ""
     var goodsType: Int = -1
     var priceShow: String = ""
     var productId: String = ""
     var job: String = ""
     var star: Int = 5
     var menberType: String = ""

    /**
     * These are the values passed to the constructor. Rows that need no data can be built from a
     * type alone, and then every field keeps its default.
     */
    companion object {
        const val header_cell = 0
        const val recently_menber_cell = 1
        const val pay_goods_cell = 2
        const val user_rights_cell = 3
        const val success_cases_cell = 4
        const val item_title_cell = 5
        const val protocol_cell = 6
    }
}
