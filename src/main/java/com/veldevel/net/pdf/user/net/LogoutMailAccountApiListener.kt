/*
 * Signals the end of a mail-account logout request to one callback. Success carries no payload,
 * and failure carries a mapped error text.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback

class LogoutMailAccountApiListener (private val callBack: UserRequestCallback) : ApiListener {

    override fun success(apiUtil: ApiUtil) {
        // Nothing from the response is used, so the success value is an empty string.
        callBack.onSuccessCallBack("")
    }

    override fun failrure(apiUtil: ApiUtil?) {
        // An empty message, or one missing from NetRequestCodeMap, gives the fallback resource
        // text. A mapped key gives its map value. Every branch reports code 0.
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
