/*
 * Shows the trading registration page in a WebView. onCreate injects the view, configures the
 * WebView through WebViewSettingUtil with a JsObj bridge and an empty page-finished callback, then
 * loads the fixed registration address. A page call to join reaches the activity's join, which
 * shows a toast when the app user is not logged in.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bridelia.event.R;
import com.bridelia.stockscontest.base.BaseActivity;
import com.bridelia.stockscontest.data.user.UserModel;
import com.bridelia.stockscontest.util.WebViewSettingUtil;

/**
 * 注册界面
 */
public class DealRegisterWebActivity extends BaseActivity{

    private static final String DEAL_REGISTER_DEFAULT_URL = "https://deal-register.example/p/p/register";

    @ViewInject(R.id.wv_deal_register_activity_view)
    private WebView   registerWv;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_deal_register_webview);

        ViewUtils.inject( this );

        // webView初始化设置
        JsObj jsObj = new JsObj();
        WebViewSettingUtil.setWebViewSetting( this, registerWv, jsObj, new WebViewSettingUtil.IOnPageFinished() {
            @Override
            public void onPageFinished() {

            }
        } );

        // 加载交易注册页面
        registerWv.loadUrl(DEAL_REGISTER_DEFAULT_URL);
    }


    private void join() {
        if ( !UserModel.instance().isLogin() ) {
            showToast("DealRegisterWebActivity");


        }

    }


    /**
     * Bridge given to WebViewSettingUtil; only its JavascriptInterface-annotated methods can be
     * called from page script.
     */
    class JsObj {

        @JavascriptInterface
        public void join() {
            DealRegisterWebActivity.this.join();
        }

    }



}
