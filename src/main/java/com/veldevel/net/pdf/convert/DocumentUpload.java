/*
 * Uploads a file to the conversion endpoint and creates a task there. The response's data field is
 * converted into a DocumentUploadBean with Gson.
 */
package com.veldevel.net.pdf.convert;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;

import org.json.JSONObject;

/**
 * 文件上传，同时创建任务
 */

public class DocumentUpload extends ApiUtil {
    /**
     * Stays null until parseData runs.
     */
    public DocumentUploadBean taskBean;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // Gson returns null when the data key is missing.
        taskBean = gson.fromJson(jsonObject.optString("data"), DocumentUploadBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.DOCUMENT_CONVERT_URL;
    }
}
