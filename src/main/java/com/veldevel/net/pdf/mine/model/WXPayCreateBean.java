package com.veldevel.net.pdf.mine.model;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay order created by the backend: the merchant trade number, later used to query the
 * order, the prepay id handed to the WeChat app, and the pay request's fields as the backend
 * signed them (the merchant key stays with the backend).
 */
public class WXPayCreateBean {
    private String outTradeNo;
    private String prepayId;
    /**
     * These SerializedName keys match the reply's lower-case names. The Java names differ from
     * them.
     */
    @SerializedName("appid")
    private String appId;
    @SerializedName("partnerid")
    private String partnerId;
    @SerializedName("package")
    private String packageValue;
    @SerializedName("noncestr")
    private String nonceStr;
    @SerializedName("timestamp")
    private String timeStamp;
    /**
     * sign has no SerializedName, so the reply's key must be exactly "sign".
     */
    private String sign;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    /**
     * The signed fields have no setters. Gson fills them from the reply, so they only come from
     * the backend.
     */
    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
