/*
 * Runs on the UI thread after an HTML request fails and switches the activity's web view to an
 * error page bundled in the app assets.
 */
package com.wellebex.winner.business.webview;

final class ErrorPageRunnable implements Runnable {
    final HtmlLoadCallback callback;

    ErrorPageRunnable(HtmlLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.webView.loadUrl("file:///android_asset/web_error/404x.html");
    }
}
