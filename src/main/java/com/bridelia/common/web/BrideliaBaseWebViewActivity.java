/*
 * A page made of the shared action bar above a WebView that fills the rest of the screen. It reads
 * the title and url from the intent and hides the right button. The bar's back button and the
 * system back key both go through onBackPressed, which steps back through web history before
 * leaving.
 */
package com.bridelia.common.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bridelia.common.BrideliaBaseActionBar;
import com.bridelia.common.base.BrideliaBaseActivity;

/**
 * 通用网页页面：extra "title" 为标题，"url" 为页面地址
 */
public class BrideliaBaseWebViewActivity extends BrideliaBaseActivity {
    protected BrideliaBaseActionBar actionBar;
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        actionBar = new BrideliaBaseActionBar(this);
        root.addView(actionBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
        webView = new WebView(this);
        // Height 0 with weight 1 makes the WebView take all the space below the 48 dp bar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        String title = getIntent().getStringExtra("title");
        actionBar.setTitle(title == null ? "" : title);
        actionBar.setRightBtnVisible(View.GONE);
        // Replaces the bar's default finish, so the back button also walks web history first.
        actionBar.setReturnBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With a client set, links clicked in the page load inside this WebView instead of opening
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url extra the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
