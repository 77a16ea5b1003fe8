/*
 * Base class for API calls: a subclass supplies the URL and a parse step, and the caller picks one
 * of the request methods. Each request method stores the listener and passes the URL and a shared
 * OkHttpCallBack to OkHttpUtil or UserOkHttpUtil. On a response the callback copies status,
 * message and error into public fields, decides success, calls parseData, and posts SUCCESS or
 * FAIRURE to a Handler. The Handler then calls the stored listener on its own thread. An instance
 * holds one listener, so starting a second request before the first ends redirects both results to
 * the newer listener.
 */
package com.veldevel.net.pdf.base_lib.okhttp;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public abstract class ApiUtil {


    /**
     * Stays null until a request method sets it; handleMessage dereferences it, and downLoadFile
     * never sets it.
     */
    private ApiListener mApiListener = null;
    private static final int SUCCESS = 1;
    private static final int FAIRURE = 2;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * listener calls run on that thread. A thread with no Looper makes construction throw.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    mApiListener.success(ApiUtil.this);
                    break;
                case FAIRURE:
                    mApiListener.failrure(ApiUtil.this);
                    break;
            }
        }
    };

    /**
     * Runs from onSuccess before SUCCESS is posted, so parsed fields are set before the listener
     * reads them; any exception it throws turns the result into a failure.
     */
    protected abstract void parseData(JSONObject jsonObject) throws Exception;

    protected abstract String getUrl();

    public int mStatus = 0;//服务器返回的status
    public String msg = "请求失败";//服务器返回的message
    public int errorCode = 0;
    public String errorMsg = "请求失败";//服务器返回的error

    public String TAG = this.getClass().toString();
    private OkHttpCallBack mSendListener = new OkHttpCallBack() {
        @Override
        public void onSuccess(Call call, JSONObject jsonObject) {
            // A missing status reads as 0, and optString returns "" for a missing message.
            mStatus = jsonObject.optInt("status", 0);
            msg = jsonObject.optString("message");
            errorMsg = jsonObject.optString("error", "");
            System.out.println("################# mSendListener mStatus:: "+mStatus);
            System.out.println("################# mSendListener errorMsg:: "+errorMsg);
            // && binds tighter than ||. Status 1 succeeds on any URL; status 200 succeeds only
            // when the URL starts with the document convert or edit base; status 200 on any other
            // URL fails.
            if ((getUrl().startsWith(NetConfig.DOCUMENT_CONVERT_URL) || getUrl().startsWith(NetConfig.DOCUMENT_EDIT_URL)) && mStatus == 200 || mStatus == 1) {//正常返回
                try {
                    parseData(jsonObject);
                    handler.sendEmptyMessage(SUCCESS);
                } catch (IOException e) {
                    handler.sendEmptyMessage(FAIRURE);
                    e.printStackTrace();
                } catch (Exception e) {
                    handler.sendEmptyMessage(FAIRURE);
                    e.printStackTrace();
                }
            } else {
                // The fields above are already filled from the response, so a failure listener can
                // read the server's status and error.
                handler.sendEmptyMessage(FAIRURE);
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {

            // Transport failure: the status is forced to 400 and the message reset, while errorMsg
            // keeps whatever the last response on this instance set.
            msg = "请求失败";
            mStatus = 400;
            handler.sendEmptyMessage(FAIRURE);
        }
    };
    /**
     * Parameters persist across requests until clearParams; only post sends them.
     */
    private HashMap<String, String> mBodyMap = new HashMap<>();

    public ApiUtil() {
    }

    public void addParams(String key, String value) {
        // An existing key is replaced, so adding the same key twice sends only the last value.
        mBodyMap.put(key, value);
    }

    public void clearParams() {
        mBodyMap.clear();
    }

    public void get(ApiListener apiListener) {
        mApiListener = apiListener;
        OkHttpUtil.get(getUrl(), mSendListener);
    }

    public void post(ApiListener apiListener) {
        mApiListener = apiListener;
        OkHttpUtil.post(getUrl(), mSendListener, mBodyMap);
    }

    public void postFiles(String imgField,String imgName,String mimeType,String imageQuantity,String imgTakeCount,ApiListener apiListener) {
        mApiListener = apiListener;
        OkHttpUtil.postHasFile(getUrl(), imgField,imgName,mimeType,imageQuantity,imgTakeCount, mSendListener);
    }
    public void postEditFiles(DocumentEditParamBean documentEditParamBean,ApiListener apiListener) {
        mApiListener = apiListener;
        OkHttpUtil.postHasEditFile(getUrl(), documentEditParamBean, mSendListener);
    }
    public void getOutPutFiles(String taskId,ApiListener apiListener) {
        mApiListener = apiListener;
        // The task id becomes the last path segment: a URL base/output with taskId abc requests
        // base/output/abc.
        String fileUrl = getUrl()+ "/" + taskId;
        OkHttpUtil.getOutPutFile(fileUrl, mSendListener);
    }

    //获取下载文件
    public void downLoadFile(String downLoadPath, String saveFilePath, DownLoadCallback downLoadCallback) {
        // Results go only to downLoadCallback; neither the listener nor the status fields are
        // touched.
        OkHttpUtil.downLoadFile(downLoadPath, saveFilePath, downLoadCallback);
    }

    //注册接口
    public void postRegisterByMail(Map<String, String> params, ApiListener apiListener) {
        mApiListener = apiListener;
        UserOkHttpUtil.postRegisterByMail(getUrl(), params, mSendListener);
    }

    //登录接口
    public void postLoginByMail(Map<String, String> params, ApiListener apiListener) {
        mApiListener = apiListener;
        UserOkHttpUtil.postLoginByMail(getUrl(), params, mSendListener);
    }
    //获取用户数据
    public void postRequestData(Map<String, String> params, ApiListener apiListener) {
        mApiListener = apiListener;
        UserOkHttpUtil.postRequestDaota(getUrl(), params, mSendListener);
    }

    @Override
    public String toString() {
        return "ApiUtil{" +
                "mApiListener=" + mApiListener +
                ", mStatus=" + mStatus +
                ", msg='" + msg + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", TAG='" + TAG + '\'' +
                ", mSendListener=" + mSendListener +
                ",\r\n mBodyMap=" + mBodyMap +
                '}';
    }
}
