package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.mine.model.WXPayCreateBean
import com.veldevel.net.pdf.mine.viewmodel.WXPayCreateModel
import com.veldevel.net.pdf.subscription.WXPayManager
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback

/**
 * Reports a WeChat Pay order creation: the plain callback fires first, then the data callback
 * receives the created order (trade number and prepay id).
 */
class WXPayCreateListener(callBack: UserRequestCallback, dataCallback: UserDataRequestCallback<WXPayCreateBean>,
                          payCreateModel: WXPayCreateModel) :
    ApiListener {

    private var callBack: UserRequestCallback? = null
    private var dataCallback: UserDataRequestCallback<WXPayCreateBean>? = null
    private var payCreateModel: WXPayCreateModel? = null

    override fun success(apiUtil: ApiUtil?) {
        // Success is signalled before the data arrives, so a caller acting on onSuccessCallBack
        // cannot read the order yet.
        callBack?.onSuccessCallBack("")
        // The model must already hold the parsed order; a null model throws after the success
        // callback has fired. WXPayManager keeps the order for the signed fields of its request.
        WXPayManager.getInstance().setCreatedOrder(payCreateModel!!.wxPayCreateBean)
        dataCallback?.onDataCallBack(payCreateModel!!.wxPayCreateBean)
    }

    override fun failrure(apiUtil: ApiUtil?) {
        // Failure code is always 0; an empty message falls back to the generic text, and a null
        // message throws.
        if (apiUtil!!.errorMsg!!.isEmpty()){
            // On failure only the plain callback is told; dataCallback is never called.
            callBack?.onFailCallBack(0,ActivityMgr.getContext().getString(R.string.request_response_fail))
        }else if (NetConfig.NetRequestCodeMap.containsKey(apiUtil!!.errorMsg)){
            callBack?.onFailCallBack(0,
                NetConfig.NetRequestCodeMap.get(apiUtil!!.errorMsg)!!
            )
        }else{
            callBack?.onFailCallBack(0,ActivityMgr.getContext().getString(R.string.request_response_fail))
        }
    }

    /**
     * This runs after the property initialisers above, so the null defaults are replaced by the
     * constructor values; placed above them, the fields would end up null.
     */
    init {
        this.callBack = callBack
        this.dataCallback = dataCallback
        this.payCreateModel = payCreateModel
    }
}
