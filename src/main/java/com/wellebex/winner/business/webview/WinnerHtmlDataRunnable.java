/*
 * Loads the HTML built by WinnerHtmlCallback into WinnerHtmlActivity's web view on the UI thread,
 * as UTF-8 text/html with no base URL.
 */
package com.wellebex.winner.business.webview;

final class WinnerHtmlDataRunnable implements Runnable {
    final WinnerHtmlCallback callback;
    final String html;

    WinnerHtmlDataRunnable(WinnerHtmlCallback callback, String html) {
        this.callback = callback;
        this.html = html;
    }

    @Override
    public final void run() {
        this.callback.activity.webView.loadDataWithBaseURL(null, this.html, "text/html", "utf-8", null);
    }
}
