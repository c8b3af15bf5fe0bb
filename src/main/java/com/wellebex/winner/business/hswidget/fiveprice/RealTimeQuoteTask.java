/*
 * Handler task, posted by setRealTimeData, that writes a QuoteRealTimePacket into a
 * FivePriceInfoView. A packet is skipped when its code info does not match the stock or its
 * function id is 769. An aptFlag of 1 shows the kcb rows, clears the table and fills only buy 1
 * and sell 1 from the ATP fields. Any other flag hides those rows and fills all ten prices, with
 * amounts scaled per hand for HK stocks. Both branches end by reweighting the bars from the
 * level-1 volumes.
 */
package com.wellebex.winner.business.hswidget.fiveprice;

import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.utils.ToolUtils;
import com.wellebex.winner.skin_module.SkinManager;

import java.text.DecimalFormat;

final class RealTimeQuoteTask implements Runnable {
	final FivePriceInfoView view;
	final QuoteRealTimePacket packet;
	final Stock stock;

	RealTimeQuoteTask(FivePriceInfoView view, QuoteRealTimePacket packet, Stock stock) {
		this.view = view;
		this.packet = packet;
		this.stock = stock;
	}

	public final void run() {
		if(this.packet.setAnsCodeInfo(this.stock.getCodeInfo()) && this.packet.getFunctionId() != 769) {
			if(this.packet.getAptFlag() == 1) {
				// 0 is View.VISIBLE; the other branch uses 8, View.GONE.
				this.view.kcbVolumeRow.setVisibility(0);
				this.view.kcbMoneyRow.setVisibility(0);
				// The ATP total is divided by getHand() before formatting.
				this.view.kcbVolumeText.setText(FormatUtils.formatFiveAmountVolume(this.packet.getATPTotal() / this.packet.getHand()));
				this.view.kcbMoneyText.setText(FormatUtils.formatFiveAmountVolume((long)this.packet.getATPMoney()));
				// Called after the kcb texts are set; clear touches only the price and amount
				// lists and the bars, so those texts remain, and every level except 1 reads "--".
				this.view.clear();
				if(this.packet.getATPBuyCount1() > 0L) {
					this.view.amountTextViews.get(0).setText(FormatUtils.formatFiveAmountVolume(this.packet.getATPBuyCount1()));
				} else {
					this.view.amountTextViews.get(0).setText("--");
				}

				// The sell count is a float; the cast below truncates it, so 1234.9 shows as 1234.
				if(this.packet.getATPSellCount1() > 0.0F) {
					this.view.amountTextViews.get(5).setText(FormatUtils.formatFiveAmountVolume((long)this.packet.getATPSellCount1()));
				} else {
					this.view.amountTextViews.get(5).setText("--");
				}

				DecimalFormat tv = QuoteSimpleInitPacket.getDecimalFormat(this.stock.getCodeInfo());
				float preClosePrice = this.stock.getPrevClosePrice();
				// Only index 0 (buy 1) and index 5 (sell 1) are written in this mode; both use the
				// same colour rules as the ten-level path.
				TextView tv1 = this.view.priceTextViews.get(0);
				float price = this.packet.getATPBuyPrice1();
				tv1.setText(price == 0.0F?"--":tv.format(price));
				tv1.setTextColor(ToolUtils.getStockSkinColor(price, preClosePrice));
				if(this.view.colorMode == -1) {
					this.view.colorMode = 0;
					if(SkinManager.getInstance().getmSuffix().equals("night") && this.view.amountTextViews.get(0).getCurrentTextColor() == this.view.getResources().getColor(R.color._666666)) {
						this.view.colorMode = 1;
					}
				}

				if(this.view.colorMode > 0 && tv1.getCurrentTextColor() == this.view.getResources().getColor(R.color._cacaca)) {
					tv1.setTextColor(this.view.getResources().getColor(R.color._333333));
				}
				tv1 = this.view.priceTextViews.get(5);
				price = this.packet.getATPSellPrice1();
				tv1.setText(price == 0.0F?"--":tv.format(price));
				tv1.setTextColor(ToolUtils.getStockSkinColor(price, preClosePrice));
				if(this.view.colorMode == -1) {
					this.view.colorMode = 0;
					if(SkinManager.getInstance().getmSuffix().equals("night") && this.view.amountTextViews.get(0).getCurrentTextColor() == this.view.getResources().getColor(R.color._666666)) {
						this.view.colorMode = 1;
					}
				}

				if(this.view.colorMode > 0 && tv1.getCurrentTextColor() == this.view.getResources().getColor(R.color._cacaca)) {
					tv1.setTextColor(this.view.getResources().getColor(R.color._333333));
				}

				// Bar weights come from the ATP level-1 counts, with the sell count truncated to a
				// long.
				this.view.setAmountBarWeights(this.packet.getATPBuyCount1(), (long)this.packet.getATPSellCount1());
			} else {
				// Hides the kcb rows so they don't keep values from an earlier ATP packet.
				this.view.kcbVolumeRow.setVisibility(8);
				this.view.kcbMoneyRow.setVisibility(8);
				DecimalFormat tv2 = QuoteSimpleInitPacket.getDecimalFormat(this.stock.getCodeInfo());
				float preClosePrices = this.stock.getPrevClosePrice();
				float[] priceArray = new float[]{this.packet.getBuyPrice1(), this.packet.getBuyPrice2(), this.packet.getBuyPrice3(), this.packet.getBuyPrice4(), this.packet.getBuyPrice5(), this.packet.getSellPrice1(), this.packet.getSellPrice2(), this.packet.getSellPrice3(), this.packet.getSellPrice4(), this.packet.getSellPrice5()};

				int amountArray;
				for(amountArray = 0; amountArray < 10; ++amountArray) {
					TextView fiveAmount = this.view.priceTextViews.get(amountArray);
					fiveAmount.setText(priceArray[amountArray] == 0.0F?"--":tv2.format(priceArray[amountArray]));
					fiveAmount.setTextColor(ToolUtils.getStockSkinColor(priceArray[amountArray], preClosePrices));
					if(this.view.colorMode == -1) {
						this.view.colorMode = 0;
						if(SkinManager.getInstance().getmSuffix().equals("night") && this.view.amountTextViews.get(0).getCurrentTextColor() == this.view.getResources().getColor(R.color._666666)) {
							this.view.colorMode = 1;
						}
					}
					if(this.view.colorMode > 0 && fiveAmount.getCurrentTextColor() == this.view.getResources().getColor(R.color._cacaca)) {
						fiveAmount.setTextColor(this.view.getResources().getColor(R.color._333333));
					}
				}

				int amount;
				// HK counts are multiplied by the per-hand amount; for example 3 lots of 500 give
				// 1500. Other markets use a factor of 1.
				if(Tools.isHK(this.stock.getCodeInfo())) {
					amount = this.packet.getPerHandAmount();
				} else {
					amount = 1;
				}

				long[] amountArray1 = new long[]{this.packet.getBuyCount1() * amount, this.packet.getBuyCount2() * amount, this.packet.getBuyCount3() * amount, this.packet.getBuyCount4() * amount, this.packet.getBuyCount5() * amount, this.packet.getSellCount1() * amount, this.packet.getSellCount2() * amount, this.packet.getSellCount3() * amount, this.packet.getSellCount4() * amount, this.packet.getSellCount5() * amount};
				int i;
				// HK and futures write only the buy-1 and sell-1 amounts, so the other eight
				// amount cells keep whatever text they showed before.
				if(!Tools.isHK(this.stock.getCodeInfo()) && !Tools.isFutures(this.stock.getCodeInfo())) {
					for(i = 0; i < 10; ++i) {
						this.view.amountTextViews.get(i).setText(amountArray1[i] > 0L?FormatUtils.formatFiveAmountVolume(amountArray1[i]):"--");
					}
				} else {
					this.view.amountTextViews.get(0).setText(amountArray1[0] > 0L?FormatUtils.formatFiveAmountVolume(amountArray1[0]):"--");
					this.view.amountTextViews.get(5).setText(amountArray1[5] > 0L?FormatUtils.formatFiveAmountVolume(amountArray1[5]):"--");
				}

				// Bars always use the scaled level-1 volumes, whichever amount branch ran.
				this.view.setAmountBarWeights(amountArray1[0], amountArray1[5]);
			}

		}
	}
}
