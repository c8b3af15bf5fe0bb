/*
 * Activity hosting a WinnerWebView for the stock-price page. On init it creates a
 * StockPricePresenter, exposes a JsFunction to page scripts under the name interactObj, gives the
 * presenter to the web view, and asks the presenter to load the page for this activity's id.
 * loadUrl is the presenter's route back into the web view.
 */
package com.wellebex.trade.other.stockprice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.trade.other.R;
import com.wellebex.winner.business.deprecatedwebview.WinnerWebView;
import com.wellebex.winner.business.utils.BaseModuleTools;
import com.wellebex.winner.business.webview.JsFunction;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

/**
 * 网上交易活动
 */
public class WebHomeTradeActivity  extends AbstractTradeActivity{
    private WinnerWebView webview;
    private StockPricePresenter presenter;

    @Override
    protected void onSetContentView(Context context, ViewGroup vTitleContent) {
        View.inflate(context,R.layout.activity_stock_price,getMainLayout());
    }


    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        presenter=new StockPricePresenter(this);
        webview=(WinnerWebView)findViewById(R.id.webview);
        webview.addJavascriptInterface(new JsFunction(WebHomeTradeActivity.this), "interactObj");
        webview.setWebHomeTradePresenter(presenter);
        // Must come after webview is assigned, because it may call loadUrl, which dereferences
        // webview.
        presenter.loadStockPricePage(getActivityId());

        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        }, new IntentFilter());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void createTitleView() {
        // Shows the filler view and an emptied header, then applies immersive mode or system bar
        // tint.
        this.getBaseLayout().getfillEmptyPostionView().setVisibility(View.VISIBLE);
        getHeader().removeAllViews();
        getHeader().setVisibility(View.VISIBLE);
        if(BaseModuleTools.isImmersed()) {
            setImmersiveMode(true);
        }else{
            setSystemBarTint(false);
        }
    }

    /**
     * Used both for page addresses and for the "javascript:" URLs the presenter builds. webview is
     * null until onWellebexInitPage runs.
     */
    public void loadUrl(String url){
        webview.loadUrl(url);
    }

}
