/*
 * Targets the password-reset endpoint through ApiUtil; parseData is empty, so the reply's data is
 * not read into this object.
 */
package com.veldevel.net.pdf.user.model;

import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.user.bean.RegisterLoginDataBean;

import org.json.JSONObject;

public class UserResetPwdRequestModel extends ApiUtil {
    public RegisterLoginDataBean registerDataBean;

    @Override
    protected String getUrl() {
        // Only the endpoint sets this model apart from the other models here whose replies are not
        // read.
        return NetConfig.RESET_PWD_URL;
    }

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {

    }
}
