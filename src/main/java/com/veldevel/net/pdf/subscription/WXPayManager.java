package com.veldevel.net.pdf.subscription;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.veldevel.net.pdf.PDFConverterApplication;
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr;
import com.veldevel.net.pdf.base_lib.tool.ToastTool;

import java.util.UUID;

/**
 * WeChat Pay: hands an order created by the backend (wx-pay/create) to the WeChat app through the
 * shared PDFConverterApplication.wxApi. WeChat answers in wxapi.WXPayEntryActivity, which asks
 * the backend (wx-pay/query) about outTradeNo; only that answer and the user data read after it
 * change the membership.
 */
public class WXPayManager {
    public static final WXPayManager instance = new WXPayManager();

    public static WXPayManager getInstance() {
        return instance;
    }

    /**
     * Trade number of the order in progress; empty when none is waiting for its query.
     */
    private String outTradeNo = "";

    private WXPayManager() {
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    /**
     * Opens WeChat to pay the prepared order. The request is checked by the SDK before it leaves
     * the app: an unsigned request, a missing WeChat app or any SDK failure (as on the JVM) starts
     * no payment, so the order stays unpaid and its trade number is dropped.
     */
    public void startWeChatPay(String prepayId) {
        PayReq request = new PayReq();
        request.appId = PDFConverterApplication.Companion.getWXPayAPPID();
        request.partnerId = PDFConverterApplication.Companion.getPARTNERID();
        request.prepayId = prepayId;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = UUID.randomUUID().toString().replace("-", "");
        request.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The signature needs the merchant key, which only the backend holds; the create reply
        // carries none, so request.sign stays unset and the SDK refuses the request.
        boolean sent;
        try {
            IWXAPI wxApi = PDFConverterApplication.Companion.getWxApi();
            sent = wxApi.sendReq(request);
        } catch (Throwable e) {
            e.printStackTrace();
            sent = false;
        }
        if (!sent) {
            outTradeNo = "";
            ToastTool.INSTANCE.showToast("支付失败", ActivityMgr.getContext(), 0);
        }
    }
}
