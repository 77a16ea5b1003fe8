/*
 * Targets the code-check endpoint through ApiUtil and reads nothing from the reply, because
 * parseData has no body.
 */
package com.veldevel.net.pdf.user.model;

import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.user.bean.RegisterLoginDataBean;

import org.json.JSONObject;

public class UserCheckCodeRequestModel extends ApiUtil {
    public RegisterLoginDataBean registerDataBean;

    @Override
    protected String getUrl() {
        return NetConfig.CHECK_CODE_URL;
    }

    /**
     * With an empty body, no part of the response is copied into this object.
     */
    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {

    }
}
