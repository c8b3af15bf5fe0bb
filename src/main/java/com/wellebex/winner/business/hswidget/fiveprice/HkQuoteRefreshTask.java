/*
 * Handler task, posted by setHKMultilevelQuoteRtdAutoPacket, that writes a HK multi-level push
 * packet into all ten levels of a FivePriceInfoView. It first checks the packet against the
 * stock's code info and does nothing if that check fails. Prices are formatted with the stock's
 * DecimalFormat and coloured against the previous close. Amounts are formatted as volumes, and the
 * bars are reweighted from buy 1 and sell 1.
 */
package com.wellebex.winner.business.hswidget.fiveprice;

import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.HKMultilevelQuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.utils.ToolUtils;
import com.wellebex.winner.skin_module.SkinManager;

import java.text.DecimalFormat;

final class HkQuoteRefreshTask implements Runnable {
	final FivePriceInfoView view;
	final QuoteRtdAutoPacket packet;
	final Stock stock;

	HkQuoteRefreshTask(FivePriceInfoView view, QuoteRtdAutoPacket packet, Stock stock) {
		this.view = view;
		this.packet = packet;
		this.stock = stock;
	}

	public final void run() {
		// The cast throws ClassCastException if any other QuoteRtdAutoPacket subtype is passed in.
		HKMultilevelQuoteRtdAutoPacket hkPacket = (HKMultilevelQuoteRtdAutoPacket)packet;
		// A false result leaves the whole table unchanged.
		if(hkPacket.setAnsCodeInfo(stock.getCodeInfo())) {
			DecimalFormat decimalFormat = QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo());
			float preClosePrice = stock.getPrevClosePrice();
			// The array is built in the same buy-then-sell order as priceTextViews, so index i
			// feeds cell i.
			float[] priceArray = new float[]{hkPacket.getBuyPrice1(), hkPacket.getBuyPrice2(), hkPacket.getBuyPrice3(), hkPacket.getBuyPrice4(), hkPacket.getBuyPrice5(), hkPacket.getSellPrice1(), hkPacket.getSellPrice2(), hkPacket.getSellPrice3(), hkPacket.getSellPrice4(), hkPacket.getSellPrice5()};

			int amountArray;
			for(amountArray = 0; amountArray < 10; ++amountArray) {
				TextView fiveAmount = view.priceTextViews.get(amountArray);
				// A zero price shows "--" instead of a formatted 0.
				fiveAmount.setText(priceArray[amountArray] == 0.0F?"--":decimalFormat.format(priceArray[amountArray]));
				fiveAmount.setTextColor(ToolUtils.getStockSkinColor(priceArray[amountArray], preClosePrice));
				// Only the first cell written ever decides colorMode, and the choice carries over
				// to every later packet.
				if(view.colorMode == -1) {
					view.colorMode = 0;
					if(SkinManager.getInstance().getmSuffix().equals("night") && view.amountTextViews.get(0).getCurrentTextColor() == view.getResources().getColor(R.color._666666)) {
						view.colorMode = 1;
					}
				}

				if(view.colorMode > 0 && fiveAmount.getCurrentTextColor() == view.getResources().getColor(R.color._cacaca)) {
					fiveAmount.setTextColor(view.getResources().getColor(R.color._333333));
				}
			}

			long[] amounts = new long[]{hkPacket.getBuyAmount1(), hkPacket.getBuyAmount2(), hkPacket.getBuyAmount3(), hkPacket.getBuyAmount4(), hkPacket.getBuyAmount5(), hkPacket.getSellAmount1(), hkPacket.getSellAmount2(), hkPacket.getSellAmount3(), hkPacket.getSellAmount4(), hkPacket.getSellAmount5()};

			for(amountArray = 0; amountArray < 10; ++amountArray) {
				// A zero or negative amount shows "--".
				view.amountTextViews.get(amountArray).setText(amounts[amountArray] > 0L?FormatUtils.formatFiveAmountVolume(amounts[amountArray]):"--");
			}

			// Index 0 is buy 1 and index 5 is sell 1; for example 200 and 600 give bar weights
			// 0.25 and 0.75.
			view.setAmountBarWeights(amounts[0], amounts[5]);
		}
	}
}
