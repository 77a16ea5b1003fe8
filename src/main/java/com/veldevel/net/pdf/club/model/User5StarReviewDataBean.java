package com.veldevel.net.pdf.club.model;

/**
 * Reward granted by the server for a five-star review or a redeemed invitation code: type is
 * "POINT" for points, otherwise VIP time of value units.
 */
public class User5StarReviewDataBean {
    private String type;
    /**
     * Number of points, or number of VIP units.
     */
    private int value;
    /**
     * VIP time unit of value, such as DAY, MONTH6 or FOREVER, when type is not POINT.
     */
    private String unit;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
