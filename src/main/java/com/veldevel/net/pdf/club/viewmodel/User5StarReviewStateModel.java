/*
 * Fetches the state of the user's five-star review and converts the response's data field into a
 * User5StarReviewStateDataBean with Gson.
 */
package com.veldevel.net.pdf.club.viewmodel;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.club.model.User5StarReviewStateDataBean;

import org.json.JSONObject;

/**
 * 5星评价状态
 */

public class User5StarReviewStateModel extends ApiUtil {
    /**
     * Null until the first parsed reply, so readers must check it before use.
     */
    public User5StarReviewStateDataBean starReviewStateDataBean;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // Gson parses the text of data. A missing key gives an empty string and therefore a null
        // bean.
        starReviewStateDataBean = gson.fromJson(jsonObject.optString("data"), User5StarReviewStateDataBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.STAR_REVIEW_STATE_URL;
    }
}
