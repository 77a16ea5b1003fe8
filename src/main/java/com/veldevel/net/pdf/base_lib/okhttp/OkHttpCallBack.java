package com.veldevel.net.pdf.base_lib.okhttp;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that reads the answer as a JSON object; an answer that is not JSON counts as a
 * failure.
 */
public abstract class OkHttpCallBack implements Callback {

    public abstract void onSuccess(Call call, JSONObject jsonObject);

    @Override
    public abstract void onFailure(Call call, IOException e);

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // A missing body becomes "", which JSONObject rejects, so it ends in onFailure. The
            // HTTP status is not checked.
            String body = response.body() != null ? response.body().string() : "";
            onSuccess(call, new JSONObject(body));
        } catch (Exception e) {
            // JSON errors and exceptions thrown by onSuccess also reach onFailure, wrapped as
            // IOException.
            onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
        } finally {
            response.close();
        }
    }
}
