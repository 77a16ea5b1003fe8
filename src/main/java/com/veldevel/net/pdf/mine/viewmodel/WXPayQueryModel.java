package com.veldevel.net.pdf.mine.viewmodel;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.mine.model.WXPayQueryBean;

import org.json.JSONObject;

/**
 * 查询微信支付订单是否到账
 */
public class WXPayQueryModel extends ApiUtil {
    /**
     * Stays an empty bean when the reply carries no "data" object, so the data callback never
     * gets null.
     */
    public WXPayQueryBean wxPayQueryBean = new WXPayQueryBean();

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // Only an object "data" is parsed; the reply's status has already said the order is paid.
        JSONObject data = jsonObject.optJSONObject("data");
        // A "data" that is missing, null or not an object keeps the bean already held.
        if (data != null) {
            // Gson reads the object from its JSON text.
            wxPayQueryBean = new Gson().fromJson(data.toString(), WXPayQueryBean.class);
        }
    }

    @Override
    protected String getUrl() {
        return NetConfig.WX_PAY_QUERY_URL;
    }
}
