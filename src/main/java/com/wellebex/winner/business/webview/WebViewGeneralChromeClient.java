/*
 * Feeds page titles and load progress from the web view back into WebViewGeneralActivity.
 */
package com.wellebex.winner.business.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.utils.URLParse;

final class WebViewGeneralChromeClient extends WebChromeClient {
    final WebViewGeneralActivity activity;

    WebViewGeneralChromeClient(WebViewGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (title != null && !title.startsWith("http") && this.activity.noTitle && Tools.isEmpty(this.activity.title) && this.activity.url != null && !this.activity.url.contains(title)) {
            this.activity.mHeaderView.setTitle(title);
        }
        // In this branch the title is always kept as fallbackTitle. shareLink takes the
        // 'sharetitle' query parameter when the page URL mentions it.
        if (Tools.isSXZQ()) {
            if (view.getUrl().contains("sharetitle")) {
                this.activity.shareLink = URLParse.getParameter(view.getUrl(), "sharetitle");
            }
            this.activity.fallbackTitle = title;
        }
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // When no helper is set, the progress value is simply dropped.
        if (this.activity.slowProgressHelper != null) {
            this.activity.slowProgressHelper.setProgress(newProgress);
        }
    }
}
