/*
 * Copies each page title the web view reports into an optional TextView. It skips titles that
 * start with 'http' or end with '</html>', since these are URL-like or markup text. Nothing is
 * shown until setTitleView is called.
 */
package com.wellebex.winner.business.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

public final class TitleChromeClient extends WebChromeClient {
    private TextView titleView;

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (!(this.titleView == null || title == null || title.startsWith("http") || title.endsWith("</html>"))) {
            this.titleView.setText(title);
        }
    }

    public final void setTitleView(TextView titleTextView) {
        this.titleView = titleTextView;
    }
}
