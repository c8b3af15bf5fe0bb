/*
 * Adds to each outgoing request the Cookie string that SaveCookiesInterceptor stored under the
 * request's exact host name, reading the same preferences file.
 */
package com.bridelia.lib.kh.net;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求时带上已保存的 Cookie（按主机名）
 */
public class ReadCookiesInterceptor implements Interceptor {
    private final Context context;

    public ReadCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cookie = context.getSharedPreferences(SaveCookiesInterceptor.COOKIE_PREF, Context.MODE_PRIVATE)
                .getString(request.url().host(), null);
        if (cookie != null) {
            // header() replaces any Cookie header already on the request; a host with nothing
            // stored passes through unchanged.
            request = request.newBuilder().header("Cookie", cookie).build();
        }
        return chain.proceed(request);
    }
}
