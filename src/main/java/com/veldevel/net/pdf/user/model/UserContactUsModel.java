/*
 * Fetches contact details: parseData turns the reply's data entry into a ContactUsDataBean stored
 * in a public field for callers.
 */
package com.veldevel.net.pdf.user.model;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.user.international.ContactUsDataBean;

import org.json.JSONObject;

//获取联系信息
public class UserContactUsModel extends ApiUtil {
    public ContactUsDataBean contactUsDataBean;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // optString returns the data object as JSON text for Gson to parse again; the field stays
        // null until this runs.
        contactUsDataBean = gson.fromJson(jsonObject.optString("data"), ContactUsDataBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.CONTACT_US_URL;
    }
}
