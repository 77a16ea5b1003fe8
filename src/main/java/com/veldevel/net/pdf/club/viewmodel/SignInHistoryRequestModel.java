/*
 * Fetches the sign-in history and converts the response's data field into a SignInHistoryDataBean
 * with Gson.
 */
package com.veldevel.net.pdf.club.viewmodel;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.club.model.SignInHistoryDataBean;

import org.json.JSONObject;

/**
 * 签到历史
 */

public class SignInHistoryRequestModel extends ApiUtil {
    /**
     * Begins as an empty bean and is replaced by each successful parse, not updated in place.
     */
    public SignInHistoryDataBean signinHistoryDataBean = new SignInHistoryDataBean();

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // Gson reads the text form of data, so an object value works as well. A missing data key
        // yields null here.
        signinHistoryDataBean = gson.fromJson(jsonObject.optString("data"), SignInHistoryDataBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.SIGNIN_HISTORY_URL;
    }
}
