/*
 * Sell variant of LimitBuyPage: it flips the direction to sell, restyles the submit button and
 * asks for the sellable amount instead of the buyable one. Replies still pass through
 * LimitBuyPage.handleEvent, which sends the 300 sellable reply to handleSellablePacket here.
 */
package com.wellebex.sharetransfer.activity;

import android.annotation.SuppressLint;
import android.content.Context;

import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_sharetransfer.R;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;

@SuppressLint("ViewConstructor")
public class LimitSellPage extends LimitBuyPage {

	public LimitSellPage(Context context, TabViewPagerController controller) {
		super(context, controller);
	}
	
	@Override
	protected void onCreate() {
		// The parent onCreate sets entrustBs to "1" and then runs the base creation, so anything
		// during that call sees the buy value; "2" is set only afterward.
		super.onCreate();

		String counterType = HsConfiguration.getInstance().getParamConfig().getConfig("counter_type");
		if ("3".equals(counterType)) {
			entrustProp = "0";
		} else {
			entrustProp = "d";
		}
		entrustBs = "2";
		entrustView.getSubmitBtn().setText("卖出");
		entrustView.getSubmitBtn().setBackground(getResources().getDrawable(R.drawable.t_trade_submit_sell_selector_bg));
	}
	
	@Override
	protected final void handleSellablePacket(SellablePacket sellablePacket) {
		// Shown as returned, with no rounding to whole lots as the buy page does.
		String maxAmount = sellablePacket.getEnableAmount();
		entrustView.setEnableAmount(maxAmount);
		entrustView.setEnableAmountLabel("可卖");
	}

	@Override
	protected final void sendEntrustPrice(String price) {
		// Unlike the buy page, the price is not checked; only a stock and a stock account are
		// required.
		if (stock == null) {
			return;
		}
		String stockAccount = entrustView.getStockAccount();
		if (stockAccount == null || stockAccount.length() <= 0) {
			Tools.showToast("股东代码不存在!");
			return;
		}
		SellablePacket sp = new SellablePacket();
		sp.setStockAccount(stockAccount);
		sp.setExchangeType(entrustView.getExchangeType());
		sp.setStockCode(stock.getCode());
		sp.setEtstProp(entrustProp);
		sp.setEtstBs("2");
		RequestAPI.sendJYrequest(sp, handler);
	}

}
