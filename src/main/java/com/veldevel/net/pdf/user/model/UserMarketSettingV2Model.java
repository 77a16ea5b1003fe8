/*
 * Loads market settings into the static AppContanst.settingV2DataBean instead of an instance
 * field, so all readers share one copy.
 */
package com.veldevel.net.pdf.user.model;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.unit.AppContanst;
import com.veldevel.net.pdf.user.bean.UserMarketSettingV2DataBean;

import org.json.JSONObject;

public class UserMarketSettingV2Model extends ApiUtil {
    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        System.out.println("data ================= "+jsonObject.optString("data"));
        Gson gson = new Gson();
        // Each parse replaces the shared value, so the most recent reply wins for every reader.
        AppContanst.settingV2DataBean = gson.fromJson(jsonObject.optString("data"), UserMarketSettingV2DataBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.MARKET_SETTING_URL;
    }
}
