/*
 * Loads the activity's url field into its web view after WebMessageHandler has appended the
 * content parameter.
 */
package com.wellebex.winner.business.sxwebview;

final class LoadContentUrlRunnable implements Runnable {

    final WebMessageHandler handler;

    LoadContentUrlRunnable(WebMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.activity.webView.loadUrl(handler.activity.url);
    }
}
