/*
 * Fetches the points history and maps each entry to a display row in a bound observable list.
 * getListData sends the request, and its data callback passes the result to setListData.
 * setListData clears dataList, builds one row per entry and then calls the caller's callback with
 * true. Each row's label and mark come from the entry's type code. Its sign, state and date text
 * come from the entry's value and timestamp.
 */
package com.veldevel.net.pdf.club.viewmodel

import androidx.databinding.ObservableArrayList
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.toTimeForHbar
import com.veldevel.net.pdf.club.model.ScoreDetailDataBean
import com.veldevel.net.pdf.club.model.ScoreDetailListBean
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils

class ScoreDetailViewModel : BaseViewMode() {

    //积分明细
    var dataList: ObservableArrayList<ScoreDetailListBean> = ObservableArrayList()

    /**
     * 数据请求返回值
     */
    fun getListData(callBack: (Boolean) -> Unit) {
        postIntegralDetail(callBack)
    }

    /**
     * 数据处理
     */
    private fun setListData(data: ScoreDetailDataBean, callBack: (Boolean) -> Unit) {
        // Rows are rebuilt from scratch on every call, so loading more than once never duplicates
        // entries.
        dataList.clear()
        data.list.forEach {
            dataList.add(
                ScoreDetailListBean(0).apply {
                    //INVITE邀请好友，START5五星好评,INVITED兑换邀请码,USE商品兑换,SIGN积分签到,OTHER其他,EXPIRY积分过期
                    when (it.type) {
                        "INVITE" -> {
                            type = ActivityMgr.getContext().getString(R.string.invite_friend_text)
                            mark = ActivityMgr.getContext().getString(R.string.add_text)
                        }
                        "START5" -> {
                            type = ActivityMgr.getContext().getString(R.string.five_star_name_text)
                            mark = ActivityMgr.getContext().getString(R.string.add_text)
                        }
                        "INVITED" -> {
                            type = ActivityMgr.getContext().getString(R.string.exchange_invitation_code_text)
                            mark = ActivityMgr.getContext().getString(R.string.invitation_code_text)
                        }
                        "USE" -> {
                            type = ActivityMgr.getContext().getString(R.string.exchange_goods_text)
                            mark = ActivityMgr.getContext().getString(R.string.exchange_text)
                        }
                        "SIGN" -> {
                            type = ActivityMgr.getContext().getString(R.string.score_sign_in_text)
                            mark = ActivityMgr.getContext().getString(R.string.add_text)
                        }
                        "OTHER" -> {
                            type = ActivityMgr.getContext().getString(R.string.other_text)
                            mark = ActivityMgr.getContext().getString(R.string.other_text)
                        }
                        "EXPIRY" -> {
                            type = ActivityMgr.getContext().getString(R.string.score_overdue_text)
                            mark = ActivityMgr.getContext().getString(R.string.overdue_text)
                        }
                    }
                    // A value of zero or more gets an explicit plus sign: 5 becomes "+5" and 0
                    // becomes "+0". A negative value such as -3 keeps its own minus sign as "-3".
                    score = if (it.value >= 0) "+${it.value}" else it.value.toString()
                    createDate = it.dateMs.toTimeForHbar()
                    // State uses the same sign test: 0 for gains and for zero, and 1 for
                    // deductions.
                    state = if (it.value >= 0) 0 else 1
                    // This line must run after mark and createDate are set, because it joins the
                    // two with a space, for example the add mark followed by the formatted date.
                    markCreateTime = "$mark $createDate"
                }
            )
        }
        callBack(true)
    }

    /**
     * 查询积分明细
     */
    private fun postIntegralDetail(callBack: (Boolean) -> Unit) {
        // Only a data callback is passed, so callBack runs only when data arrives.
        UserRequestUtils.instance.postIntegralDetail(object : UserDataRequestCallback<ScoreDetailDataBean> {
            override fun onDataCallBack(data: ScoreDetailDataBean) {
                setListData(data, callBack)
            }
        })
    }

}
