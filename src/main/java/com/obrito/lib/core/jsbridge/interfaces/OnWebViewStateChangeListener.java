package com.obrito.lib.core.jsbridge.interfaces;

import android.webkit.WebView;

/**
 * Told when a page starts and finishes loading.
 */
public interface OnWebViewStateChangeListener {
    void onPageStart(WebView webView, String url);

    void onPageFinish(WebView webView);
}
