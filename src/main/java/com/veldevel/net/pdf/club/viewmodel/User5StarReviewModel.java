/*
 * Submits or fetches the five-star review record and converts the response's data field into a
 * User5StarReviewDataBean with Gson.
 */
package com.veldevel.net.pdf.club.viewmodel;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.club.model.User5StarReviewDataBean;

import org.json.JSONObject;

/**
 * 5星评价
 */

public class User5StarReviewModel extends ApiUtil {
    /**
     * Unlike the list models, this starts as null and stays null until a reply has been parsed.
     */
    public User5StarReviewDataBean starReviewDataBean;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // An absent data key gives empty text, for which Gson returns null.
        starReviewDataBean = gson.fromJson(jsonObject.optString("data"), User5StarReviewDataBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.STAR_REVIEW_URL;
    }
}
