/*
 * When run, loads the given URL into the web view held by the given function, and skips the call
 * when Tools.isEmpty reports the URL empty.
 */
package com.wellebex.winner.business.sxwebview;

import com.wellebex.common.utils.Tools;

final class JsLoadUrlRunnable implements Runnable {

    final SxJsFunction function;
    final String url;

    JsLoadUrlRunnable(SxJsFunction function, String url) {
        this.function = function;
        this.url = url;
    }

    @Override
    public final void run() {
        if (!Tools.isEmpty(url)) {
            function.mWebView.loadUrl(url);
        }
    }
}
