/*
 * Supplies ApiUtil with the star-5 evaluation endpoint, and with a parser that maps the JSON
 * answer onto SentimentEvaluationDataBean using Gson.
 */
package com.veldevel.net.pdf.base_lib.sentiment.model;

import com.google.gson.Gson;
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.base_lib.sentiment.bean.SentimentEvaluationDataBean;

import org.json.JSONObject;

/**
 * 提交5星评价状态（triggerType、opType）
 */
public class SentimentEvaluationRequestModel extends ApiUtil {
    /**
     * The whole response (status, error and data); null until a response is parsed.
     */
    public SentimentEvaluationDataBean evaluationDataBean;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        // Each parse replaces the previous bean. The JSON object is turned back into text first
        // because Gson reads it from a string here.
        evaluationDataBean = gson.fromJson(jsonObject.toString(), SentimentEvaluationDataBean.class);
    }

    @Override
    protected String getUrl() {
        return NetConfig.SUBMIT_STAR5_EVALUATION_URL;
    }
}
