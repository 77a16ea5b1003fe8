package com.veldevel.net.pdf.mine.model;

/**
 * "data" of the Alipay order query. The reply's status alone says whether the backend accepted
 * the payment; no field of it is read.
 */
public class AliPayQueryBean {
}
