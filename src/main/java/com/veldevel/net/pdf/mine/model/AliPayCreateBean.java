package com.veldevel.net.pdf.mine.model;

/**
 * Alipay order created by the backend: the signed order string handed to the Alipay SDK.
 */
public class AliPayCreateBean {
    /**
     * Passed on unchanged; any edit would no longer match the backend's signature.
     */
    private String orderStr;

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }
}
