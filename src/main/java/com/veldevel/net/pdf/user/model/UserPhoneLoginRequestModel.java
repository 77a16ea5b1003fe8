/*
 * Targets the phone login endpoint and turns the reply's data entry into a RegisterLoginDataBean
 * stored in loginDataBean.
 */
package com.veldevel.net.pdf.user.model;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.user.bean.RegisterLoginDataBean;

import org.json.JSONObject;

//手机号登录
public class UserPhoneLoginRequestModel extends ApiUtil {
    public RegisterLoginDataBean loginDataBean;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // optString yields the data object as JSON text, which Gson maps by field name; the field
        // is null until parsing runs.
        loginDataBean = gson.fromJson(jsonObject.optString("data"), RegisterLoginDataBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.LOGIN_PHONE_VERICDOE_URL;
    }
}
