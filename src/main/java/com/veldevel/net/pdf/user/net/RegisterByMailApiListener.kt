/*
 * Adapts a mail registration request's result to a UserRequestCallback. Success passes on the
 * token from registerDataBean of the request model, and failure passes a user-facing message with
 * code 0.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.model.UserRegisterRequestModel

class RegisterByMailApiListener(private val registerMail: UserRegisterRequestModel?,
                          private val callBack: UserRequestCallback)
    : ApiListener {

    override fun success(apiUtil: ApiUtil?) {
        // The token is read when success runs, not at construction, so the model must hold a
        // non-null token by then.
        val token = registerMail?.registerDataBean?.token
        callBack.onSuccessCallBack(token!!)
    }

    override fun failrure(apiUtil: ApiUtil?) {
        // Example: an empty errorMsg, or one absent from NetConfig.NetRequestCodeMap, gives the
        // callback (0, the request_response_fail string). A message that is a key there gives (0,
        // the mapped value).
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
