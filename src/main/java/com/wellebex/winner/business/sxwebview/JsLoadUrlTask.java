/*
 * Runnable that loads a URL into the function's web view. A URL that Tools.isEmpty reports as
 * empty leaves the web view untouched.
 */
package com.wellebex.winner.business.sxwebview;

import com.wellebex.common.utils.Tools;

final class JsLoadUrlTask implements Runnable {

    final SxJsFunction function;
    final String url;

    JsLoadUrlTask(SxJsFunction function, String url) {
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
