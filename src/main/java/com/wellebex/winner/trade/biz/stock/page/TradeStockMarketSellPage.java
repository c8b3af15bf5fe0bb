/*
 * Market-price sell tab. It keeps the seat-based sell flow of TradeStockEntrustSellPage but
 * inflates the market layout with the price row hidden and relabels the button. It also returns an
 * empty warning, so the parent's multiple-entrust notice no longer appears there. It uses the same
 * layout resource as the market buy page.
 */
package com.wellebex.winner.trade.biz.stock.page;

import android.content.Context;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.model.SellSeatHandler;
import com.wellebex.winner.trade.views.entrustview.TradeMarketEntrustView;

public class TradeStockMarketSellPage extends TradeStockEntrustSellPage {
    public TradeStockMarketSellPage(Context context, TabViewPagerController controller) {
        super(context, controller);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setOkButtonStyle(1, "市价卖出");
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
    protected void sendSubmitRequest(TablePacket packet) {

        // The call matches the parent's, passing whatever price the view holds. The form is reset
        // only when the handler reports success.
        seatHandler.doSell(mTradeNormalEntrustView.getExchangeType(),
                mTradeNormalEntrustView.getCode(),
                mTradeNormalEntrustView.getAmount(),
                mTradeNormalEntrustView.getPrice(),
                mTradeNormalEntrustView.getStockAccount());

        seatHandler.setSuccessListener(new SellSeatHandler.SuccessListener() {
            @Override
            public void success() {
                reset(true);
            }
        });
    }

    @Override
    protected String getWaringMessage(String message) {

        // Returning "" drops the parent's warning text, including the isMutiply notice that the
        // parent would add.
        return "";
    }
}
