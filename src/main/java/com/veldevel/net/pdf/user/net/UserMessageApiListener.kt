/*
 * Handles the user-message request for two callbacks. On success it first signals completion
 * through the UserRequestCallback, then hands the message bean from the request model to the
 * UserDataRequestCallback. On failure only the UserRequestCallback is told, with code 0 and a
 * display message derived from the error text.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.user.bean.UserMessageDataBean
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.model.UserMessageRequestModel

class UserMessageApiListener(private val callBack: UserRequestCallback,
                       private val dataCallback: UserDataRequestCallback<UserMessageDataBean>,
                       private val userMsgModel: UserMessageRequestModel)
    : ApiListener {

    override fun success(apiUtil: ApiUtil?) {
        // This runs before the data delivery, so a caller reacting to the success signal sees it
        // before the bean arrives. The bean is read from the model only at that later step.
        callBack.onSuccessCallBack("")
        dataCallback.onDataCallBack(userMsgModel.userMessageDataBean)
    }

    override fun failrure(apiUtil: ApiUtil?) {
        // Failure never reaches dataCallback. The message is the mapped
        // NetConfig.NetRequestCodeMap value for a known key, and request_response_fail otherwise.
        val isTimeout = apiUtil?.errorMsg?.isNullOrEmpty()!!
        if (isTimeout) {
            callBack?.let {
                val errorMsgText = ActivityMgr.getContext().getString(R.string.request_response_fail)
                callBack.onFailCallBack(0, errorMsgText)
            }
        } else {
            if (NetConfig.NetRequestCodeMap.containsKey(apiUtil?.errorMsg)) {
                callBack?.let {
                    val errorMsg = NetConfig.NetRequestCodeMap.get(apiUtil?.errorMsg)!!
                    callBack.onFailCallBack(0, errorMsg)
                }
            } else {
                callBack?.let {
                    val errorMsgText = ActivityMgr.getContext().getString(R.string.request_response_fail)
                    callBack.onFailCallBack(0, errorMsgText)
                }
            }
        }
    }
}
