/*
 * Hides the web view's on-screen zoom buttons; pinch zoom is not changed by this setting.
 */
package com.wellebex.winner.business.webview;

final class WebViewZoomDisableTask implements Runnable {
    final WebViewGeneralActivity activity;

    WebViewZoomDisableTask(WebViewGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.webView.getSettings().setDisplayZoomControls(false);
    }
}
