/*
 * Records cookies from each response's Set-Cookie headers into private preferences, as one
 * "name=value; name=value" string per host, which ReadCookiesInterceptor later sends back.
 */
package com.bridelia.lib.kh.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存响应中的 Set-Cookie（按主机名）
 */
public class SaveCookiesInterceptor implements Interceptor {
    static final String COOKIE_PREF = "bridelia_kh_cookies";
    private final Context context;

    public SaveCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> cookies = response.headers("Set-Cookie");
        if (!cookies.isEmpty()) {
            SharedPreferences sp = context.getSharedPreferences(COOKIE_PREF, Context.MODE_PRIVATE);
            String host = chain.request().url().host();
            // Old and new pairs merge by cookie name in a LinkedHashMap, so a replaced name keeps
            // its first position: stored "a=1; b=2" plus Set-Cookie "b=3; Path=/" saves "a=1;
            // b=3".
            Map<String, String> merged = new LinkedHashMap<>();
            for (String old : sp.getString(host, "").split("; ")) {
                if (!old.isEmpty()) {
                    merged.put(old.split("=")[0].trim(), old);
                }
            }
            for (String cookie : cookies) {
                // Only the text before the first ';' is kept, so attributes such as Path or
                // Expires are dropped.
                String pair = cookie.split(";")[0];
                merged.put(pair.split("=")[0].trim(), pair);
            }
            StringBuilder sb = new StringBuilder();
            for (String pair : merged.values()) {
                if (sb.length() > 0) {
                    sb.append("; ");
                }
                sb.append(pair);
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            sp.edit().putString(host, sb.toString()).apply();
        }
        return response;
    }
}
