/*
 * Passes the result of one network request to a UserRequestCallback. The request layer calls
 * success or failrure through ApiListener; success reports an empty string, and failure reports
 * code 0 with a message picked from the error text.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback

class AddTrialCntListener(callBack: UserRequestCallback) :
    ApiListener {

    private var callBack: UserRequestCallback? = null

    override fun success(apiUtil: ApiUtil?) {
        callBack?.onSuccessCallBack("")
    }

    override fun failrure(apiUtil: ApiUtil?) {
        // Needs apiUtil and its errorMsg to be non-null. An empty message gets the generic failure
        // string, and a message that is a key in NetConfig.NetRequestCodeMap gets its mapped text.
        // Any other message also gets the generic string.
        if (apiUtil!!.errorMsg!!.isEmpty()){
            callBack?.onFailCallBack(0,ActivityMgr.getContext().getString(R.string.request_response_fail))
        }else if (NetConfig.NetRequestCodeMap.containsKey(apiUtil!!.errorMsg)){
            callBack?.onFailCallBack(0,
                NetConfig.NetRequestCodeMap.get(apiUtil!!.errorMsg)!!
            )
        }else{
            callBack?.onFailCallBack(0,ActivityMgr.getContext().getString(R.string.request_response_fail))
        }
    }

    init {
        this.callBack = callBack
    }
}
