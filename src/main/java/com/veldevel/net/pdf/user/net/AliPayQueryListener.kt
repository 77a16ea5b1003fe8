/*
 * Passes the result of a payment-query request to a status callback and a data callback. The data
 * callback gets the AliPayQueryBean read from the AliPayQueryModel given at construction. That
 * model must hold the parsed result before the request layer calls success, because the bean is
 * only read there.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.mine.model.AliPayQueryBean
import com.veldevel.net.pdf.mine.viewmodel.AliPayQueryModel
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback

class AliPayQueryListener(callBack: UserRequestCallback, dataCallback: UserDataRequestCallback<AliPayQueryBean>,
                          payQueryModel: AliPayQueryModel) :
    ApiListener {

    private var callBack: UserRequestCallback? = null
    private var dataCallback: UserDataRequestCallback<AliPayQueryBean>? = null
    private var payQueryModel: AliPayQueryModel? = null

    override fun success(apiUtil: ApiUtil?) {
        callBack?.onSuccessCallBack("")
        // The bean is sent after the empty success message. payQueryModel comes from a non-null
        // constructor parameter, so it is set here.
        dataCallback?.onDataCallBack(payQueryModel!!.aliPayQueryBean)
    }

    override fun failrure(apiUtil: ApiUtil?) {
        // apiUtil and errorMsg must be non-null. Failures always report code 0 with the mapped
        // NetConfig.NetRequestCodeMap text, or with the generic failure string.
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
