/*
 * Configures a WebView for script-driven pages: enables JavaScript and DOM storage, fits the page
 * to the screen, optionally exposes a Java object to scripts, and routes link clicks either inside
 * the view or to other apps.
 */
package com.bridelia.stockscontest.util;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 通用设置：开启 JS、注入页面可调用的对象、页面加载完成回调
 */
public class WebViewSettingUtil {
    /**
     * 页面脚本访问注入对象时使用的名称
     */
    public static final String JS_OBJECT_NAME = "jsObj";

    public interface IOnPageFinished {
        void onPageFinished();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public static void setWebViewSetting(Context context, WebView webView, Object jsObj, final IOnPageFinished onPageFinished) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with the next setting, lays out pages at their viewport width and zooms out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (jsObj != null) {
            webView.addJavascriptInterface(jsObj, JS_OBJECT_NAME);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String host = Uri.parse(url).getHost();
                String current = view.getUrl() == null ? null : Uri.parse(view.getUrl()).getHost();
                // Links to the same host as the current page load in this view; any other host, or
                // a URL with no host, goes to an external app.
                if (host != null && host.equals(current)) {
                    view.loadUrl(url);
                    return true;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Needed because the view's context may not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                // Returning true in both branches means the WebView never navigates on its own; if
                // no app handles the URL, the click is silently dropped.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (onPageFinished != null) {
                    onPageFinished.onPageFinished();
                }
            }
        });
    }
}
