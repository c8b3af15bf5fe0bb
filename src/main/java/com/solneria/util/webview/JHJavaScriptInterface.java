/*
 * Lets a page's JavaScript send a string to the app. sendApp, which runs on a WebView thread, logs
 * it and posts it to the constructor's Handler as a Message with what 80000 and the string in obj.
 */
package com.solneria.util.webview;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Keep;
import android.util.Log;
import android.webkit.JavascriptInterface;

@Keep
public class JHJavaScriptInterface {
    private static final String TAG = "JinhuiJSInterface";
    private Handler handler;
    public JHJavaScriptInterface(Handler _handler) {
        handler = _handler;
    }

    @JavascriptInterface
    public void sendApp(String params) {
        Log.e(TAG, params);
        Message message = new Message();
        message.obj = params;
        message.what = 80000;
        handler.sendMessage(message);
    }
}
