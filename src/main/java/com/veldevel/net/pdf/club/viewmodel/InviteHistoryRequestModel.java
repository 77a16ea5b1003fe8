/*
 * Requests the invitation-code history and maps the response's data field onto an
 * InviteHistoryDataBean with Gson.
 */
package com.veldevel.net.pdf.club.viewmodel;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.club.model.InviteHistoryDataBean;

import org.json.JSONObject;

/**邀请码历史记录
 *
 */

public class InviteHistoryRequestModel extends ApiUtil {
    /**
     * Starts as an empty bean so readers get an object before any reply arrives. parseData
     * replaces it rather than filling it in.
     */
    public InviteHistoryDataBean inviteHistoryDataBean = new InviteHistoryDataBean();

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // optString gives the data value as text, even when it is a JSON object, and Gson parses
        // that text into the bean. If data is absent the text is empty and Gson returns null.
        inviteHistoryDataBean = gson.fromJson(jsonObject.optString("data"), InviteHistoryDataBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.INVITE_HISTORY_URL;
    }
}
