package com.wellebex.winner.business.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.base.AbstractBaseActivity;

public class WinnerHtmlActivity extends AbstractBaseActivity {

    /**
     * Web容器
     */
    public WinnerWebView webView;

    /**
     * Url
     */
    public String url;

    protected String titleName = null;

    protected boolean forbidTitleUpdate;

    JsNormFunction jsFunction;

    /**
     * 初始化webview
     */
    @Override
    @SuppressLint({"JavascriptInterface"})
    protected void onWellebexInitPage() {
        webView = (WinnerWebView) findViewById(R.id.web_view);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        // The bridge is added before loadContent, so it exists for the first page.
        initJsBridge();


        String keyUrl = getIntent().getStringExtra("key_url");

        // key_url wins when it is non-empty, otherwise url is used; a null result leaves the page
        // blank.
        url = TextUtils.isEmpty(keyUrl) ? getIntent().getStringExtra("url") : keyUrl;

        forbidTitleUpdate = getIntent().getBooleanExtra("forbid_update_title_with_h5", false);
        titleName = getIntent().getStringExtra("title_name");
        // title_name falls back to activity_title_key; if both are missing, getCustomeTitle uses
        // the app name.
        if(TextUtils.isEmpty(titleName)){
            titleName = getIntent().getStringExtra("activity_title_key");
        }

        loadContent();
    }


    protected void loadContent() {
        if (null != url) {
            if (url.startsWith("richtext://")) {
                String urlRichString = url.substring("richtext://".length()).replace("?", "&");
                String serv = ServerAddr.getServerAddr("/info/content/get");
                OkHttpUtils.getEnqueue(String.format("%s?content_id=%s", serv, urlRichString), new WinnerHtmlCallback(this));
            } else {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    webView.loadUrl(url);
                }
            }
        }
    }

    protected void initJsBridge() {
        jsFunction = new JsNormFunction(this,this.webView);
        webView.addJavascriptInterface(
                jsFunction, "winner");
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        // Relies on webView and jsFunction already being set by onWellebexInitPage. The title is
        // stretched to full width, and unless forbid_update_title_with_h5 is set, the web view's
        // clients write page titles into it.
        ViewGroup.LayoutParams layoutParams = mHeaderView.getTitleView().getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mHeaderView.getTitleView().setLayoutParams(layoutParams);
        if (!forbidTitleUpdate) {
            webView.setTitleView(mHeaderView.getTitleView());
        }
        jsFunction.setHeaderView(mHeaderView);
    }

    @Override
    protected void onSetContentView(Context context, ViewGroup content) {
        View.inflate(this, R.layout.winner_html_activity, getMainLayout());
    }

    @Override
    public CharSequence getCustomeTitle() {
        return titleName == null ? getResources().getString(R.string.app_name) : titleName;
    }

    @Override
    public void exit() {
        // Back goes through web history first; the base exit only runs once no earlier page is
        // left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.exit();
        }
    }

    @Override
    public void finish() {
        runOnUiThread(new WinnerHtmlSetupRunnable(this));
        super.finish();
    }
}
