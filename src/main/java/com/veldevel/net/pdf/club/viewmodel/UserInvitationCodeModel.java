/*
 * Sends the invitation-code exchange request. The response's data field is parsed into the same
 * bean type that User5StarReviewModel uses.
 */
package com.veldevel.net.pdf.club.viewmodel;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.club.model.User5StarReviewDataBean;

import org.json.JSONObject;

/**
 * 邀请码
 */

public class UserInvitationCodeModel extends ApiUtil {
    /**
     * Typed as User5StarReviewDataBean, so the reply must match that bean's field names to fill
     * it. Null until a reply is parsed.
     */
    public User5StarReviewDataBean invitationCodeDataBean;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // An empty or missing data value makes Gson return null.
        invitationCodeDataBean = gson.fromJson(jsonObject.optString("data"), User5StarReviewDataBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.EXCHANGE_INVITE_CODE_URL;
    }
}
