/*
 * Hosts a CordovaWebView that loads the bundled index page and records the screen size in static
 * fields. It registers itself as WinnerApplication's main activity (when that is the application
 * object) and in MainApplication's activity list. A fresh MAIN-intent launch also starts
 * SplashActivity above it, and onDestroy undoes both registrations.
 */
package com.bridelia.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import org.apache.cordova.CordovaWebView;

/**
 * 活动模块主页面（混合页面容器）：页面显示在 mWebview 中，其他页面通过 WinnerApplication.getMainActivity()
 * 向页面发送事件；同时记录屏幕尺寸供其他页面使用
 */
public class MainActivity extends Activity {
    /** 页面入口 */
    public static final String START_URL = "file:///android_asset/www/index.html";

    /**
     * Pixel sizes are refreshed in every onCreate and stay 0 until the first one runs.
     */
    public static int screenWidth;
    public static int screenHeight;

    public CordovaWebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        mWebview = new CordovaWebView(this);
        setContentView(mWebview);
        // The instanceof check lets this activity run under a different application class; in that
        // case no main activity is registered.
        if (getApplication() instanceof WinnerApplication) {
            ((WinnerApplication) getApplication()).setMainActivity(this);
        }
        MainApplication.getInstance().addActivity(this);
        mWebview.loadUrl(START_URL);
        // started as the launcher: the splash opens the program's first screen above this page
        if (savedInstanceState == null && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            startActivity(new Intent(this, SplashActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        MainApplication.getInstance().removeActivity(this);
        // Clears the reference only if it still points to this instance, so a newer MainActivity
        // that registered itself in the meantime stays registered.
        if (getApplication() instanceof WinnerApplication
                && ((WinnerApplication) getApplication()).getMainActivity() == this) {
            ((WinnerApplication) getApplication()).setMainActivity(null);
        }
        super.onDestroy();
    }
}
