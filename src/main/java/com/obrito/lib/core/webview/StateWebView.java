/*
 * Queues page loads while a page is loading. Load state comes from page start and finish
 * callbacks, which this view gets by adding itself as a listener to the JsStateWebClient passed to
 * setWebViewClient. Without such a client, isLoading never becomes true and every URL loads at
 * once. When a page finishes, the one stored URL is loaded. Chrome clients that implement the
 * state listener are also added to the web client, whichever of the two is set first.
 */
package com.obrito.lib.core.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrito.lib.core.jsbridge.JsStateWebClient;
import com.obrito.lib.core.jsbridge.interfaces.OnWebViewStateChangeListener;
import com.obrito.lib.core.uti.CoreLogUtil;

public class StateWebView extends JsWebView implements OnWebViewStateChangeListener {

    private JsStateWebClient webViewClient;

    private WebChromeClient webChromeClient;

    private boolean isLoading;

    /**
     * Holds a single pending URL. A second loadUrl during a load overwrites the first, so only the
     * latest one runs.
     */
    private String nextUrl;

    public StateWebView(Context context) {
        super(context);
    }

    public StateWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadUrl(String url) {

        // URLs containing "javascript:" anywhere skip the queue and run on the current page right
        // away.
        if (url.contains("javascript:")) {
            superLoadUrl(url);
        } else if (isLoading) {
            nextUrl = url;
            CoreLogUtil.d("CRH_MODULE", "wait load url while after WebView load finish .... ");
        } else {
            superLoadUrl(url);
        }
    }

    private void superLoadUrl(String url) {
        // Goes to JsWebView.loadUrl and skips this class's queue check.
        super.loadUrl(url);
    }

    @Override
    public void onPageStart(WebView webView, String url) {
        isLoading = true;
    }

    @Override
    public void onPageFinish(WebView webView) {
        // The flag is cleared before the pending URL loads. The next onPageStart sets it again.
        isLoading = false;
        if (!TextUtils.isEmpty(nextUrl)) {
            CoreLogUtil.d("CRH_MODULE", "load finished then  load next url:" + nextUrl);
            superLoadUrl(nextUrl);
            // Cleared after loading so the same URL is not loaded on a later finish.
            nextUrl = "";
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
        webChromeClient = client;
        // If the web client is not set yet, setWebViewClient adds this chrome client later.
        if (client instanceof OnWebViewStateChangeListener && webViewClient != null) {
            webViewClient.addWebViewPageStartListener((OnWebViewStateChangeListener) client);
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        if (client instanceof JsStateWebClient) {
            webViewClient = (JsStateWebClient) client;
            webViewClient.addWebViewPageStartListener(this);
            if (webChromeClient instanceof OnWebViewStateChangeListener) {
                webViewClient.addWebViewPageStartListener((OnWebViewStateChangeListener) webChromeClient);
            }
        }
    }
}
