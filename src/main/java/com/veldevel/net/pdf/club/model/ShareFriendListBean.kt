package com.veldevel.net.pdf.club.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the share-friend page: header for the invite steps and rewards, bottom for the invite
 * counts and the invited-user list.
 */
class ShareFriendListBean(itemType: Int) : MultiItemEntity {
    /**
     * Values of itemType; the adapter picks the row layout by them.
     */
    companion object {
        const val header = 0
        const val bottom = 1
    }

    override var itemType: Int = itemType
}
