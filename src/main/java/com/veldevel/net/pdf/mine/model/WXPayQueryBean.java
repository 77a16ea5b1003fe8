package com.veldevel.net.pdf.mine.model;

/**
 * "data" of the WeChat Pay order query. The reply's status alone says whether the backend
 * accepted the payment; no field of it is read.
 */
public class WXPayQueryBean {
}
