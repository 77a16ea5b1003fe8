/*
 * Loads the invite history and fills two bound lists: fixed page sections in dataList and one row
 * per invited user in userList. getListData triggers the request, and its data callback runs
 * setListData. setListData keeps the whole response in inviteHistoryDataBean, rebuilds both lists
 * and then calls the caller's callback with true.
 */
package com.veldevel.net.pdf.club.viewmodel

import androidx.databinding.ObservableArrayList
import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.base_lib.tool.strToCNDate
import com.veldevel.net.pdf.club.model.InviteHistoryDataBean
import com.veldevel.net.pdf.club.model.InviteUserListBean
import com.veldevel.net.pdf.club.model.ShareFriendListBean
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils

class ShareFriendViewModel : BaseViewMode() {

    //分享好友页面列表
    var dataList: ObservableArrayList<ShareFriendListBean> = ObservableArrayList()

    //邀请用户列表
    var userList: ObservableArrayList<InviteUserListBean> = ObservableArrayList()

    //内容
    var inviteHistoryDataBean = InviteHistoryDataBean()


    /**
     * 数据请求返回值
     */
    fun getListData(callBack: (Boolean) -> Unit) {
        postInviteHistory(callBack)
    }

    /**
     * 数据处理
     */
    private fun setListData(data: InviteHistoryDataBean?, callBack: (Boolean) -> Unit) {
        dataList.clear()
        userList.clear()
        // dataList always holds exactly two rows, view types 0 and 1, whatever the response
        // contains.
        dataList.add(ShareFriendListBean(0))
        dataList.add(ShareFriendListBean(1))

        inviteHistoryDataBean = data!!
        // A null or empty invite list gives a single type-1 row instead of user rows, so userList
        // always has at least one row after this runs.
        if (data.list != null && data.list.size > 0) {
            data.list.forEach {
                // userList is cleared above, so calling getListData again rebuilds the rows.
                userList.add(
                    InviteUserListBean(0).apply {
                        // The phone number is stored as received. The date text comes from
                        // strToCNDate applied to dateMs.
                        phoneNum = it.phone
                        date = strToCNDate(it.dateMs)
                    }
                )
            }
        } else {
            userList.add(InviteUserListBean(1))
        }

        callBack(true)
    }

    /**
     * 处理手机号码
     */
    private fun hidePhoneNum(phone: String): String {
        var phoneStr = phone
        if (phoneStr.length >= 10) {
            phoneStr = phoneStr.replaceRange(3, 7, "****").toString()
        }

        return phoneStr
    }

    /**
     * 查询分享列表
     */
    private fun postInviteHistory(callBack: (Boolean) -> Unit) {
        UserRequestUtils.instance.postInviteHistory(object : UserDataRequestCallback<InviteHistoryDataBean> {
            override fun onDataCallBack(data: InviteHistoryDataBean) {
                setListData(data, callBack)
            }

        })
    }

}
