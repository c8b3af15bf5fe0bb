/*
 * Loads the error page bundled in the app assets into the activity's web view when fetching
 * content fails.
 */
package com.wellebex.winner.business.sxwebview;

final class LoadErrorPageRunnable implements Runnable {

    final HtmlContentCallback handler;

    LoadErrorPageRunnable(HtmlContentCallback handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.activity.webView.loadUrl("file:///android_asset/web_error/404x.html");
    }
}
