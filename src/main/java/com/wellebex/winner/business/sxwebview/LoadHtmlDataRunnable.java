/*
 * Loads an HTML string into the activity's web view as base64 data on the UI thread.
 */
package com.wellebex.winner.business.sxwebview;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

final class LoadHtmlDataRunnable implements Runnable {

    final HtmlContentCallback handler;
    final String html;

    LoadHtmlDataRunnable(HtmlContentCallback handler, String html) {
        this.handler = handler;
        this.html = html;
    }

    @Override
    public final void run() {
        // Base64 of the UTF-8 bytes stops loadData from misreading '#', '%' or non-ASCII text.
        // NO_WRAP keeps line breaks out of the encoded data.
        String encoded = Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        handler.activity.webView.loadData(encoded, "text/html; charset=utf-8", "base64");
    }
}
