/*
 * Limit-order entry page for buying, built on AbstractTransferEntrustPage. sendEntrustPrice asks
 * for the buyable amount at a price, and handleEvent shows the reply, dispatches sellable replies
 * to a hook and resets the page after an order reply. LimitSellPage reuses this flow through its
 * overrides.
 */
package com.wellebex.sharetransfer.activity;

import android.annotation.SuppressLint;
import android.content.Context;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

@SuppressLint("ViewConstructor")
public class LimitBuyPage extends AbstractTransferEntrustPage {

	public LimitBuyPage(Context context, TabViewPagerController controller) {
		super(context, controller);
	}

	@Override
	protected void onCreate() {
		// Counter type "3" selects entrust property "0", any other value "d"; both fields are set
		// before super.onCreate() runs.
		String counterType = HsConfiguration.getInstance().getParamConfig().getConfig("counter_type");
		if ("3".equals(counterType)) {
			entrustProp = "0";
		} else {
			entrustProp = "d";
		}
		entrustBs = "1";
		super.onCreate();
	}

	@Override
	protected final boolean handleEvent(INetworkEvent event) {
		if (null == event) {
			return false;
		} else if (301 == event.getFunctionId() && TradeAccountUtils.isStockTrade()) {
			EntrustPricePacket packet = new EntrustPricePacket(event.getMessageBody());
			if (Tools.isTrimEmpty(packet.getErrorNum()) || "0".equals(packet.getErrorNum())) {
				String amountPreHand = packet.getInfoByParam("amount_per_hand");
				String maxAmount = packet.getEnableAmount();
				if (!Tools.isTrimEmpty(amountPreHand)) {
					int amountHand = StringUtils.toInteger(amountPreHand, 1);
					// Rounds down to whole lots, e.g. enable 1234 with 100 per hand gives 12 hands
					// and shows 1200. With a blank amount_per_hand, the raw enable amount is
					// shown.
					long maxHand = StringUtils.toLong(maxAmount, 0) / amountHand;
					maxAmount = String.valueOf(amountHand * maxHand);
				}
				entrustView.setEnableAmount(maxAmount);
				entrustView.setEnableAmountLabel("可买");
			} else if (!Tools.isTrimEmpty(packet.getErrorInfo())) {
				Tools.showToast(packet.getErrorInfo());
			}
			return true;
		} else if (event.getFunctionId() == 300) {
			SellablePacket sellablePacket = new SellablePacket(event.getMessageBody());
			handleSellablePacket(sellablePacket);
			return true;
		} else if (event.getFunctionId() == 332) {
			ThirdMarketEntrustPacket packet = new ThirdMarketEntrustPacket(event.getMessageBody());
			if (packet.getRowCount() > 0) {
				String button = packet.getEntrustNo();
				String msg = "委托成功.\n委托编号：" + button;
				TradeDialogUtils.showCommonSelectDialog(context, msg);
			}

			// Order reply: the entry form and five-level prices are cleared and holdings reloaded,
			// whether or not a row came back.
			entrustView.doClearData(true);
			fivePriceView.clear();
			queryHoldings();
		}
		// Every non-null event is reported as handled, including function ids not matched above.
		return true;
	}

	/**
	 * Hook for the 300 sellable reply; empty for buying, overridden by LimitSellPage.
	 */
	protected void handleSellablePacket(SellablePacket sellablePacket) {

	}

	@Override
	protected final void onPageSelected(int position) {

		// Moves the query cursor to the chosen row, then clears the form before filling code,
		// account and exchange type from that row.
		tradeQuery.setIndex(position);
		String code = tradeQuery.getInfoByParam("stock_code");
		String stockAccount = tradeQuery.getInfoByParam("stock_account");

		entrustView.doClearData(true);
		entrustView.setCode(code);
		entrustView.setisCodeClickcomplete();
		entrustView.setPassStockAccount(stockAccount);
		entrustView.setPassExchangeType(tradeQuery.getInfoByParam("exchange_type"));
	}

	@Override
	protected void sendEntrustPrice(String price) {
		// Needs a selected stock and a price that is non-blank and parses as a float; otherwise
		// nothing is sent.
		if (stock == null || Tools.isTrimEmpty(price) || !Tools.isFloat(price)) {
			return;
		}
		String stockAccount = entrustView.getStockAccount();
		if (stockAccount == null || stockAccount.length() <= 0) {
			Tools.showToast("股东代码不存在!");
			return;
		}
		EntrustPricePacket epp = new EntrustPricePacket();
		epp.setStockAccount(stockAccount);
		epp.setExchangeType(entrustView.getExchangeType());
		epp.setStockCode(stock.getCode());
		epp.setEntrustPrice(price);
		epp.setEntrustProp(entrustProp);
		epp.setEntrustBs("1");
		// The 301 reply comes back through handleEvent and sets the buyable amount.
		RequestAPI.sendJYrequest(epp, handler);
	}
}
