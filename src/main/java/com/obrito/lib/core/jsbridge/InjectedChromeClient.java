/*
 * Bridges page JavaScript to Java. It injects the preload interface script once load progress
 * passes 25, and it routes every prompt call to JsCallJava, returning the result as the prompt
 * value. Progress is tracked to decide when to inject and is forwarded to an optional listener.
 * onPageStart re-injects when a new page starts while the current load is still in progress.
 */
package com.obrito.lib.core.jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.obrito.lib.core.jsbridge.interfaces.OnWebViewStateChangeListener;
import com.obrito.lib.core.jsbridge.interfaces.ProgressChangListener;
import com.obrito.lib.core.jsbridge.util.JsBridgeLogUtil;
import com.obrito.lib.core.webview.JsWebView;

public class InjectedChromeClient extends ShowFileChooserWebChromeClient implements OnWebViewStateChangeListener {


    private JsCallJava mJsCallJava;
    /**
     * True once the script has been injected for the current load; cleared when progress drops to
     * 25 or below.
     */
    private boolean mIsInjectedJS;

    /**
     * 0-100
     */
    private int mCurrentProgress;

    private ProgressChangListener mProgressChangListener;

    public InjectedChromeClient(String injectedName) {
        mJsCallJava = new JsCallJava(injectedName);
    }

    public InjectedChromeClient(String injectedName, ProgressChangListener changListener) {
        mJsCallJava = new JsCallJava(injectedName);
        mProgressChangListener = changListener;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming and returning true suppresses the default alert dialog.
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // webview预加载
        mCurrentProgress = progress;
        // Example: updates of 10, 30 and 70 inject only at 30; a new load reporting 10 clears the
        // flag, so the next value above 25 injects again.
        if (progress <= 25) {
            mIsInjectedJS = false;
        } else if (progress > 25 && !mIsInjectedJS) {
            if (view instanceof JsWebView) {
                ((JsWebView) view).loadUrl(mJsCallJava.getPreloadInterfaceJS(), false);
            } else {
                view.loadUrl(mJsCallJava.getPreloadInterfaceJS());
            }
            mIsInjectedJS = true;
            JsBridgeLogUtil.d("load Js success-------");
        }

        if (mProgressChangListener != null) {
            mProgressChangListener.onProgressChanged(view, progress);
        }


        super.onProgressChanged(view, progress);
    }


    @Override
    public boolean onJsPrompt(WebView view, String url, String javaMethodSign, String
            defaultValue, JsPromptResult result) {

        // 将 prompt 消息交给 JsCallJava 处理
        result.confirm(mJsCallJava.call(view, javaMethodSign));
        // Returning true tells the WebView the prompt was handled, so no prompt dialog appears.
        return true;
    }


    /**
     * 页面开始加载且进度处于 25 到 100 之间时，再次注入 js
     */
    @Override
    public void onPageStart(WebView webView, String url) {
        // Clearing the flag after injecting lets the next progress update above 25 inject again.
        if (mCurrentProgress > 25 && mCurrentProgress < 100) {
            webView.loadUrl(mJsCallJava.getPreloadInterfaceJS());
            JsBridgeLogUtil.d("load Js success-------");
            mIsInjectedJS = false;
        }
    }

    @Override
    public void onPageFinish(WebView webView) {

    }
}
