/*
 * Runs JavaScript in the WinnerWebView that creates a custom DOM event and dispatches it on
 * document, reaching any listeners the page registered for it.
 */
package com.wellebex.winner.business.webview;

import android.os.Build;

final class WinnerWebViewJsReadyRunnable implements Runnable {
    final WinnerWebView webView;

    WinnerWebViewJsReadyRunnable(WinnerWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        // Fires the page's 'hsAppReady' event
        if (Build.VERSION.SDK_INT >= 19) {
            this.webView.evaluateJavascript("var devicereadyevent= document.createEvent('Events');devicereadyevent.initEvent('hsAppReady', false, false);document.dispatchEvent(devicereadyevent);", null);
        } else {
            this.webView.loadUrl("javascript:var devicereadyevent= document.createEvent('Events');devicereadyevent.initEvent('hsAppReady', false, false);document.dispatchEvent(devicereadyevent);");
        }
    }
}
