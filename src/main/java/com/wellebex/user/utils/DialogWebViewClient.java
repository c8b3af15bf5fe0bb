/*
 * Shows an AlertDialog once its WebView finishes loading, but only if no load error was reported
 * first and the hosting Activity is not finishing; onReceivedError sets a flag that onPageFinished
 * checks.
 */
package com.wellebex.user.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载完成且未出错时显示对话框
 */
final class DialogWebViewClient extends WebViewClient {
    /**
     * Never reset, so after one error no later page finished on this client shows the dialog.
     */
    private boolean hasError;
    final Context context;
    final AlertDialog dialog;

    DialogWebViewClient(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        hasError = true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!hasError && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }
}
