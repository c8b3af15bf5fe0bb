/*
 * Eagerly created process-wide singleton that keeps registered WebViews in registration order; the
 * last one is treated as the top. getWebViews returns the live list itself, not a copy.
 * Registering the same view twice adds it twice, and each unregister removes one occurrence.
 */
package com.obrito.lib.core.webview;

import android.support.annotation.Nullable;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class WebViewManager {

    private static WebViewManager instance = new WebViewManager();
    private List<WebView> mWebViews = new ArrayList<>();

    private WebViewManager() {

    }

    public static WebViewManager getInstance() {
        return instance;
    }

    public void registerWebView(WebView webView){
        mWebViews.add(webView);
    }

    public void unRegisterWebView(WebView webView){
        mWebViews.remove(webView);
    }

    @Nullable
    public WebView getTopWebView(){
        return mWebViews.size() == 0 ? null : mWebViews.get(mWebViews.size() - 1);
    }

    public List<WebView> getWebViews(){
        return mWebViews;
    }
}
