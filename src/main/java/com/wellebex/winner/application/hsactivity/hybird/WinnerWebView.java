/*
 * Wraps a WebView and an error panel in a vertical layout, with JavaScript and DOM storage turned
 * on, and switches between the two. WinnerWebViewClient calls loadUrl with the WEB_ERROR marker
 * when a load fails, which shows the panel, and tapping the panel reloads the last real address.
 * The view's tag, set by setIsOpenNewPage, tells the client to send link taps to another screen
 * instead of loading them here. The class also carries a presenter that the client runs once a
 * page finishes, and a regex URL whitelist with a cache of matches.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.wellebex.winner.application.hsactivity.trade.stockprice.WebHomeTradePresenter;
import com.wellebex.winner.data.constant.ConstantValue;
import com.bridelia.event.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共的WebView
 * 
 */
public class WinnerWebView extends LinearLayout {

    private Context context;

    private WinnerWebViewClient client;

    private WinnerChromeClient chrome;

    /**
     * This is a marker value, not a real address, and loadUrl checks for it by equality.
     */
    public static final String WEB_ERROR = "winner_web_error";

    private LinearLayout errorLayout;

    private WebView webView;

    /**
     * Last address given to loadUrl other than WEB_ERROR; tryLoad loads it again.
     */
    private String mUrl;

    private WebHomeTradePresenter webHomeTradePresenter;

    public WinnerWebView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public WinnerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public WinnerWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.winner_webview_layout, null);
        this.addView(view);

        webView = (WebView) view.findViewById(R.id.winner_webview);
        errorLayout = (LinearLayout) view.findViewById(R.id.error_info);
        errorLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                tryLoad();
            }
        });
        // The client keeps this wrapper so it can switch to the error page and reach the
        // presenter.
        this.client = new WinnerWebViewClient(context, this);
        this.chrome = new WinnerChromeClient();
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chrome);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    /**
     * 设置webview的stockPriceInteract处理类
     * 
     * @param webHomeTradePresenter
     *            webview的stockPriceInteract处理类
     */
    public void setWebHomeTradePresenter(WebHomeTradePresenter webHomeTradePresenter) {
        this.webHomeTradePresenter = webHomeTradePresenter;
    }

    /**
     * 获取webview的stockPriceInteract处理类
     * 
     * @return webview的stockPriceInteract处理类
     */
    public WebHomeTradePresenter getWebHomeTradePresenter() {
        return this.webHomeTradePresenter;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        webView.setDownloadListener(downloadListener);
    }

    /**
     * 设置是否在新页面中打开链接
     * 
     * @param pIsOpenNewPage
     */
    public void setIsOpenNewPage(boolean pIsOpenNewPage) {
        // Only whether the tag is null matters: WinnerWebViewClient.shouldOverrideUrlLoading
        // forwards links when it is not null.
        if (true == pIsOpenNewPage) {
            webView.setTag("isOpenNewPage");
        } else {
            webView.setTag(null);
        }
    }

    /**
     * 添加Js接口
     * 
     * @param object
     *            想要传过去的对象
     * @param func
     *            在Js 中调用的函数名
     */
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String func) {
        webView.addJavascriptInterface(object, func);
    }

    /**
     * 加载URL
     * 
     * @param pUrl
     */
    public void loadUrl(String pUrl) {
        // The error path loads a bundled error page but leaves mUrl as it was, so a retry goes
        // back to the page that failed.
        if (pUrl.equals(WEB_ERROR)) {
            webView.loadUrl("file:///android_asset/web_error/404x.html");
            errorLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            // Hides the error panel left over from an earlier failure before the page is shown
            // again.
            if (errorLayout.getVisibility() == View.VISIBLE) {
                errorLayout.setVisibility(View.GONE);
            }
            if (webView.getVisibility() == View.GONE) {
                webView.setVisibility(View.VISIBLE);
            }

            mUrl = pUrl;
            webView.loadUrl(mUrl);
        }
    }

    /**
     * 尝试加载URL
     */
    public void tryLoad() {
        // post queues the reload on the view's UI thread, so it runs after the current click
        // handling returns.
        this.post(new Runnable() {

            @Override
            public void run() {
                loadUrl(mUrl);
            }
        });
    }

    /**
     * 安全性白名单配置
     */

    private ArrayList<Pattern> whiteList = new ArrayList<Pattern>();
    /**
     * Holds only URLs that matched, because a miss is never stored, so a miss is checked against
     * every pattern again.
     */
    private HashMap<String, Boolean> whiteListCache = new HashMap<String, Boolean>();

    private void loadConfiguration() {
        // ConstantValue.whiteListUrl is added as regex text after the scheme.
        whiteList.add(Pattern.compile("^https?://" + ConstantValue.whiteListUrl));
    }

    /**
     * "*" allows any URL. A bare host such as example.com is quoted as a literal and may be
     * followed by a port and a path, with any subdomain allowed when subdomains is true. An origin
     * that starts with http has its scheme replaced by ^https?://, and the rest is used as regex
     * as written.
     */
    public void addWhiteListEntry(String origin, boolean subdomains) {
        Pattern highLevelDomainRegex;

        try {

            if (origin.compareTo("*") == 0) {
                highLevelDomainRegex = Pattern.compile(".*");
                whiteList.add(highLevelDomainRegex);
            } else if (subdomains) {
                if (origin.startsWith("http")) {
                    highLevelDomainRegex = Pattern.compile(origin.replaceFirst("https?://", "^https?://(.*\\.)?"));
                    whiteList.add(highLevelDomainRegex);
                } else {
                    highLevelDomainRegex = Pattern.compile("^https?://([^/?#]*\\.)?" + Pattern.quote(origin) + "(:\\d+)?([/?#].*)?$");
                    whiteList.add(highLevelDomainRegex);
                }
            } else {
                if (origin.startsWith("http")) {
                    highLevelDomainRegex = Pattern.compile(origin.replaceFirst("https?://", "^https?://"));
                    whiteList.add(highLevelDomainRegex);
                } else {
                    highLevelDomainRegex = Pattern.compile("^https?://" + Pattern.quote(origin) + "(:\\d+)?([/?#].*)?$");
                    whiteList.add(highLevelDomainRegex);
                }
            }

        } catch (Exception e) {
            // When the built regex is not valid, the error is printed and no entry is added.
            e.printStackTrace();
        }
    }

    public boolean isUrlWhiteListed(String url) {

        // A URL found in the cache returns true at once without running the patterns.
        if (this.whiteListCache.get(url) != null) {
            return true;
        }

        Iterator<Pattern> pit = whiteList.iterator();
        while (pit.hasNext()) {
            Pattern p = pit.next();
            Matcher m = p.matcher(url);
            // find looks anywhere in the URL, but every pattern built in this class except ".*"
            // starts with ^, so those match only from the start.
            if (m.find()) {
                this.whiteListCache.put(url, true);
                return true;
            }

        }
        return false;
    }

}
