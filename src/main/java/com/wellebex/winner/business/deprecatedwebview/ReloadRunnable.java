/*
 * Posted by tryLoad; loads the WinnerWebView's last real URL again through loadUrl, which also
 * hides the error panel.
 */
package com.wellebex.winner.business.deprecatedwebview;

final class ReloadRunnable implements Runnable {
    final WinnerWebView owner;

    ReloadRunnable(WinnerWebView winnerWebView) {
        this.owner = winnerWebView;
    }

    @Override
    public final void run() {
        this.owner.loadUrl(this.owner.currentUrl);
    }
}
