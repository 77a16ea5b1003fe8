/*
 * Gives the ApiUtil base the WeChat Pay order-create URL and parses the reply into
 * wxPayCreateBean, whose field names map appid, partnerid, package, noncestr and timestamp.
 */
package com.veldevel.net.pdf.mine.viewmodel;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.mine.model.WXPayCreateBean;

import org.json.JSONObject;

/**
 * 创建微信支付订单
 */
public class WXPayCreateModel extends ApiUtil {
    /**
     * Null until a reply is parsed, and also when "data" is absent.
     */
    public WXPayCreateBean wxPayCreateBean;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // A missing data gives an empty string and so a null bean.
        wxPayCreateBean = gson.fromJson(jsonObject.optString("data"), WXPayCreateBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.WX_PAY_ORDER_URL;
    }
}
