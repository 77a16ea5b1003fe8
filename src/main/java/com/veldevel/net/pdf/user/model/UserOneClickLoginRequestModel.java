/*
 * Calls the one-click login endpoint and parses the reply's data entry into the same
 * RegisterLoginDataBean type that the other login models use.
 */
package com.veldevel.net.pdf.user.model;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.user.bean.RegisterLoginDataBean;

import org.json.JSONObject;

//一键登录
public class UserOneClickLoginRequestModel extends ApiUtil {
    public RegisterLoginDataBean loginDataBean;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // Overwrites any earlier result each time, so read it only after a successful parse.
        loginDataBean = gson.fromJson(jsonObject.optString("data"), RegisterLoginDataBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.LOGIN_ONE_CLICK_URL;
    }
}
