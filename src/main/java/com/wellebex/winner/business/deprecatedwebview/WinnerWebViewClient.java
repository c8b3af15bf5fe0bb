package com.wellebex.winner.business.deprecatedwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.winner.business.base.AbstractBaseActivity;

public final class WinnerWebViewClient extends WebViewClient {

    private Context context;
    private WinnerWebView webContainer;

    public WinnerWebViewClient(Context context, WinnerWebView webContainer) {
        this.context = context;
        this.webContainer = webContainer;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The marker string makes WinnerWebView show its error panel while keeping currentUrl for
        // the reload button.
        webContainer.loadUrl("winner_web_error");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        handler.cancel();
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LogUtils.e("test", "shouldOverrideUrlLoading---" + url);
        boolean result = false;
        if(url == null) {
            result = super.shouldOverrideUrlLoading(webView, "");
        } else if (url.equals("http://hs.app.backlocation.com/")) {
            ((Activity)context).finish();
            result = true;
        } else if(url.startsWith("android://")){
            result = true;
        } else {
            // When the WebView was tagged with a Bundle through setWebViewTag, the link opens
            // through ForwardUtils with that bundle and a url extra rather than loading in this
            // view.
            Object tag = webView.getTag();
            if (tag != null && tag instanceof Bundle) {
                Intent intent = new Intent();
                intent.putExtras((Bundle) tag);
                intent.putExtra("url", url);
                ForwardUtils.forward(context, "1-825", intent);
                result = true;
            } else {
                result = super.shouldOverrideUrlLoading(webView, url);
            }
        }
        return result;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (context instanceof AbstractBaseActivity) {
            ((AbstractBaseActivity) context).dismissProgressDialog();
        }
        // Running the presenter and then clearing it means stockPriceInteract fires only on the
        // first page finish after each setWebHomeTradePresenter call.
        DeWinnerWebInterface homePresenter = webContainer.getWebHomeTradePresenter();
        if (homePresenter != null) {
            homePresenter.stockPriceInteract();
            webContainer.setWebHomeTradePresenter(null);
        }
    }
}
