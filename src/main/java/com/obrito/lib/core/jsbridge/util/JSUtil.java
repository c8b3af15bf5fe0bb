package com.obrito.lib.core.jsbridge.util;

import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.webview.WebViewManager;

import org.json.JSONObject;

/**
 * Calls JavaScript in a WebView, always on the UI thread.
 */
public class JSUtil {

    /**
     * Calls function fun with the given arguments, each passed as a JS string literal; for example
     * fun "cb" with "a" gives javascript:cb("a").
     */
    public static void callJSFunc(WebView webView, String fun, String... params) {
        if (webView == null || TextUtils.isEmpty(fun)) {
            return;
        }
        StringBuilder builder = new StringBuilder(fun).append('(');
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    builder.append(',');
                }
                builder.append(JSONObject.quote(params[i]));
            }
        }
        builder.append(')');
        callJSFunc(webView, builder.toString());
    }

    /**
     * Calls fun with one argument in the top registered WebView.
     */
    public static void callJSFunc(String fun, String param) {
        callJSFunc(WebViewManager.getInstance().getTopWebView(), fun, param);
    }

    /**
     * Runs a whole JS statement in the top registered WebView.
     */
    public static void callJSFunc(String js) {
        callJSFunc(WebViewManager.getInstance().getTopWebView(), js);
    }

    private static void callJSFunc(final WebView webView, String js) {
        if (webView == null || TextUtils.isEmpty(js)) {
            JsBridgeLogUtil.e("no WebView to call js: " + js);
            return;
        }
        final String script = js.startsWith("javascript:") ? js : "javascript:" + js;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(script);
        } else {
            CRHAppCore.runUIThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(script);
                }
            });
        }
    }
}
