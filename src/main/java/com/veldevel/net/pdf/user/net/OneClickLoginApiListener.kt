/*
 * Adapts a one-click login request's result to a UserRequestCallback. Success passes on the token
 * held by the request model, and failure passes a user-facing message with code 0.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.model.UserOneClickLoginRequestModel

class OneClickLoginApiListener(private val loginMail: UserOneClickLoginRequestModel?,
                          private val callBack: UserRequestCallback)
    : ApiListener {

    override fun success(apiUtil: ApiUtil?) {
        // The token is read when success runs, not when the listener is built, so the model must
        // hold a non-null token by then.
        val token = loginMail?.loginDataBean?.token
        callBack.onSuccessCallBack(token!!)
    }

    override fun failrure(apiUtil: ApiUtil?) {
        // Null or empty error text gets the generic failure string. Text found as a key in
        // NetConfig.NetRequestCodeMap gets its mapped message, and any other text also gets the
        // generic string, so raw server text never reaches the callback.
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
