/*
 * Sends the daily sign-in request to the sign-in endpoint through the shared ApiUtil flow. The
 * reply is not stored.
 */
package com.veldevel.net.pdf.club.viewmodel;

import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;

import org.json.JSONObject;

/**
 * 签到
 */

public class SignInRequestModel extends ApiUtil {

    /**
     * Empty on purpose here, so callers learn only whether the request succeeded.
     */
    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {

    }

    @Override
    protected String getUrl() {
        return NetConfig.SIGN_IN_URL;
    }
}
