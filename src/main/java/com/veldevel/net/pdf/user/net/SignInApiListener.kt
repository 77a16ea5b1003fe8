/*
 * Relays a sign-in request's result to a UserRequestCallback. Unlike the other listeners here,
 * failure keeps the error code from ApiUtil and, when present, the raw error text.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback

class SignInApiListener(private val callBack: UserRequestCallback)
    : ApiListener {

    override fun success(apiUtil: ApiUtil?) {
        callBack.onSuccessCallBack("")
    }

    override fun failrure(apiUtil: ApiUtil?) {
        val isTimeout = apiUtil?.errorMsg?.isNullOrEmpty()!!
        if (isTimeout) {
            // Null or empty text is replaced by the sign_in_fail_text string, but errorCode is
            // still passed through unchanged.
            val errorMsgText = ActivityMgr.getContext().getString(R.string.sign_in_fail_text)
            callBack.onFailCallBack(apiUtil.errorCode, errorMsgText)
        } else {
            val errorMsg = apiUtil.errorMsg!!
            callBack.onFailCallBack(apiUtil.errorCode, errorMsg)
        }
    }
}
