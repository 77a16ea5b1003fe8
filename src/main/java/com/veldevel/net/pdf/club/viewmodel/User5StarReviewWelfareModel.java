/*
 * Fetches the reward tied to the five-star review and converts the response's data field into a
 * User5StarReviewWelfareDataBean with Gson.
 */
package com.veldevel.net.pdf.club.viewmodel;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.club.model.User5StarReviewWelfareDataBean;

import org.json.JSONObject;

/**
 * 评价福利
 */

public class User5StarReviewWelfareModel extends ApiUtil {
    /**
     * Stays null until parseData has run on a reply.
     */
    public User5StarReviewWelfareDataBean starReviewWelfareDataBean;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // The data value is read as text and handed to Gson. When the key is missing the result is
        // null.
        starReviewWelfareDataBean = gson.fromJson(jsonObject.optString("data"), User5StarReviewWelfareDataBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.STAR_REVIEW_WELFARE_URL;
    }
}
