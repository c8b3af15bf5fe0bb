/*
 * Sell variant of ProtocolEachBuyActivity. After the parent sets up the page it relabels the
 * submit button, sets entrustBs to "2" and asks for the sellable amount. The 300 reply reaches
 * showEnableAmount through the event task's final else branch and fills the amount hint.
 */
package com.wellebex.sharetransfer.activity;

import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.hs_sharetransfer.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class ProtocolEachSellActivity extends ProtocolEachBuyActivity {

	
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Runs after the parent's setup, so these values replace the buy ones.
		submitButton.setText("卖出");
		submitButton.setBackground(getResources().getDrawable(R.drawable.t_trade_blue_btn));
		entrustBs = "2";
	}
	
	@Override
	protected final void sendEntrustRequest(String price) {
		// Sends a sellable query for the selected account and exchange; the price argument is not
		// put into the request.
		String stockAccount = selectStockAccount(exchangeType);
		SellablePacket sp = new SellablePacket();
		sp.setStockAccount(stockAccount);
		sp.setExchangeType(exchangeType);
		sp.setStockCode(stock.getCode());
		sp.setEtstProp(entrustProp);
		sp.setEtstBs("2");
		TradeRequestAPI.sendJYrequest(sp, handler);
	}
	
	@Override
	protected final void showEnableAmount(INetworkEvent event) {
		// Only 300 replies change the hint; other function ids are ignored.
		if (event.getFunctionId() == 300) {
			SellablePacket entrustPacket = new SellablePacket(event.getMessageBody());
			// The raw value is shown first; with rows it is replaced by the integer part, e.g.
			// "1500.00" becomes 1500. If parsing fails, the raw hint stays and the error is
			// logged; with no rows the hint becomes "可卖--".
			amountEdit.setHint("可卖" + entrustPacket.getEnableAmount());
			if (entrustPacket.getRowCount() > 0) {
				try {
					amountEdit.setHint("可卖" + (int)Float.parseFloat(entrustPacket.getEnableAmount()));
				} catch (Exception e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			} else {
				amountEdit.setHint("可卖--");
			}
		}
	}
	
}
