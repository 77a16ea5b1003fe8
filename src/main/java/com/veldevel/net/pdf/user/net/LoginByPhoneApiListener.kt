/*
 * Turns a phone login outcome into a token string or an error text for the caller's callback,
 * reading the token from the phone login model.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.model.UserPhoneLoginRequestModel

class LoginByPhoneApiListener(private val loginByPhone: UserPhoneLoginRequestModel?, private val callBack: UserRequestCallback) :
    ApiListener {
    override fun success(apiUtil: ApiUtil) {
        // The !! applies to the whole chain. A null model, loginDataBean or token therefore throws
        // instead of reaching onSuccessCallBack.
        callBack.onSuccessCallBack(loginByPhone?.loginDataBean?.token!!)
    }

    override fun failrure(apiUtil: ApiUtil?) {
        // An empty or unmapped message yields the request_response_fail text. A key found in
        // NetRequestCodeMap yields its mapped text. The code is always 0.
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
