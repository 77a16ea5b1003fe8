/*
 * Fetches the user's account details, using Gson to map the reply's data entry onto a
 * UserMessageDataBean held in a public field.
 */
package com.veldevel.net.pdf.user.model;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.user.bean.UserMessageDataBean;

import org.json.JSONObject;

//获取用户信息 手机号,邮箱
public class UserMessageRequestModel extends ApiUtil {
    public UserMessageDataBean userMessageDataBean;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // The field is null until a reply is parsed, and keys missing from data keep their default
        // values.
        userMessageDataBean = gson.fromJson(jsonObject.optString("data"), UserMessageDataBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.USER_MESSAGE_URL;
    }
}
