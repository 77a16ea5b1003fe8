/*
 * Holds one shared OkHttpClient and static helpers that send asynchronous GET and form POST
 * requests. init must run before get or post, because both use mOkHttpClient. The client is built
 * once with 5-second connect, read and write timeouts. init also fills
 * NetConfig.NetRequestCodeMap, which maps error-code strings to messages from the given context's
 * string resources. Both request methods enqueue and return at once, and results arrive on the
 * OkHttpCallBack. An exception while building or enqueuing, such as a malformed URL or a client
 * not yet initialised, is printed and swallowed, so neither callback method runs.
 */
package com.veldevel.net.pdf.base_lib.okhttp;

import android.content.Context;

import com.veldevel.net.pdf.base_lib.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class BaseOkHttpUtil {
    /**
     * Null until init; get and post dereference it inside their try blocks.
     */
    public static OkHttpClient mOkHttpClient;

    public static void init(Context context) {
        // Only the first call builds the client; later calls keep it and only refresh the message
        // map below.
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .readTimeout(5000, TimeUnit.MILLISECONDS)
                    .writeTimeout(5000, TimeUnit.MILLISECONDS)
                    .build();
        }

        // Each call overwrites these values from the passed context's resources, so calling init
        // again reloads the messages for that context's configuration.
        NetConfig.NetRequestCodeMap.put("PASSWORD_ERROR", context.getString(R.string.password_error));
        NetConfig.NetRequestCodeMap.put("ACCOUNT_PASSWORD_ERROR", context.getString(R.string.account_password_error));
        NetConfig.NetRequestCodeMap.put("MAIL_CODE_WRONG", context.getString(R.string.mail_code_wrong));
        NetConfig.NetRequestCodeMap.put("MAIL_USED", context.getString(R.string.mail_used));
        NetConfig.NetRequestCodeMap.put("STATE_INVALID", context.getString(R.string.state_invalid));
        NetConfig.NetRequestCodeMap.put("IS_SELF", context.getString(R.string.is_self));
        NetConfig.NetRequestCodeMap.put("STAR5_DUP", context.getString(R.string.star5_dup));
        NetConfig.NetRequestCodeMap.put("SIGN_DUP", context.getString(R.string.sign_dup));
        NetConfig.NetRequestCodeMap.put("INVITE_DUP", context.getString(R.string.invite_dup));
        NetConfig.NetRequestCodeMap.put("INVITE_CODE", context.getString(R.string.invite_code));
        NetConfig.NetRequestCodeMap.put("INVITE_SELF", context.getString(R.string.invite_self));
        NetConfig.NetRequestCodeMap.put("PAY_SUBSCRIBE_FAILED", context.getString(R.string.pay_subscribe_failed));
        NetConfig.NetRequestCodeMap.put("PAY_RESTORE_FAILED", context.getString(R.string.pay_restore_failed));
        NetConfig.NetRequestCodeMap.put("PAY_RESTORE_NO", context.getString(R.string.pay_restore_no));
        NetConfig.NetRequestCodeMap.put("PAY_RESTORE_EXPIRED", context.getString(R.string.pay_restore_expired));
        NetConfig.NetRequestCodeMap.put("SMS_CODE_WRONG", context.getString(R.string.sms_code_wrong));
        NetConfig.NetRequestCodeMap.put("PHONE_USED", context.getString(R.string.phone_used));
        NetConfig.NetRequestCodeMap.put("PHONE_EMPTY", context.getString(R.string.phone_empty));
        NetConfig.NetRequestCodeMap.put("DELETE_USER_DID_VALID", context.getString(R.string.delete_user_did_valid));
        NetConfig.NetRequestCodeMap.put("FAILED", context.getString(R.string.failed));
        NetConfig.NetRequestCodeMap.put("LOGIN_FAILED", context.getString(R.string.login_failed));
        NetConfig.NetRequestCodeMap.put("PARAM_ERROR", context.getString(R.string.param_error));
        NetConfig.NetRequestCodeMap.put("SIGNATURE_ERROR", context.getString(R.string.signature_error));
        NetConfig.NetRequestCodeMap.put("NOT_FOUND", context.getString(R.string.not_found));
        NetConfig.NetRequestCodeMap.put("NO_PERMISSION", context.getString(R.string.no_permission));
        NetConfig.NetRequestCodeMap.put("LOGIN_STATE_INVALID", context.getString(R.string.login_state_invalid));
        NetConfig.NetRequestCodeMap.put("FREQ_LIMIT", context.getString(R.string.freq_limit));
        NetConfig.NetRequestCodeMap.put("NO_POINT", context.getString(R.string.your_score_enough_text));
    }

    /**
     * get请求
     *
     * @param url
     * @param resultCallback
     */
    public static void get(String url, OkHttpCallBack resultCallback) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            // enqueue returns immediately, and OkHttp delivers the result on its own dispatcher
            // thread rather than the caller's.
            mOkHttpClient.newCall(request).enqueue(resultCallback);
        } catch (Exception e) {
            // An invalid URL makes Request.Builder.url throw, and a null client throws here too;
            // either way the callback is never called.
            e.printStackTrace();
        }
    }

    /**
     * post请求
     *
     * @param url
     * @param resultCallback
     * @param bodyMap
     */
    public static void post(String url, OkHttpCallBack resultCallback, HashMap<String, String> bodyMap) {
        try {
            FormBody.Builder builder = new FormBody.Builder();
            // One form field per entry, in HashMap order, which is unspecified; an empty map still
            // sends a POST with an empty form body, and a null key or value throws and ends up in
            // the catch below.
            for (Map.Entry<String, String> param : bodyMap.entrySet()) {
                builder.add(param.getKey(), param.getValue());
            }
            FormBody formBody = builder.build();

            Request request = new Request.Builder()
                    .post(formBody)
                    .url(url)
                    .build();
            mOkHttpClient.newCall(request).enqueue(resultCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
