/*
 * Gives the ApiUtil base the Alipay order-create URL and parses the reply into aliPayCreateBean.
 */
package com.veldevel.net.pdf.mine.viewmodel;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.mine.model.AliPayCreateBean;

import org.json.JSONObject;

/**
 * 创建支付宝支付订单
 */
public class AliPayCreateModel extends ApiUtil {
    /**
     * Null until a reply is parsed, and also when "data" is absent.
     */
    public AliPayCreateBean aliPayCreateBean;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // A missing data gives an empty string, which Gson turns into null. A data that is not an
        // object makes fromJson throw.
        aliPayCreateBean = gson.fromJson(jsonObject.optString("data"), AliPayCreateBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.ALI_PAY_ORDER_URL;
    }
}
