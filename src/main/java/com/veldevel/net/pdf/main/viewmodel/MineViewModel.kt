/*
 * Builds the ordered rows of the "mine" screen into an observable list that bound views can watch.
 * getListData clears and refills fragmentList on every call, so repeated calls never duplicate
 * rows. Rows of kind 0 and 1 come first. An optional club row of kind 2 follows when the marketing
 * setting allows it, then seven kind-3 rows, each with a localized title and an icon.
 */
package com.veldevel.net.pdf.main.viewmodel

import androidx.databinding.ObservableArrayList
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.main.model.MineListBean
import com.veldevel.net.pdf.unit.AppContanst

class MineViewModel : BaseViewMode() {
    //我的列表
    var fragmentList = ObservableArrayList<MineListBean>()
    /**
     * After a call the list always holds 2 fixed rows, 0 or 1 club row, then 7 kind-3 rows, so 9
     * or 10 items in this order.
     */
    fun getListData(){
        fragmentList.clear()
        fragmentList.add(MineListBean(0))
        fragmentList.add(MineListBean(1))
        //判断总开关没打开不显示俱乐部
        if (AppContanst.settingV2DataBean!=null){
            // This runs only when settingV2DataBean is non-null, and the !! requires
            // marketingSetting to be present in that case or the call throws.
            if (AppContanst.settingV2DataBean?.marketingSetting!!.isShow()) {
                fragmentList.add(MineListBean(2).apply {
                    // Titles are resolved through ActivityMgr.context, so that context must be set
                    // before this method runs.
                    title = ActivityMgr.context.getString(R.string.club_text)
                    icon = R.mipmap.mine_club_icon
                })
            }
        }

        //设置
        fragmentList.add(MineListBean(3).apply {
            title = ActivityMgr.context.getString(R.string.setting_text)
            icon = R.mipmap.mine_setting_icon
        })

        //反馈
        fragmentList.add(MineListBean(3).apply {
            title = ActivityMgr.context.getString(R.string.feedback_text)
            icon = R.mipmap.mine_feedback_icon
        })

        //联系我们
        fragmentList.add(MineListBean(3).apply {
            title = ActivityMgr.context.getString(R.string.contact_us_text)
            icon = R.mipmap.mine_contact_us_icon
        })

        //分享给朋友
        fragmentList.add(MineListBean(3).apply {
            title = ActivityMgr.context.getString(R.string.share_friend_text)
            icon = R.mipmap.mine_share_friend_icon
        })

         //用户协议
        fragmentList.add(MineListBean(3).apply {
            title = ActivityMgr.context.getString(R.string.user_protocol_text)
            icon = R.mipmap.mine_user_protocol_icon
        })

        //隐私政策
        fragmentList.add(MineListBean(3).apply {
            title = ActivityMgr.context.getString(R.string.privacy_policy_text)
            icon = R.mipmap.mine_privacy_policy_icon
        })

         //订阅协议
        fragmentList.add(MineListBean(3).apply {
            title = ActivityMgr.context.getString(R.string.subscribe_protocol_text)
            icon = R.mipmap.mine_subscribe_protocol_icon
        })
    }
}
