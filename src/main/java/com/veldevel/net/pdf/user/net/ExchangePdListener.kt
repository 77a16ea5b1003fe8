/*
 * Passes the result of an exchange request to a UserRequestCallback. Unlike the listeners that use
 * the lookup table, failures pass on the server's errorCode and its raw errorMsg.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback

class ExchangePdListener(callBack: UserRequestCallback) :
    ApiListener {

    private var callBack: UserRequestCallback? = null

    override fun success(apiUtil: ApiUtil?) {
        callBack?.onSuccessCallBack("")
    }

    override fun failrure(apiUtil: ApiUtil?) {
        // Only an empty errorMsg is replaced, by the generic failure string, and the errorCode
        // still goes through as it is. For example, code 5 with an empty message reports 5 plus
        // that string.
        if (apiUtil!!.errorMsg!!.isEmpty()){
            callBack?.onFailCallBack(apiUtil.errorCode,ActivityMgr.getContext().getString(R.string.request_response_fail))
        }else{
            callBack?.onFailCallBack(apiUtil.errorCode,apiUtil.errorMsg!!)
        }
    }

    init {
        this.callBack = callBack
    }
}
