/*
 * Copies one multi-level quote packet into a FivePriceInfoView when run as a Runnable. It formats
 * ten prices against the stock's previous close, then writes the ten amounts, and finally sizes
 * the amount bar.
 */
package com.wellebex.winner.business.hswidget.fiveprice;

import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.utils.HKAnsRealTimeMultiLevelPacket;
import com.wellebex.common.model.Stock;

import java.text.DecimalFormat;

final class FivePriceRefresher implements Runnable {
    final FivePriceInfoView      view;
    final Stock                  stock;
    final HKAnsRealTimeMultiLevelPacket packet;

    FivePriceRefresher(FivePriceInfoView view, Stock stock, HKAnsRealTimeMultiLevelPacket packet) {
        this.view = view;
        this.stock = stock;
        this.packet = packet;
    }

    @Override
    public final void run() {

        // The decimal format follows the stock's code info. The previous close goes with every
        // price so setPriceText has a reference to compare against.
        DecimalFormat df = QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo());
        float closePrice = stock.getPrevClosePrice();

        // Indexes 0-4 hold buy levels 1-5 and indexes 5-9 hold sell levels 1-5. The view's
        // priceTextViews and amountTextViews lists must follow the same order and hold at least
        // ten entries.
        float[] price = { packet.getBuyPrice1(), packet.getBuyPrice2(), packet.getBuyPrice3(), packet.getBuyPrice4(), packet.getBuyPrice5(), packet.getSellPrice1(), packet.getSellPrice2(),
                packet.getSellPrice3(), packet.getSellPrice4(), packet.getSellPrice5() };
        for (int i = 0; i < 10; i++) {
            FivePriceInfoView.setPriceText(view, view.priceTextViews.get(i), df, price[i], closePrice);
        }

        long[] amount = { packet.getBuyAmount1(), packet.getBuyAmount2(), packet.getBuyAmount3(), packet.getBuyAmount4(), packet.getBuyAmount5(), packet.getSellAmount1(), packet.getSellAmount2(),
                packet.getSellAmount3(), packet.getSellAmount4(), packet.getSellAmount5() };
        for (int i = 0; i < 10; i++) {
            FivePriceInfoView.setAmountText(view.amountTextViews.get(i), amount[i]);
        }

        // amount[0] is buy level 1 and amount[5] is sell level 1, so the bar weighs the best bid
        // against the best ask.
        view.setAmountBarWeights(amount[0], amount[5]);
    }
}
