/*
 * Decides how the wrapped WebView reacts to load events. Load errors switch WinnerWebView to its
 * error panel, and SSL errors cancel the load. A tapped link is closed, dropped, forwarded to
 * screen "1-18-5", or left to the WebView. When a page finishes, the client runs any pending
 * presenter once and closes a progress dialog that is showing.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.stockprice.WebHomeTradePresenter;
import com.wellebex.winner.tools.ForwardUtils;

@SuppressLint("NewApi")
public class WinnerWebViewClient extends WebViewClient {

    private Context context;

    private WinnerWebView winnerWebView;

    public WinnerWebViewClient(Context context, WinnerWebView winnerWebView) {
        this.context = context;
        this.winnerWebView = winnerWebView;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        winnerWebView.loadUrl(WinnerWebView.WEB_ERROR);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // cancel refuses the request whenever the certificate check fails.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String pUrl) {
        // 打开新网页时不使用浏览器加载
        if (null == pUrl) {
            return super.shouldOverrideUrlLoading((WebView) null, (String) null);
        }

        // This exact address acts as a close signal: the hosting screen finishes, which needs
        // context to be an Activity.
        if (pUrl.equals("http://hs.app.backlocation.com/")) {
            ((Activity) context).finish();
            return true;
        }

        if (pUrl.startsWith("android://")) {
            return true;
        }
        // A non-null tag comes from setIsOpenNewPage(true), so the link opens on another screen
        // and this page stays as it is.
        if (view.getTag() != null) {
            Intent intent = new Intent();
            intent.putExtra("url", pUrl);
            ForwardUtils.forward(context, "1-18-5", intent);
            return true;
        }
        // The default returns false, so the WebView loads the link itself.
        return super.shouldOverrideUrlLoading(view, pUrl);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebHomeTradePresenter webHomeTradePresenter = winnerWebView.getWebHomeTradePresenter();
        if (webHomeTradePresenter != null) {
            webHomeTradePresenter.stockPriceInteract();
            // Clearing the presenter means stockPriceInteract runs only for the first page that
            // finishes after the presenter was set.
            winnerWebView.setWebHomeTradePresenter(null);
        }
        if (context instanceof AbstractActivity && ((AbstractActivity) context).isProgressDialogShowing()) {
            ((AbstractActivity) context).dismissProgressDialog();
        }
    }
}
