/*
 * Sell-side base page for the sell screens. Init relabels the submit button, gives it the blue
 * drawable and sets entrustBs to "2", which subclasses inherit. sendSellRequest fills a
 * SellablePacket from the account for exchangeType, the selected stock and entrustProp, and sends
 * it through TradeRequestAPI with the page's handler.
 */
package com.wellebex.sharetransfer.neeq;

import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.hs_sharetransfer.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 * 说明：nq-卖出基础界面
 */
public class NeeqBaseSellActivity extends NeeqBaseBuySellActivity {

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		submitButton.setText("卖出");
		submitButton.setBackground(getResources().getDrawable(R.drawable.t_trade_blue_btn));
		this.entrustBs = "2";
	}


	@Override
	protected final void sendSellRequest(String code) {
		String stockaccount = getStockAccount(exchangeType);
		
		SellablePacket sellablepacket = new SellablePacket();
		sellablepacket.setStockAccount(stockaccount);
		sellablepacket.setExchangeType(exchangeType);
		sellablepacket.setStockCode(selectedStock.getCode());
		// Read at call time, so it carries whatever entrustProp a subclass assigned after calling
		// super in its init.
		sellablepacket.setEtstProp(entrustProp);
		// Must match the entrustBs set in onWellebexInitPage, or the sellable query and the order
		// would disagree on direction.
		sellablepacket.setEtstBs("2");
		TradeRequestAPI.sendJYrequest(sellablepacket, handler);
	}
	
}
