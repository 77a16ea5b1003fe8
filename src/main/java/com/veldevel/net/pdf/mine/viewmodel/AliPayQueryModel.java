package com.veldevel.net.pdf.mine.viewmodel;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.mine.model.AliPayQueryBean;

import org.json.JSONObject;

/**
 * 查询支付宝支付订单是否到账
 */
public class AliPayQueryModel extends ApiUtil {
    /**
     * Stays an empty bean when the reply carries no "data" object, so the data callback never
     * gets null.
     */
    public AliPayQueryBean aliPayQueryBean = new AliPayQueryBean();

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // Only an object "data" is parsed; the reply's status has already said the order is paid.
        JSONObject data = jsonObject.optJSONObject("data");
        // A "data" that is missing, null or not an object keeps the bean already held, so the data
        // callback still gets a non-null bean.
        if (data != null) {
            // Gson reads the object from its JSON text.
            aliPayQueryBean = new Gson().fromJson(data.toString(), AliPayQueryBean.class);
        }
    }

    @Override
    protected String getUrl() {
        return NetConfig.ALI_PAY_QUERY_URL;
    }
}
