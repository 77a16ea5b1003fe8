/*
 * Reports the outcome of an invitation-code request. On success it signals an empty success, then
 * hands over the bean held by the model. On failure it turns the error message into display text
 * and always reports code 0.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.club.model.User5StarReviewDataBean
import com.veldevel.net.pdf.club.viewmodel.UserInvitationCodeModel
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback

class InvitationCodeApiListener(private val callBack: UserRequestCallback, private val dataCallback: UserDataRequestCallback<User5StarReviewDataBean>, private val invitationCodeModel: UserInvitationCodeModel) :
    ApiListener {
    override fun success(apiUtil: ApiUtil) {
        // The success callback fires before the data callback, so callers see them in that order.
        // The empty string carries no payload.
        callBack.onSuccessCallBack("")
        dataCallback.onDataCallBack(invitationCodeModel.invitationCodeDataBean)
    }

    override fun failrure(apiUtil: ApiUtil?) {
        // The text is chosen in three steps. An empty message gives the fallback resource. A
        // message that is a key in NetConfig.NetRequestCodeMap gives the mapped text. Any other
        // message, for example one the map lacks, gives the fallback again.
        if (apiUtil!!.errorMsg.isEmpty()){
            callBack?.onFailCallBack(0,
                ActivityMgr.context.getString(R.string.request_response_fail)
            )
        }else if (NetConfig.NetRequestCodeMap.containsKey(apiUtil.errorMsg)){
            callBack?.onFailCallBack(0,
                NetConfig.NetRequestCodeMap[apiUtil.errorMsg]!!
            )
        }else{
            callBack?.onFailCallBack(0,
                ActivityMgr.context.getString(R.string.request_response_fail)
            )
        }
    }
}
