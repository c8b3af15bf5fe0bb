package com.solneria.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry of the wealth pages: home page address, status bar colour, and the third-party user
 * handed over by login, which generateCookies writes to the page's cookies until logout.
 */
@Keep
public class JHWebViewManager {
    private static final JHWebViewManager INSTANCE = new JHWebViewManager();

    private String baseUrl = "";
    private int statusBarColor = Color.parseColor("#FF3B30");
    private final Map<String, Object> thirdInfo = new LinkedHashMap<>();

    private JHWebViewManager() {
    }

    public static JHWebViewManager getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public void login(Map<String, Object> info) {
        thirdInfo.clear();
        if (info != null) {
            thirdInfo.putAll(info);
        }
    }

    public void logout() {
        thirdInfo.clear();
    }

    public boolean isLogin() {
        return !thirdInfo.isEmpty();
    }

    public Map<String, Object> getThirdInfo() {
        return thirdInfo;
    }

    /**
     * Writes the logged-in user and the extra values as cookies of the home page; values that are
     * null are left out.
     */
    public void generateCookies(Context context, Map<String, Object> extra) {
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        Map<String, Object> all = new LinkedHashMap<>(thirdInfo);
        if (extra != null) {
            all.putAll(extra);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Map.Entry<String, Object> entry : all.entrySet()) {
            if (entry.getValue() != null) {
                cookieManager.setCookie(baseUrl, entry.getKey() + "=" + android.net.Uri.encode(String.valueOf(entry.getValue())));
            }
        }
        cookieManager.flush();
    }

    /**
     * Opens a page in a new JHWebActivity; an empty url opens the home page.
     */
    public void push(Activity activity, String url, HashMap<String, Object> params) {
        if (activity == null) {
            return;
        }
        JHWebActivity.startActivity(activity, url, params);
    }
}
