/*
 * WebView subclass that applies fixed settings and installs its own WinnerWebViewClient and
 * TitleChromeClient at construction. loadUrl filters URLs and tags network hosts with an
 * appversion cookie. It also tracks a simple page life cycle: createPage marks a page loaded and
 * resumePage fires onWebResume once per cycle. stopPage and reload reopen the cycle, and exitPage
 * notifies both script and listener. Callers reach the stored clients through setWhites and
 * setTitleView.
 */
package com.wellebex.winner.business.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.utils.WidgetTools;

public class WinnerWebView extends WebView {

    private OnWinnerWebViewLiveListener liveListener;
    private WinnerWebViewClient liveWebViewClient;
    private TitleChromeClient liveChromeClient;
    /**
     * pageLoaded is set by createPage and consumed by resumePage. resumed blocks repeat
     * onWebResume calls until stopPage or reload clears it.
     */
    private boolean pageLoaded = false, resumed = false;
    /**
     * Lets createPage schedule the JS-ready runnable only for the first real page.
     */
    private boolean firstLoad = true;
    private String from;

    /**
     * Last network URL passed to loadUrl; javascript: and other URLs leave it unchanged.
     */
    String currentUrl;

    public WinnerWebView(Context context) {
        super(context);
        initSettings();
    }

    public WinnerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public WinnerWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    @SuppressLint("NewApi")
    private void initSettings() {
        liveWebViewClient = new WinnerWebViewClient();
        this.setWebViewClient(liveWebViewClient);
        liveChromeClient = new TitleChromeClient();
        this.setWebChromeClient(liveChromeClient);
        WebSettings settings = this.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);

        // Single-column layout with overview mode fits wide pages to the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// File URLs may not reach other files or origins, and from Lollipop on, mixed HTTP content
		// on HTTPS pages is refused.
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowUniversalAccessFromFileURLs(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 修改字体大小
        if (WidgetTools.isMethodsCompat(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
            settings.setTextZoom(100);
        } else {
            settings.setTextSize(WebSettings.TextSize.NORMAL);
        }

        // 移除密码搜索，防止密码泄露
		removeJavascriptInterface("accessibility");
		removeJavascriptInterface("accessibilityTraversal");
		removeJavascriptInterface("searchBoxJavaBridge");
    }


    public void setWhites(String[] whites) {
        liveWebViewClient.setAllowedUrls(whites);
    }

    public void setTitleView(TextView view) {
        liveWebViewClient.setTitleView(view);
        liveChromeClient.setTitleView(view);
    }

    @Override
    public void loadUrl(String url) {
		// Any URL containing "../" is dropped without loading.
		if (-1 != url.indexOf("../")) {
			return;
		}
        // winner_web_error is a sentinel: the local error asset is shown and the listener is told
        // through onWebError.
        if (url != null && url.equals("winner_web_error")) {
            super.loadUrl(WebViewGeneralActivity.WEB_ERROR_URL);
            if (liveListener != null) {
                liveListener.onWebError();
            }
        } else {

            if (URLUtil.isNetworkUrl(url)) {
                currentUrl = url;
                String cut = currentUrl;
                if (!Tools.isEmpty(cut) && cut.startsWith("http")) {
                    CookieSyncManager.createInstance(HsConfiguration.getInstance().getContext());
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    cut = cut.replace("http://", "").replace("https://", "");
                    if (cut.contains("/")) {
                        cut = cut.substring(0, cut.indexOf('/'));
                    }

                    cookieManager.setCookie(cut, "appversion=6.4.3.0");
                    // Before API 21 cookies are persisted with CookieSyncManager.sync; from API 21
                    // on, CookieManager.flush is used.
                    if (Build.VERSION.SDK_INT < 21) {
                        CookieSyncManager.getInstance().sync();
                    } else {
                        CookieManager.getInstance().flush();
                    }
                }
            }
            // Non-network URLs, such as javascript: calls, reach the WebView without cookie
            // handling.
            super.loadUrl(url);
        }
    }

    /**
     * 尝试重新加载
     */
    public void tryLoad() {
        // Posted so the reload runs on the view's message queue after the current work.
        post(new WinnerWebViewReloadRunnable(this));
    }

    /**
     * 完成页面加载，生成
     */
    public void createPage() {
        String url = this.getUrl();
        // The error asset page never counts as loaded.
        if (url == null || !url.equals(WebViewGeneralActivity.WEB_ERROR_URL)) {
            if (firstLoad) {
                firstLoad = false;
                // The JS-ready runnable fires 500 ms after the first real page only.
                postDelayed(new WinnerWebViewJsReadyRunnable(this), 500);
            }
            pageLoaded = true;
            resumePage();
        }
    }

    /**
     * 通知Web对象已经载入，可执行相关操作
     */
    public void resumePage() {
        // Trace: createPage sets pageLoaded, then this call sets resumed, clears pageLoaded and
        // calls onWebResume. A second call does nothing until stopPage or reload clears resumed
        // and another createPage sets pageLoaded.
        if (pageLoaded && !resumed) {
            resumed = true;
            pageLoaded = false;
            if (liveListener != null) {
                liveListener.onWebResume();
            }
        }
    }

    /**
     * 通知Web对象需要停止
     */
    public void stopPage() {
        resumed = false;
        if (liveListener != null) {
            liveListener.onWebStop();
        }
    }

    public void exitPage() {
        // Tells the page script it is exiting before the listener releases resources.
        this.loadUrl("javascript:appCallBack({type:4});");
        if (liveListener != null) {
            liveListener.onWebExit();
        }
    }

    public void share() {
        this.loadUrl("javascript:share()");
    }

    public void setOnWinnerWebViewLiveListener(OnWinnerWebViewLiveListener live) {
        this.liveListener = live;
    }

    @Override
    public void reload() {
        // Clearing resumed lets createPage for the reloaded page fire onWebResume again.
        resumed = false;
        super.reload();
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public interface OnWinnerWebViewLiveListener {
        /**
         * 
         * <p>
         * 描述：如果被加载的内容有逻辑需要初始化，请在此实现
         */
        public void onWebResume();

        /**
         * 
         * <p>
         * 描述：切出当前页面，停止对应的逻辑
         */
        public void onWebStop();

        /**
         * 
         * <p>
         * 描述：退出状态，相关资源的释放请在此处实现，并移除相关监听
         */
        public void onWebExit();

        /**
         * 
         * <p>
         * 描述：加载错误，一版为网络错误
         */
        public void onWebError();
    }

}
