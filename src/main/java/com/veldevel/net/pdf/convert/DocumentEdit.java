/*
 * Sends a document edit request to the edit endpoint. The reply is parsed into the same
 * DocumentConvertBean type that DocumentConvert uses.
 */
package com.veldevel.net.pdf.convert;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;

import org.json.JSONObject;

public class DocumentEdit extends ApiUtil {
    /**
     * Null until parseData has run.
     */
    public DocumentConvertBean convertBean;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // Shares its parsing with DocumentConvert; only the endpoint differs.
        convertBean = gson.fromJson(jsonObject.optString("data"), DocumentConvertBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.DOCUMENT_EDIT_URL;
    }
}
