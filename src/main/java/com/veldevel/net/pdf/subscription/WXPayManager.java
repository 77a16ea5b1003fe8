package com.veldevel.net.pdf.subscription;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.veldevel.net.pdf.PDFConverterApplication;
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr;
import com.veldevel.net.pdf.base_lib.tool.ToastTool;
import com.veldevel.net.pdf.mine.model.WXPayCreateBean;

/**
 * WeChat Pay: hands an order created by the backend (wx-pay/create) to the WeChat app through the
 * shared PDFConverterApplication.wxApi. WeChat answers in wxapi.WXPayEntryActivity, which asks
 * the backend (wx-pay/query) about outTradeNo; only that answer and the user data read after it
 * change the membership.
 */
public class WXPayManager {
    /**
     * A single instance shared by the pay screen and the WeChat reply activity.
     */
    public static final WXPayManager instance = new WXPayManager();

    public static WXPayManager getInstance() {
        return instance;
    }

    /**
     * Trade number of the order in progress; empty when none is waiting for its query.
     */
    private String outTradeNo = "";

    /**
     * The order the backend created last, with the pay request's signed fields.
     */
    private WXPayCreateBean createdOrder;

    private WXPayManager() {
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    /**
     * Keeps the order just created, so startWeChatPay can send its signed fields.
     */
    public void setCreatedOrder(WXPayCreateBean createdOrder) {
        this.createdOrder = createdOrder;
    }

    /**
     * Opens WeChat to pay the prepared order. The request carries the fields the backend signed
     * for this prepay id; the SDK checks it before it leaves the app. An order without a
     * signature, a missing WeChat app or any SDK failure (as on the JVM) starts no payment, so the
     * order stays unpaid and its trade number is dropped.
     */
    public void startWeChatPay(String prepayId) {
        // The stored order is used only when its prepay id equals the one given. Otherwise no
        // signed fields are sent.
        WXPayCreateBean order = createdOrder != null && prepayId != null
                && prepayId.equals(createdOrder.getPrepayId()) ? createdOrder : null;
        PayReq request = new PayReq();
        // App id, partner id and package fall back to the app's constants when the order lacks
        // them. "Sign=WXPay" is the fixed package value of WeChat app pay.
        request.appId = order != null && !TextUtils.isEmpty(order.getAppId())
                ? order.getAppId() : PDFConverterApplication.Companion.getWXPayAPPID();
        request.partnerId = order != null && !TextUtils.isEmpty(order.getPartnerId())
                ? order.getPartnerId() : PDFConverterApplication.Companion.getPARTNERID();
        request.prepayId = prepayId;
        request.packageValue = order != null && !TextUtils.isEmpty(order.getPackageValue())
                ? order.getPackageValue() : "Sign=WXPay";
        // Nonce, time stamp and signature belong together; only the backend can make them.
        if (order != null) {
            request.nonceStr = order.getNonceStr();
            request.timeStamp = order.getTimeStamp();
            request.sign = order.getSign();
        }
        boolean sent;
        try {
            IWXAPI wxApi = PDFConverterApplication.Companion.getWxApi();
            // sendReq returns false when WeChat was not opened with the request.
            sent = wxApi.sendReq(request);
        } catch (Throwable e) {
            e.printStackTrace();
            sent = false;
        }
        if (!sent) {
            // An empty trade number means no order is waiting for its query.
            outTradeNo = "";
            // 0 is Toast.LENGTH_SHORT.
            ToastTool.INSTANCE.showToast("支付失败", ActivityMgr.getContext(), 0);
        }
    }
}
