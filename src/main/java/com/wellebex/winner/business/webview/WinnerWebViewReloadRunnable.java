/*
 * Reloads the page last stored in currentUrl. TextUtils.isEmpty covers both null and empty, so
 * either makes this a no-op.
 */
package com.wellebex.winner.business.webview;

import android.text.TextUtils;

final class WinnerWebViewReloadRunnable implements Runnable {
    final WinnerWebView webView;

    WinnerWebViewReloadRunnable(WinnerWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(this.webView.currentUrl)) {
            this.webView.loadUrl(this.webView.currentUrl);
        }
    }
}
