/*
 * Plain getters and setters over productId, name and price, with no checks. WXProductRequestModel
 * fills them, putting an empty string or 0 where a field is missing.
 */
package com.veldevel.net.pdf.mine.model;

/**
 * One membership product offered for purchase, parsed from the product list reply.
 */
public class WXProductDataBean {
    private String productId;
    private String name;
    private float price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
