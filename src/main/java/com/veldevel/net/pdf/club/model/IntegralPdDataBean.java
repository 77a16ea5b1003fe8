/*
 * Holds one entry of the points-for-VIP exchange list. It has three string fields and two integer
 * amounts, which IntegralPDRequestModel fills through the setters and views read back through the
 * getters.
 */
package com.veldevel.net.pdf.club.model;

public class IntegralPdDataBean {
    private String pointVipId;
    private String productId;
    private String vipUnit;
    /**
     * Holds 0 when the response entry has no vipValue key, because the parser passes 0 as the
     * fallback.
     */
    private int vipValue;
    private int pointValue;

    public String getPointVipId() {
        return pointVipId;
    }

    public void setPointVipId(String pointVipId) {
        this.pointVipId = pointVipId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getVipUnit() {
        return vipUnit;
    }

    public void setVipUnit(String vipUnit) {
        this.vipUnit = vipUnit;
    }

    public int getVipValue() {
        return vipValue;
    }

    public void setVipValue(int vipValue) {
        this.vipValue = vipValue;
    }

    public int getPointValue() {
        return pointValue;
    }

    public void setPointValue(int pointValue) {
        this.pointValue = pointValue;
    }
}
