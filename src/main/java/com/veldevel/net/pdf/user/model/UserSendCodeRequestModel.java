/*
 * Asks the server to send a code through the send-code endpoint; no reply data is read, since
 * parseData has no body.
 */
package com.veldevel.net.pdf.user.model;

import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.user.bean.RegisterLoginDataBean;

import org.json.JSONObject;

public class UserSendCodeRequestModel extends ApiUtil {
    public RegisterLoginDataBean registerDataBean;

    @Override
    protected String getUrl() {
        return NetConfig.SEND_CODE_URL;
    }

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {

    }
}
