/*
 * Replaces WinnerHtmlActivity's page with the bundled asset error page after the HTML request
 * fails or returns an error status.
 */
package com.wellebex.winner.business.webview;

final class WinnerHtmlErrorRunnable implements Runnable {
    final WinnerHtmlCallback callback;

    WinnerHtmlErrorRunnable(WinnerHtmlCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.webView.loadUrl("file:///android_asset/web_error/404x.html");
    }
}
