/*
 * Hides the web view's zoom buttons and stops jsFunction when one is present; with a null
 * jsFunction, only the zoom change happens.
 */
package com.wellebex.winner.business.webview;

final class WinnerHtmlSetupRunnable implements Runnable {
    final WinnerHtmlActivity activity;

    WinnerHtmlSetupRunnable(WinnerHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.webView.getSettings().setDisplayZoomControls(false);
        if (this.activity.jsFunction != null) {
            this.activity.jsFunction.stop();
        }
    }
}
