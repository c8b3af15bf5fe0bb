/*
 * Sends account-opening POST requests asynchronously through one OkHttpClient held per instance,
 * with a 30 s connect timeout and a 60 s read timeout. Results arrive on the caller's Callback on
 * an OkHttp worker thread, not the UI thread.
 */
package com.bridelia.lib.kh.net;

import android.content.Context;

import com.bridelia.lib.kh.commen.KHConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 开户直接 POST 请求（证件上传、银行卡校验）
 */
public class MyOkHttp {
    /**
     * 证件图片（Base64）上传路径，用时接在 KHConfig.JINHUI_HOST 之后
     */
    public static final String UPLOAD_BASE64 = "offline/uploadImageBase64";

    private final OkHttpClient client;

    public MyOkHttp() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The Context is accepted but not used; this builds the same client as the no-argument
     * constructor.
     */
    public MyOkHttp(Context context) {
        this();
    }

    public void post(RequestBody body, String url, Callback callback) {
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Behaves exactly like post, with the same arguments.
     */
    public void request(RequestBody body, String url, Callback callback) {
        post(body, url, callback);
    }
}
