/*
 * Sends the account-deletion request through ApiUtil; parseData is empty, so only the call itself
 * matters and no reply data is kept.
 */
package com.veldevel.net.pdf.user.model;

import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;

import org.json.JSONObject;

/**
 * 账号注销
 */
public class UserLogoutAccountRequestModel extends ApiUtil {
    @Override
    protected String getUrl() {
        return NetConfig.DELETE_USER_URL;
    }

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {

    }
}
