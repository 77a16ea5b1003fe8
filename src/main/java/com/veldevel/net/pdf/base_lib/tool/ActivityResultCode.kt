/*
 * Holds integer result codes as companion constants in three hex ranges. The 0x2000 codes step by
 * 16 from 8209, and 0x30 * 0x100 + 17 equals 12305.
 */
package com.veldevel.net.pdf.base_lib.tool

class ActivityResultCode {

    companion object {
        const val PIC_CHOOSE_RESULT = 0x2000 + 17
        const val PIC_CROP_RESULT = 0x2000 + 33

        const val ADD_ADDRESS_RESULT = 0x2000 + 49
        const val BINDING_ACCOUNT_RESULT = 0x2000 + 65

        //订单选择地址回来
        const val ORDER_CHOOSE_ADDRESS_RESULT = 0x30 * 0x100 + 17

        //用户反馈的消息数量
        const val REMOVE_RED_DOTS = 0x4000 + 17
        const val FEED_BACK_RED_DOT = 0x4000 + 18
    }
}
