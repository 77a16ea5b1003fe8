/*
 * Builds the observable lists behind the member center screen. getListData reads productList,
 * which must already be filled, turns each product into a price row, and wraps those rows in fixed
 * rows: a broadcast banner, a rights section and a success-cases section. Each row is tagged with
 * a UserMenberCenterListBean type constant. getMemberRecentlyData separately fills
 * memberRecentlyList from fixed titles and time strings from resources. No method clears its list
 * first, so repeated calls append duplicates.
 */
package com.veldevel.net.pdf.mine.viewmodel

import android.content.Context
import androidx.databinding.ObservableArrayList
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.mine.model.MemberRecentlyDataBean
import com.veldevel.net.pdf.mine.model.UserMenberCenterListBean
import com.veldevel.net.pdf.mine.model.WXProductDataBean

/**
 * 会员中心视图模型
 * */
class UserMemberCenterViewModel : BaseViewMode() {
    companion object {
        const val GOODS_WEEK = 0
        const val GOODS_MONTH = 1
        const val GOODS_YEAR = 2
        const val GOODS_FOREVER = 3
    }

    /**
     * 会员 商品列表
     * */
    var productList = ObservableArrayList<WXProductDataBean>()

    /**
     * 列表内容
     * */
    var dataList = ObservableArrayList<UserMenberCenterListBean>()
    /**
     * Rows come out in this order: 1 banner, N products, a rights title, 3 rights rows, a cases
     * title, 1 cases row and 1 protocol row, which makes N+8 rows in total. For example, 3
     * products give 11 rows. Most strings come from mContext, but the banner time uses the global
     * context.
     */
    fun getListData(mContext: Context) {
        //顶部广播数据
        var tempBean = UserMenberCenterListBean(UserMenberCenterListBean.recently_menber_cell)
        tempBean.icon = R.mipmap.user_broadcast_icon
        tempBean.title = mContext.getString(R.string.user_buy_month_menber)
        tempBean.time = ActivityMgr.getContext().getString(R.string.two_minute_ago)
        dataList.add(tempBean)

        //价格
        for (item in productList) {
            tempBean = UserMenberCenterListBean(UserMenberCenterListBean.pay_goods_cell)
            tempBean.title = item.name
            tempBean.price = item.price
            tempBean.productId = item.productId
            // The text shown is the float's default string form, so 9.9f gives "9.9" and 30f gives
            // "30.0". No currency sign or rounding is added.
            tempBean.priceShow = java.lang.String.valueOf(tempBean.price)
            dataList.add(tempBean)
        }



        //权益标题
        tempBean = UserMenberCenterListBean(UserMenberCenterListBean.item_title_cell)
        tempBean.icon = R.mipmap.user_menber_mark_img
        tempBean.title = mContext.getString(R.string.menber_rights_text)
        dataList.add(tempBean)

        //权益
        tempBean = UserMenberCenterListBean(UserMenberCenterListBean.user_rights_cell)
        tempBean.icon = R.mipmap.user_menber_rights_one_icon
        tempBean.title = mContext.getString(R.string.pdf_convert_text)
        tempBean.infor = mContext.getString(R.string.pdf_convert_detail_text)
        dataList.add(tempBean)
        tempBean = UserMenberCenterListBean(UserMenberCenterListBean.user_rights_cell)
        tempBean.icon = R.mipmap.user_menber_rights_two_icon
        tempBean.title = mContext.getString(R.string.other_convert_pdf_text)
        tempBean.infor = mContext.getString(R.string.other_convert_pdf_detail_text)
        dataList.add(tempBean)
        tempBean = UserMenberCenterListBean(UserMenberCenterListBean.user_rights_cell)
        tempBean.icon = R.mipmap.user_menber_rights_three_icon
        tempBean.title = mContext.getString(R.string.pdf_handle_text)
        tempBean.infor = mContext.getString(R.string.pdf_handle_detail_text)
        dataList.add(tempBean)


        //用户案例标题
        tempBean = UserMenberCenterListBean(UserMenberCenterListBean.item_title_cell)
        tempBean.icon = R.mipmap.user_menber_mark_img
        tempBean.title = mContext.getString(R.string.success_cases_text)
        dataList.add(tempBean)

        // This row is added with only its type set, so its fields keep their defaults, such as
        // star 5 and empty strings.
        dataList.add(UserMenberCenterListBean(UserMenberCenterListBean.success_cases_cell))

        //增加协议列表
        dataList.add(UserMenberCenterListBean(UserMenberCenterListBean.protocol_cell))

    }


    /**
     * 会员列表
     * */
    var memberRecentlyList = ObservableArrayList<MemberRecentlyDataBean>()
    /**
     * Appends ten fixed entries, each built as a new bean. The title is a literal and the time is
     * a relative-time string read through the global context. The list is not cleared first, so a
     * second call makes twenty entries.
     */
    fun getMemberRecentlyData() {

        var tempmen = MemberRecentlyDataBean()
        tempmen.title = "156****9876"
        tempmen.time = ActivityMgr.getContext().getString(R.string.two_minute_ago)
        memberRecentlyList.add(tempmen)


        tempmen = MemberRecentlyDataBean()
        tempmen.title = "134****9267"
        tempmen.time = ActivityMgr.getContext().getString(R.string.ten_minute_ago)
        memberRecentlyList.add(tempmen)

        tempmen = MemberRecentlyDataBean()
        tempmen.title = "188****2298"
        tempmen.time = ActivityMgr.getContext().getString(R.string.thirty_minute_ago)
        memberRecentlyList.add(tempmen)

        tempmen = MemberRecentlyDataBean()
        tempmen.title = "156****9877"
        tempmen.time = ActivityMgr.getContext().getString(R.string.one_hour_ago)
        memberRecentlyList.add(tempmen)
        tempmen = MemberRecentlyDataBean()
        tempmen.title = "188****8876"
        tempmen.time = ActivityMgr.getContext().getString(R.string.five_hour_ago)
        memberRecentlyList.add(tempmen)
        tempmen = MemberRecentlyDataBean()
        tempmen.title = "176****9654"
        tempmen.time = ActivityMgr.getContext().getString(R.string.seven_hour_ago)
        memberRecentlyList.add(tempmen)
        tempmen = MemberRecentlyDataBean()
        tempmen.title = "199****2227"
        tempmen.time = ActivityMgr.getContext().getString(R.string.eight_hour_ago)
        memberRecentlyList.add(tempmen)
        tempmen = MemberRecentlyDataBean()
        tempmen.title = "154****9112"
        tempmen.time = ActivityMgr.getContext().getString(R.string.ten_hour_ago)
        memberRecentlyList.add(tempmen)
        tempmen = MemberRecentlyDataBean()
        tempmen.title = "189****1872 "
        tempmen.time = ActivityMgr.getContext().getString(R.string.yesterday_text)
        memberRecentlyList.add(tempmen)
        tempmen = MemberRecentlyDataBean()
        tempmen.title = "177****2987"
        tempmen.time = ActivityMgr.getContext().getString(R.string.yesterday_text)
        memberRecentlyList.add(tempmen)
    }
}
