/*
 * Turns the result of the WeChat Pay order query into calls on two callbacks. On success the plain
 * callback gets an empty string, and then the data callback gets the query bean held by
 * payQueryModel. Failure maps the error text to a user message and always reports code 0.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.mine.model.WXPayQueryBean
import com.veldevel.net.pdf.mine.viewmodel.WXPayQueryModel
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback

/**
 * Reports a WeChat Pay order query: the plain callback fires only when the backend confirms the
 * order, then the data callback gets the query bean.
 */
class WXPayQueryListener(callBack: UserRequestCallback, dataCallback: UserDataRequestCallback<WXPayQueryBean>,
                         payQueryModel: WXPayQueryModel) :
    ApiListener {

    private var callBack: UserRequestCallback? = null
    private var dataCallback: UserDataRequestCallback<WXPayQueryBean>? = null
    private var payQueryModel: WXPayQueryModel? = null

    override fun success(apiUtil: ApiUtil?) {
        // payQueryModel must already hold the parsed bean when success runs, because it is read
        // only after the plain callback has fired.
        callBack?.onSuccessCallBack("")
        dataCallback?.onDataCallBack(payQueryModel!!.wxPayQueryBean)
    }

    override fun failrure(apiUtil: ApiUtil?) {
        // An errorMsg such as "SMS_CODE_WRONG" that is a key of NetRequestCodeMap reports that
        // map's text. An empty errorMsg, or one missing from the map, reports the generic
        // request_response_fail text.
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
        this.dataCallback = dataCallback
        this.payQueryModel = payQueryModel
    }
}
