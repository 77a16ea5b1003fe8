/*
 * Sends a document conversion request to the conversion endpoint and converts the response's data
 * field into a DocumentConvertBean with Gson.
 */
package com.veldevel.net.pdf.convert;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;

import org.json.JSONObject;

/**
 * 文件转换
 */

public class DocumentConvert extends ApiUtil {
    /**
     * Null until a successful reply has been parsed.
     */
    public DocumentConvertBean convertBean;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // A missing data key yields empty text, and Gson then returns null.
        convertBean = gson.fromJson(jsonObject.optString("data"), DocumentConvertBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.DOCUMENT_CONVERT_URL;
    }
}
