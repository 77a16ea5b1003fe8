/*
 * Forwards the result of the to-user message request to a UserRequestCallback. Success sends an
 * empty string, and failure sends code 0 and a message chosen by the same rules as the other
 * mapped-error listeners.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback

class ToUserMsgApiListener(private val callBack: UserRequestCallback)
    : ApiListener {

    override fun success(apiUtil: ApiUtil?) {
        callBack.onSuccessCallBack("")
    }

    override fun failrure(apiUtil: ApiUtil?) {
        // For example, if errorMsg is a key K of NetConfig.NetRequestCodeMap mapped to text T, the
        // callback gets (0, T). Null, empty or unknown text gives (0, the request_response_fail
        // string).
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
