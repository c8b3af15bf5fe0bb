package com.obrito.lib.core.uti;

import android.net.Uri;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds query parameters to a URL. A key already in the URL's query is replaced, and a fragment
 * after '#' stays at the end.
 */
public class UrlBuilder {

    private final String mUrl;
    private final Map<String, String> mParams = new LinkedHashMap<>();

    private UrlBuilder(String url) {
        mUrl = url;
    }

    public static UrlBuilder start(String url) {
        return new UrlBuilder(url);
    }

    public UrlBuilder put(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            mParams.put(key, value == null ? "" : value);
        }
        return this;
    }

    public UrlBuilder put(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public String toUrl() {
        if (TextUtils.isEmpty(mUrl) || mParams.isEmpty()) {
            return mUrl;
        }
        String url = mUrl;
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        Map<String, String> query = new LinkedHashMap<>();
        String base = url;
        int q = url.indexOf('?');
        if (q >= 0) {
            base = url.substring(0, q);
            for (String pair : url.substring(q + 1).split("&")) {
                if (pair.length() == 0) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq >= 0 ? pair.substring(0, eq) : pair;
                String value = eq >= 0 ? pair.substring(eq + 1) : "";
                query.put(key, value);
            }
        }
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            query.put(Uri.encode(entry.getKey()), Uri.encode(entry.getValue()));
        }
        StringBuilder builder = new StringBuilder(base).append('?');
        boolean first = true;
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (!first) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
            first = false;
        }
        return builder.append(fragment).toString();
    }
}
