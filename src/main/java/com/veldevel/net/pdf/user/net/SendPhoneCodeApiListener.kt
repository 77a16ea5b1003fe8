/*
 * Forwards the send-phone-code request's result to a UserRequestCallback. Success sends an empty
 * string, and failure sends code 0 plus a display message derived from the error text.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback

class SendPhoneCodeApiListener(private val callBack: UserRequestCallback)
    :ApiListener {

    override fun success(apiUtil: ApiUtil?) {
        callBack.onSuccessCallBack("")
    }

    override fun failrure(apiUtil: ApiUtil?) {
        val isTimeout = apiUtil?.errorMsg?.isNullOrEmpty()!!
        if (isTimeout) {
            callBack?.let {
                val errorMsgText = ActivityMgr.getContext().getString(R.string.request_response_fail)
                callBack.onFailCallBack(0, errorMsgText)
            }
        } else {
            // Only a message present as a key reaches the lookup below, and its mapped value
            // becomes the failure text. The callback is never handed the server's raw errorMsg.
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
