/*
 * Reloads the current web page on tap. The button is made unclickable first so that repeated taps
 * cannot stack reloads; this listener never re-enables it.
 */
package com.wellebex.winner.business.webview;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final WebViewGeneralActivity activity;

    ReloadClickListener(WebViewGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.reloadButton.setClickable(false);
        this.activity.webView.reload();
    }
}
