/*
 * Logs in by mail: getUrl picks the mail-login endpoint, and parseData maps the reply's data entry
 * onto a RegisterLoginDataBean for callers.
 */
package com.veldevel.net.pdf.user.model;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.user.bean.RegisterLoginDataBean;

import org.json.JSONObject;

public class UserLoginRequestModel extends ApiUtil {
    public RegisterLoginDataBean loginDataBean;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // Overwrites any earlier result; loginDataBean is null until a reply is parsed.
        loginDataBean = gson.fromJson(jsonObject.optString("data"), RegisterLoginDataBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.LOGIN_MAIL_URL;
    }
}
