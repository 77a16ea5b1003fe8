/*
 * Sends the points-for-VIP exchange request through the shared ApiUtil flow to the exchange
 * endpoint. Nothing from the reply is kept.
 */
package com.veldevel.net.pdf.club.viewmodel;

import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;

import org.json.JSONObject;

/**
 * 积分兑换vip会员
 */

public class ExchangeScoreRequestModel extends ApiUtil {

    /**
     * Left empty, so a successful reply leaves no data on this object.
     */
    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {

    }

    @Override
    protected String getUrl() {
        return NetConfig.EXCHANGE_PD_URL;
    }
}
