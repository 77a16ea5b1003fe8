package com.veldevel.net.pdf.mine.model;

/**
 * WeChat Pay order created by the backend: the merchant trade number, later used to query the
 * order, and the prepay id handed to the WeChat app.
 */
public class WXPayCreateBean {
    private String outTradeNo;
    private String prepayId;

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
}
