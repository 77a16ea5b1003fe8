/*
 * Posts to the feedback endpoint through ApiUtil; the reply is ignored because parseData is empty
 * and no result field exists.
 */
package com.veldevel.net.pdf.user.model;

import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;

import org.json.JSONObject;

public class UserFeedbackRequestModel extends ApiUtil {
    @Override
    protected String getUrl() {
        return NetConfig.FEEDBACK_URL;
    }

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {

    }
}
