/*
 * Splits URL strings into parts by parsing them with java.net.URL: one query parameter, the raw
 * query, scheme+host+port+path, the origin, or the host. Each method parses its input again. On
 * MalformedURLException it logs through CoreLogUtil and returns an empty string or an empty map.
 * urlParam(url, key) looks its key up in the map that the urlParam(url) overload builds.
 */
package com.obrito.lib.core.uti;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class UrlUtil {
    /**
     * Map.get gives null when the key is absent, including when the URL is malformed and the map
     * is empty. A key written with no value, as in "k=", gives "".
     */
    public static String urlParam(String url, String key) {
        String value = "";
        Map<String, String> map = urlParam(url);
        value = map.get(key);
        return value;
    }


    /**
     * Empty or null input returns "". URL.getQuery returns null when the URL has no '?' part, so
     * callers can also get null.
     */
    public static String urlParamString(String url) {
        String query = "";
        if (TextUtils.isEmpty(url)) {
            return query;
        }

        try {
            URL urlModel = new URL(url);
            query = urlModel.getQuery();
        } catch (MalformedURLException e) {
            CoreLogUtil.e(e);
        }

        return query;
    }

    public static String urlPath(String url) {
        try {
            URL urlModel = new URL(url);
            if(urlModel.getPort() == -1){
                return urlModel.getProtocol() + "://" + urlModel.getHost() + urlModel.getPath();
            }else{
                return urlModel.getProtocol() + "://" + urlModel.getHost() + ":" + urlModel.getPort() + urlModel.getPath();
            }
        } catch (MalformedURLException e) {
            CoreLogUtil.e(e);
        }

        return "";
    }


    public static String getUrl(String url) {
        try {
            URL urlModel = new URL(url);
            if(urlModel.getPort() == -1){
                return urlModel.getProtocol() + "://" + urlModel.getHost();
            }else{
                return urlModel.getProtocol() + "://" + urlModel.getHost() + ":" + urlModel.getPort();
            }
        } catch (MalformedURLException e) {
            CoreLogUtil.e(e);
        }

        return "";
    }

    public static Map<String, String> urlParam(String url) {
        Map<String, String> map = new HashMap<>();
        try {
            URL urlModel = new URL(url);
            String query = urlModel.getQuery();
            if (!isEmpty(query)) {
                // Example query "a=1&b=&c&d=x=y" gives a→"1", b→"" and d→"x=y", because the split
                // is at the first '='. "c" is skipped because it has no '='. Values are not
                // URL-decoded, and a repeated key keeps its last value.
                String[] params = query.split("&");
                for (String param : params) {
                    if (!isEmpty(param) && param.contains("=")) {
                        int index = param.indexOf("=");
                        String valueId = param.substring(0, index);
                        String valueName = "";
                        // When '=' is the last character the value stays "".
                        if (index + 1 < param.length()) {
                            valueName = param.substring(index + 1);
                        }
                        map.put(valueId, valueName);
                    }
                }

            }
        } catch (MalformedURLException e) {
            CoreLogUtil.e(e);
        }

        return map;
    }


    public static String getHost(String url){
        String host = "";
        try {
            URL urlModel = new URL(url);
            host = urlModel.getHost();
        } catch (MalformedURLException e) {
            CoreLogUtil.e(e);
        }

        return host;
    }


    /**
     * Null-safe emptiness check used by urlParam.
     */
    private static boolean isEmpty(@Nullable CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }
}
