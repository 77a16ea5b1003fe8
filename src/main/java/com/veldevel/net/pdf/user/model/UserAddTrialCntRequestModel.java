/*
 * Sends to the trial-count endpoint through ApiUtil; parseData is empty, so no reply data is
 * stored for callers to read.
 */
package com.veldevel.net.pdf.user.model;

import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;

import org.json.JSONObject;

//记录下免费试用中使用过的功能次数
public class UserAddTrialCntRequestModel extends ApiUtil {
    @Override
    protected String getUrl() {
        return NetConfig.ADD_TRIAL_CNT_URL;
    }

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {

    }
}
