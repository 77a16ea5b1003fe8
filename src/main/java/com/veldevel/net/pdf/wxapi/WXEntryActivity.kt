/*
 * Handles WeChat SDK callbacks that arrive through an Intent and reacts to payment results.
 * onCreate passes the Intent to the shared wxApi, which calls back onReq or onResp. onResp shows a
 * toast for each known result code. On success it asks the server about the order number held by
 * WXPayManager, then refreshes user data after a delay. The activity finishes after every
 * response, so it stays open only while the callback runs.
 */
package com.veldevel.net.pdf.wxapi

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.veldevel.net.pdf.PDFConverterApplication
import com.veldevel.net.pdf.base_lib.sentiment.SentimentFunction
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.mine.model.WXPayQueryBean
import com.veldevel.net.pdf.subscription.WXPayManager
import com.veldevel.net.pdf.unit.getUserMessageRequest
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent parses the Intent and calls onReq or onResp on this handler, so every
        // callback below starts from here.
        PDFConverterApplication.wxApi.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {

    }

    override fun onResp(baseResp: BaseResp) {
        // Only PayResp is handled. Any other response type, and any error code other than the
        // three listed, falls through to finish() with no toast.
        when(baseResp) {
            //支付回调
            is PayResp -> {
                when (baseResp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        ToastTool.showToast("支付成功", this, Toast.LENGTH_SHORT)
                        getWXPayCreateRequest()
                        // The user-data refresh is posted to the main looper 1500 ms after the
                        // query is sent and is not chained to the query's callback, so it can run
                        // before the query returns.
                        Handler(Looper.getMainLooper()).postDelayed({
                            getUserMessageRequest {  }
                        }, 1500)
                    }
                    BaseResp.ErrCode.ERR_COMM -> {
                        ToastTool.showToast("支付失败", this, Toast.LENGTH_SHORT)
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        ToastTool.showToast("取消支付", this, Toast.LENGTH_SHORT)
                    }
                }
            }
        }
        finish()
    }


    /**
     * 上报服务器，查询支付订单
     */
    private fun getWXPayCreateRequest() {
        val outTradeNo = WXPayManager.instance.outTradeNo
        // TextUtils.isEmpty is true for both null and "", so the !! below is reached only with a
        // non-empty order number.
        if (TextUtils.isEmpty(outTradeNo)) {
            return
        }
        UserRequestUtils.instance.postWXPayQuery(
            outTradeNo!!, object : UserRequestCallback {
                override fun onSuccessCallBack(token: String) {
                    SentimentFunction.evaluatePopLogic(isBuySuccess = true)
                }

                override fun onFailCallBack(code: Int, message: String) {
                }
            }, object : UserDataRequestCallback<WXPayQueryBean> {
                override fun onDataCallBack(data: WXPayQueryBean) {

                }
            })
        // The order number is cleared as soon as the query is issued, before any reply arrives, so
        // a repeated success callback finds it empty and sends no second query.
        WXPayManager.instance.outTradeNo = ""
    }
}
