/*
 * Runs the withdraw (cancel order) flow for this trading mode. The constructor swaps in
 * KcbWithdrawQuery, so the list of cancellable orders comes from function 7724. handleEvent keeps
 * that response as mPacket before the base class processes it. withdraw then picks one row of
 * mPacket by index and sends a 7715 request built from that row, so a 7724 response must have
 * arrived before withdraw is called.
 */
package com.wellebex.winner.kcb.kcb;

import android.content.Context;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.biz.stock.business.TradeStockWithdrawEntrust;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.TypeName;

/**
 * 可撤委托Query
 */
public class KcbStockWithdrawEntrust extends TradeStockWithdrawEntrust {
	public KcbStockWithdrawEntrust() {
		mQueryBiz = new KcbWithdrawQuery();
	}

	@Override
	public TypeName handleEvent(INetworkEvent event) {
		// Keeps the raw 7724 result table so withdraw can read the order selected in the list;
		// other function ids pass through to the base class without changing mPacket.
		if (7724 == event.getFunctionId()) {
			mPacket = new TradeQuery(event.getMessageBody());
		}

		return super.handleEvent(event);
	}

	@Override
	public void withdraw(Context context, int index, Handler handler) {
		// Moves the cursor to the chosen row so the two getInfoByParam calls below read that
		// order's entrust_no and exchange_type.
		mPacket.setIndex(index);
		TradePacket tp = new TradePacket(103, 7715);
		tp.setInfoByParam("entrust_no", mPacket.getInfoByParam("entrust_no"));
		tp.setInfoByParam("exchange_type", mPacket.getInfoByParam("exchange_type"));
		TradeRequestAPI.sendJYrequest(tp, handler);
	}

}
