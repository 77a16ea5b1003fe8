package com.veldevel.net.pdf.mine.viewmodel;

import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;

import org.json.JSONObject;

/**
 * 老用户权益同步: confirms the migration of the old app's benefits to the signed-in account.
 */
public class ToUserMsgModel extends ApiUtil {
    @Override
    protected String getUrl() {
        return NetConfig.TO_USER_MSG_URL;
    }

    /**
     * Nothing to parse. With an empty body, a missing or odd "data" cannot make parsing throw.
     */
    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // Only the reply's status matters; nothing is kept.
    }
}
