/*
 * Sends the form posts of the user and market API. The register and login calls are the same post
 * under other names.
 */
package com.veldevel.net.pdf.base_lib.okhttp;

import com.veldevel.net.pdf.base_lib.tool.AppBean;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * OkHttp helper of the user and market API: a form post that carries the login token in the
 * Authorization header, over the client that BaseOkHttpUtil.init builds.
 */
public class UserOkHttpUtil extends BaseOkHttpUtil {

    public static void postRegisterByMail(String url, Map<String, String> params, OkHttpCallBack resultCallback) {
        postRequestDaota(url, params, resultCallback);
    }

    public static void postLoginByMail(String url, Map<String, String> params, OkHttpCallBack resultCallback) {
        postRequestDaota(url, params, resultCallback);
    }

    public static void postRequestDaota(String url, Map<String, String> params, OkHttpCallBack resultCallback) {
        try {
            FormBody.Builder builder = new FormBody.Builder();
            // A null map sends an empty form.
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    builder.add(param.getKey(), param.getValue());
                }
            }
            Request.Builder request = new Request.Builder().url(url).post(builder.build());
            String token = AppBean.INSTANCE.getUserAuthorization();
            // The token is sent exactly as stored, with no scheme prefix. The header is left out
            // when the token is empty.
            if (!token.isEmpty()) {
                request.header("Authorization", token);
            }
            mOkHttpClient.newCall(request.build()).enqueue(resultCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
