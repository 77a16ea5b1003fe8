/*
 * Registers by mail: getUrl picks the mail-register endpoint, and parseData fills registerDataBean
 * with the reply's data entry through Gson.
 */
package com.veldevel.net.pdf.user.model;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.user.bean.RegisterLoginDataBean;

import org.json.JSONObject;

public class UserRegisterRequestModel extends ApiUtil {
    public RegisterLoginDataBean registerDataBean;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // Uses the same bean type as the login models, and the field is null until a reply is
        // parsed.
        registerDataBean = gson.fromJson(jsonObject.optString("data"), RegisterLoginDataBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.REGISTER_MAIL_URL;
    }
}
