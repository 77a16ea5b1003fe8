/*
 * Holds one score detail row; only the cell item type is defined, and every other field is a plain
 * value the caller sets.
 */
package com.veldevel.net.pdf.club.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class ScoreDetailListBean(itemType: Int) : MultiItemEntity {
    companion object {
        const val cell = 0
    }

    var state :Int = 0//收入和支出
    override var itemType: Int = itemType
    var type = ""
    var mark = ""
    var createDate = ""
    var score = ""
    var markCreateTime = ""

}
