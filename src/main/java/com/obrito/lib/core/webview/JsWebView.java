/*
 * Sets up a JavaScript-enabled WebView when it is built, and routes JavaScript bridge registration
 * through JsBridgeManager. API objects passed to registerApi must come before registerJs, which
 * marks injection complete; later registerApi calls throw. The user agent is kept in a field and
 * can be extended or replaced. An InjectedChromeClient always ends up with the current file
 * chooser listener, whichever of the two is set first. release unregisters from the bridge,
 * detaches the view and destroys it.
 */
package com.obrito.lib.core.webview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obrito.lib.core.info.IServerContent;
import com.obrito.lib.core.jsbridge.InjectedChromeClient;
import com.obrito.lib.core.jsbridge.JsBridgeException;
import com.obrito.lib.core.jsbridge.JsBridgeManager;
import com.obrito.lib.core.jsbridge.interfaces.ProgressChangListener;
import com.obrito.lib.core.jsbridge.interfaces.ShowFileChooserListener;
import com.obrito.lib.core.jsbridge.util.JsBridgeLogUtil;

public class JsWebView extends WebView {
    private WebSettings webSettings;
    /**
     * Appended to the system user agent by init. Only views built after this is set get it.
     */
    public static String defaultUseAgent = "";
    private String appCacheDir = "";
    private String userAngent;
    private IServerContent mServerContent;
    /**
     * Set by registerJs. Once true, registerApi throws.
     */
    private boolean isInjectComplete = false;
    private ProgressChangListener progressChangListener;
    private InjectedChromeClient mInjectedChromeClient;
    private ShowFileChooserListener showFileChooserListener;

    public JsWebView(Context context) {
        super(context);
        init();
    }

    public JsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so every instance gets the same settings.
     */
    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is turned on only when the app is built
            // debuggable.
            setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");

        webSettings = getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 100 percent keeps page text at its own size, whatever font scale the system uses.
        webSettings.setTextZoom(100);

        // Captures the system's default agent first so addUserAgent can append to it.
        userAngent = webSettings.getUserAgentString();
        if (!TextUtils.isEmpty(defaultUseAgent)) {
            addUserAgent(defaultUseAgent);
        }

        webSettings.setDomStorageEnabled(true);   // 开启DOM storage API 功能
        // A private app directory obtained from getDir. It is exposed through getAppCacheDir.
        appCacheDir = getContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSaveFormData(false);  //不保存表单数据
        webSettings.setSavePassword(false);  //不保存密码
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false); //禁止 javascript 读取 file资源
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false); //禁止 file 页面访问任意来源
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);  //不允许https/http混合内容
        }

    }

    public String getAppCacheDir() {
        return appCacheDir;
    }

    /**
     * Precondition: call this before registerJs, otherwise a JsBridgeException is thrown.
     */
    public <T> void registerApi(T t) {
        if (isInjectComplete) {
            throw new JsBridgeException("must register api before registerJs");
        }

        JsBridgeManager.getInstance().registerJsApi(this, t);
    }

    public void registerJs() {
        // Passes the listener held at this moment, so setProgressChangListener must be called
        // before this for the manager to receive it.
        JsBridgeManager.getInstance().registerWebView(this, progressChangListener);
        isInjectComplete = true;
    }

    public void setProgressChangListener(ProgressChangListener progressChangListener) {
        this.progressChangListener = progressChangListener;
    }

    public void addUserAgent(String userAgent) {
        // Appends with no separator, so "UA" plus "X" gives "UAX". Repeated calls keep adding.
        userAngent = userAngent + userAgent;
        webSettings.setUserAgentString(userAngent);
        JsBridgeLogUtil.d("userAgent :" + userAngent);
    }

    /**
     * 设置userAgent
     * @param userAgent
     */
    public void setUserAgent(String userAgent) {
        // Replaces the whole string, including the system default. Later addUserAgent calls append
        // to this value.
        userAngent = userAgent;
        webSettings.setUserAgentString(userAngent);
        JsBridgeLogUtil.d("userAgent :" + userAngent);
    }

    public String getUserAngent() {
        return userAngent;
    }

    public void release() {
        // Order matters: unregister from the bridge, detach from the parent, clear child views,
        // then destroy. The view must not be used afterwards.
        JsBridgeManager.getInstance().unRegisterJsApi(this);
        ViewGroup vg = (ViewGroup) getParent();
        if (null != vg) {
            vg.removeView(this);
        }

        removeAllViews();
        destroy();
        JsBridgeLogUtil.d("JSWebView  destroy");
    }

    @Override
    public void loadUrl(String url) {
        // Plain loadUrl always logs the full URL.
        loadUrl(url, true);
    }


    /**
     * With isLogUrl false, only the URL's length goes to the log, not its text.
     */
    public void loadUrl(String url, boolean isLogUrl) {
        super.loadUrl(url);
        if (isLogUrl) {
            JsBridgeLogUtil.d("JsWebView load url:" + url);
        } else {
            JsBridgeLogUtil.d("JsWebView load url length:" + url.length());
        }
    }

    private void superLoadUrl() {

    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
        // Keeps the client so that a listener set later can still reach it, and hands it any
        // listener already set.
        if (client instanceof InjectedChromeClient) {
            mInjectedChromeClient = (InjectedChromeClient) client;
            mInjectedChromeClient.setShowFileChooserListener(showFileChooserListener);
        }
    }

    public void setShowFileChooserListener(ShowFileChooserListener showFileChooserListener) {
        this.showFileChooserListener = showFileChooserListener;
        // Covers the case where the chrome client was set before the listener.
        if(mInjectedChromeClient != null){
            mInjectedChromeClient.setShowFileChooserListener(showFileChooserListener);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public IServerContent getServerContent() {
        return mServerContent;
    }

    public void setServerContent(IServerContent serverContent) {
        mServerContent = serverContent;
    }
}
