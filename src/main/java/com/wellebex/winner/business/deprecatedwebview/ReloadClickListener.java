/*
 * Bound to the reload button on WinnerWebView's network-error panel; a tap queues a reload of the
 * last URL through tryLoad.
 */
package com.wellebex.winner.business.deprecatedwebview;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final WinnerWebView owner;

    ReloadClickListener(WinnerWebView winnerWebView) {
        this.owner = winnerWebView;
    }

    @Override
    public final void onClick(View view) {
        this.owner.tryLoad();
    }
}
