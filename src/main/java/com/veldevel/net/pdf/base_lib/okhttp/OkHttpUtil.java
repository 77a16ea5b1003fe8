/*
 * Builds multipart and plain requests for the document services on the shared mOkHttpClient and
 * enqueues them, so each answer arrives through the given callback on an OkHttp thread. In the two
 * upload methods, an exception while building the request is printed and the callback is never
 * called. downLoadFile uses its own callback, which streams the body to disk and posts the result
 * to the main thread.
 */
package com.veldevel.net.pdf.base_lib.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's OkHttp helper: the plain get and post of BaseOkHttpUtil, and the upload, poll and
 * download calls of the document services.
 */
public class OkHttpUtil extends BaseOkHttpUtil {

    /**
     * Uploads a document for conversion: the file, the target format and the document's password.
     */
    public static void postHasFile(String url, String fileName, String filePath, String mediaType,
                                   String password, String format, OkHttpCallBack resultCallback) {
        // The file part is read from disk when the request is sent, so a missing file shows up
        // later as onFailure, not here.
        try {
            File file = new File(filePath);
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", fileName, RequestBody.create(file, MediaType.parse(mediaType)))
                    .addFormDataPart("format", format == null ? "" : format)
                    .addFormDataPart("password", password == null ? "" : password)
                    .build();
            mOkHttpClient.newCall(new Request.Builder().url(url).post(body).build()).enqueue(resultCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads a PDF with the parameters of an edit task.
     */
    public static void postHasEditFile(String url, DocumentEditParamBean param, OkHttpCallBack resultCallback) {
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // With no path, the request carries only form fields and no file part.
            if (param.getFilePath() != null && !param.getFilePath().isEmpty()) {
                File file = new File(param.getFilePath());
                builder.addFormDataPart("file", param.getFileName(),
                        RequestBody.create(file, MediaType.parse(param.getMediaType())));
            }
            // type is added unconditionally, unlike the fields below, which go through addPart.
            builder.addFormDataPart("type", param.getEditType());
            addPart(builder, "password", param.getPassword());
            addPart(builder, "range", param.getRange());
            addPart(builder, "inputs", param.getInputs());
            addPart(builder, "image_quantity", param.getImage_quantity());
            addPart(builder, "angle", param.getAngle());
            addPart(builder, "split_type", param.getSplit_type());
            addPart(builder, "merge_all", param.getMerge_all());
            addPart(builder, "pages", param.getPages());
            mOkHttpClient.newCall(new Request.Builder().url(url).post(builder.build()).build()).enqueue(resultCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves out null and empty values entirely. For example, a range of "" sends no range field
     * at all rather than an empty one.
     */
    private static void addPart(MultipartBody.Builder builder, String name, String value) {
        if (value != null && !value.isEmpty()) {
            builder.addFormDataPart(name, value);
        }
    }

    /**
     * Forwards to the inherited get with the same callback.
     */
    public static void getOutPutFile(String url, OkHttpCallBack resultCallback) {
        get(url, resultCallback);
    }

    public static void downLoadFile(String downloadUrl, String saveFilePath, DownLoadCallback downLoadCallback) {
        // a failure is reported on the main thread: the callers close the progress dialog and show a toast
        Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(downloadUrl).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancellation land here.
                main.post(downLoadCallback::onDownloadFailrure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(saveFilePath);
                // Try-with-resources closes the response on every path, including the early
                // return.
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        main.post(downLoadCallback::onDownloadFailrure);
                        return;
                    }
                    // If the directory cannot be made, opening the FileOutputStream throws and the
                    // download reports failure.
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    // FileOutputStream truncates an existing file, so a repeated download replaces
                    // the old file.
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                    main.post(downLoadCallback::onDownloadSuccess);
                } catch (IOException e) {
                    // Removes whatever was written, so a failed download leaves no partial file
                    // behind.
                    file.delete();
                    main.post(downLoadCallback::onDownloadFailrure);
                }
            }
        });
    }
}
