/*
 * Turns the buy tab into a market-price buy. It inflates its own layout with the price row hidden,
 * relabels the button, returns no warning text, and queries the buyable amount with the fixed
 * price "1" whenever the code changes.
 */
package com.wellebex.winner.trade.biz.stock.page;

import android.content.Context;
import android.view.View;

import com.wellebex.common.model.Stock;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.views.entrustview.TradeMarketEntrustView;

public class TradeStockMarketBuyPage extends TradeStockEntrustBuyPage {
    public TradeStockMarketBuyPage(Context context, TabViewPagerController controller) {
        super(context, controller);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        setOkButtonStyle(0, "市价买入");
    }

    @Override
    protected void inflate() {
        inflate(getContext(), R.layout.trade_stock_marketbuy_activity, this);
        // The cast requires the layout's entrust view to be a TradeMarketEntrustView; any other
        // view type throws ClassCastException.
        View view = findViewById(R.id.tradenormalentrustview);
        ((TradeMarketEntrustView) view).setPriceRowVisibility(View.GONE);
    }

    @Override
    protected void onCodeChanged(Stock stock) {
        super.onCodeChanged(stock);
        // With no price row on this form, "1" is passed as the price for the amount query.
        queryEnableAmount("1");
    }

    @Override
    protected String getWaringMessage(String message) {
        return "";
    }


}
