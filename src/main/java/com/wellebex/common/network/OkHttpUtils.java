/*
 * Builds GET, POST and PATCH requests and enqueues them on one shared client, returning the Call
 * so a caller can cancel it. Each public method first parses the address with buildUrl. When
 * parsing fails, badUrl calls the callback's onFailure at once on the calling thread with a null
 * Call and returns null. GET parameters go into the query through buildUrl, while POST and PATCH
 * parameters go into a form body through buildForm.
 */
package com.wellebex.common.network;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Asynchronous HTTP calls on one shared OkHttp client. GET parameters go into the query string,
 * POST and PATCH parameters into a form body. The callback runs on OkHttp's worker thread.
 */
public class OkHttpUtils {

    /** Progress of a download. */
    public interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    /**
     * One client for all calls, so they share its connection pool and dispatcher; connecting may
     * take 15 seconds, each read or write 30.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static OkHttpClient getClient() {
        return client;
    }

    private static Call enqueue(Request request, Callback callback) {
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /** The url with params in its query; null for an address that is no http(s) url. */
    static HttpUrl buildUrl(String url, Map<String, String> params) {
        // HttpUrl.parse returns null for text that is no well-formed http or https address; a null
        // url is caught before it.
        HttpUrl base = url == null ? null : HttpUrl.parse(url);
        if (base == null) {
            return null;
        }
        HttpUrl.Builder builder = base.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    static FormBody buildForm(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // FormBody does not accept null values, so a null parameter is sent as an empty
                // field.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.build();
    }

    public static Call getEnqueue(String url, Callback callback) {
        // The cast chooses the Map overload, which adds no query parameters when given null.
        return getEnqueue(url, (Map<String, String>) null, callback);
    }

    /** A bad address fails through the caller's callback, as a failed call does; no call is made. */
    private static Call badUrl(String url, Callback callback) {
        // Callers get null instead of a Call, and onFailure receives null for its Call argument.
        callback.onFailure(null, new java.io.IOException("bad url: " + url));
        return null;
    }

    public static Call getEnqueue(String url, String key, String value, Callback callback) {
        HttpUrl httpUrl = buildUrl(url, null);
        if (httpUrl == null) {
            return badUrl(url, callback);
        }
        return enqueue(new Request.Builder().url(httpUrl.newBuilder().addQueryParameter(key, value).build()).get().build(), callback);
    }

    public static Call getEnqueue(String url, Map<String, String> params, Callback callback) {
        HttpUrl httpUrl = buildUrl(url, params);
        return httpUrl == null ? badUrl(url, callback) : enqueue(new Request.Builder().url(httpUrl).get().build(), callback);
    }

    public static Call postEnqueue(String url, Map<String, String> params, Callback callback) {
        // Null params because POST parameters go into the form body, not the query.
        HttpUrl httpUrl = buildUrl(url, null);
        return httpUrl == null ? badUrl(url, callback) : enqueue(new Request.Builder().url(httpUrl).post(buildForm(params)).build(), callback);
    }

    public static Call patchEnqueue(String url, Map<String, String> params, Callback callback) {
        HttpUrl httpUrl = buildUrl(url, null);
        return httpUrl == null ? badUrl(url, callback) : enqueue(new Request.Builder().url(httpUrl).patch(buildForm(params)).build(), callback);
    }
}
