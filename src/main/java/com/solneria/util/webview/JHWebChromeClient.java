/*
 * Routes a WebView page's file-upload requests to a WebChromeClientCallBack. The openFileChooser
 * overloads are not part of the public WebChromeClient API, and all of them end in the
 * two-argument one, with the accept type set to any when none is given. onShowFileChooser passes
 * the callback and the accept types on, and with no callback set each request is answered with
 * null.
 */
package com.solneria.util.webview;

import android.net.Uri;
import android.support.annotation.Keep;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

@Keep
public class JHWebChromeClient extends WebChromeClient {
    private WebChromeClientCallBack webChromeClientCallBack;

    public void setWebChromeClientCallBack(WebChromeClientCallBack webChromeClientCallBack) {
        this.webChromeClientCallBack = webChromeClientCallBack;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (webChromeClientCallBack != null) webChromeClientCallBack.fileChose(uploadMsg, acceptType);
        else uploadMsg.onReceiveValue(null);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "*/*");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (webChromeClientCallBack != null) webChromeClientCallBack.fileChose5(filePathCallback, fileChooserParams.getAcceptTypes());
        else filePathCallback.onReceiveValue(null);
        // Returning true tells WebView that the app owns the request and will call
        // filePathCallback itself.
        return true;
    }
}
