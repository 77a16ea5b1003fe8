/*
 * Uses the phone-code endpoint, which is separate from SEND_CODE_URL, and reads nothing from the
 * reply because parseData is empty.
 */
package com.veldevel.net.pdf.user.model;

import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.user.bean.RegisterLoginDataBean;

import org.json.JSONObject;

//发送验证码
public class UserSendPhoneCodeRequestModel extends ApiUtil {
    public RegisterLoginDataBean registerDataBean;

    @Override
    protected String getUrl() {
        return NetConfig.LOGIN_PHONE_SEND_VERICDOE_URL;
    }

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {

    }
}
