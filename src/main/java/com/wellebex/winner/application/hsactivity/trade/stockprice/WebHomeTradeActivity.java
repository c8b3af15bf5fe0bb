/*
 * A trade activity that hosts a WinnerWebView driven by WebHomeTradePresenter. The presenter is
 * built first. The web view then gets a JsFunction bridge named interactObj and the presenter.
 * Last, init picks a URL for this activity id and sends it back through loadUrl.
 */
package com.wellebex.winner.application.hsactivity.trade.stockprice;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.hybird.JsFunction;
import com.wellebex.winner.business.deprecatedwebview.WinnerWebView;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.bridelia.event.R;

public class WebHomeTradeActivity extends AbstractTradePage {

    private WinnerWebView webview;
    WebHomeTradePresenter presenter;


    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        presenter = new WebHomeTradePresenter(this);
        // This also runs AbstractTradePage.initBusiness, before webview is assigned below.
        setContentView(R.layout.activity_stock_price);
        webview = (WinnerWebView) findViewById(R.id.webview);
        webview.addJavascriptInterface(new JsFunction(this), "interactObj");
        webview.setWebHomeTradePresenter(presenter);
        presenter.init(getActivityId());
    }

    public void loadUrl(String url) {
        webview.loadUrl(url);
    }

}
