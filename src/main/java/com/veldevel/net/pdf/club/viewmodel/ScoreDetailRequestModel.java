/*
 * Fetches the points detail record and converts the response's data field into a
 * ScoreDetailDataBean with Gson.
 */
package com.veldevel.net.pdf.club.viewmodel;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.club.model.ScoreDetailDataBean;

import org.json.JSONObject;

/**
 * 积分明细数据
 */

public class ScoreDetailRequestModel extends ApiUtil {
    /**
     * Non-null from construction, but each parse swaps in a new instance, so holders of the old
     * reference do not see new data.
     */
    public ScoreDetailDataBean scoreDetailData = new ScoreDetailDataBean();

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // If the data key is missing, optString yields an empty string and Gson returns null,
        // leaving this field null.
        scoreDetailData = gson.fromJson(jsonObject.optString("data"), ScoreDetailDataBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.INTEGRAL_DETAIL_URL;
    }
}
