/*
 * Holds one invited-user row, with itemType set to cell for a phone number and date, or to empty
 * for a placeholder.
 */
package com.veldevel.net.pdf.club.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class InviteUserListBean(itemType: Int) : MultiItemEntity {
    companion object {
        const val cell = 0
        const val empty = 1
    }

    override var itemType: Int = itemType

    var phoneNum = ""
    var date = ""
}
