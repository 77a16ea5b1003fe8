/*
 * Receives WeChat Open SDK payment callbacks relayed by Intent and turns them into user feedback
 * and server calls. The shared wxApi from PDFConverterApplication decodes the Intent and calls
 * onResp. A successful PayResp triggers an order query keyed by WXPayManager's stored order number
 * and a delayed user-data request. WXPayManager's order number is the state shared with the code
 * that starts a payment; it is read once here and then reset.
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

class WXPayEntryActivity:  Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dispatches the launch Intent to this object's onReq/onResp through the SDK; nothing else
        // happens during creation.
        PDFConverterApplication.wxApi.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {

    }

    override fun onResp(baseResp: BaseResp) {
        when(baseResp) {
            //支付回调
            is PayResp -> {
                // Result codes outside ERR_OK, ERR_COMM and ERR_USER_CANCEL match no branch and
                // show nothing.
                when (baseResp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        ToastTool.showToast("支付成功", this, Toast.LENGTH_SHORT)
                        getWXPayCreateRequest()
                        // This Handler is bound to the main looper, not to the activity, so the
                        // lambda still runs 1.5 s later even though finish() has already been
                        // called.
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
        // Runs for every response, handled or not, closing the activity.
        finish()
    }

    /**
     * 上报服务器，查询支付订单
     */
    private fun getWXPayCreateRequest() {
        val outTradeNo = WXPayManager.instance.outTradeNo
        // Returning on an empty number skips the server query.
        if (TextUtils.isEmpty(outTradeNo)) {
            return
        }
        UserRequestUtils.instance.postWXPayQuery(
            outTradeNo!!, object : UserRequestCallback {
                override fun onSuccessCallBack(token: String) {
                    // Only a successful query reply calls evaluatePopLogic with isBuySuccess =
                    // true. Failures and data replies are ignored.
                    SentimentFunction.evaluatePopLogic(isBuySuccess = true)
                }

                override fun onFailCallBack(code: Int, message: String) {
                }
            }, object : UserDataRequestCallback<WXPayQueryBean> {
                override fun onDataCallBack(data: WXPayQueryBean) {

                }
            })
        // The number is reset right after the request is sent, regardless of its outcome.
        WXPayManager.instance.outTradeNo = ""
    }
}
