package com.veldevel.net.pdf.mine.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the settings list; itemType 0 is the plain text cell without an icon.
 */
class SettingListBean(override var itemType: Int) : MultiItemEntity {

    /**
     * 标题
     */
    var title: String = ""
}
