/*
 * Targets the activity endpoint through ApiUtil and reads nothing back, since parseData is empty
 * and the class holds no result field.
 */
package com.veldevel.net.pdf.user.model;

import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;

import org.json.JSONObject;

//app的活跃接口
public class UserAppActiviteModel extends ApiUtil {
    @Override
    protected String getUrl() {
        return NetConfig.APP_ACTIVITE_URL;
    }

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {

    }
}
