/*
 * Withdraw business that loads its entrust list through the query business created for "1-21-58-3"
 * and sends withdrawals as HK packets. handleEvent caches each 7768 reply as a TradeQuery in
 * mPacket before the parent handles it. withdraw reads entrust_no from the row at the given
 * position of that cached reply, so a list reply must arrive before withdraw is called.
 */
package com.wellebex.hk.shengangtong;

import android.content.Context;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKEntrustWithdrawalsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.hk.factory.HKBusinessFactory;
import com.wellebex.winner.trade.biz.stock.business.TradeStockWithdrawEntrust;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.TypeName;

public class SHTradeStockWithdrawEntrust extends TradeStockWithdrawEntrust {

	public SHTradeStockWithdrawEntrust() {
		mQueryBiz = HKBusinessFactory.createQueryBusiness("1-21-58-3");
	}

	@Override
	public TypeName handleEvent(INetworkEvent event) {
		if (7768 == event.getFunctionId()) {
			// Each 7768 reply replaces the cached rows, and other ids leave mPacket as it was.
			mPacket = new TradeQuery(event.getMessageBody());
		}
		return super.handleEvent(event);
	}

	@Override
	public void withdraw(Context context, final int position, Handler handler) {
		HKEntrustWithdrawalsPacket entrustWithdrawalsPacket = new HKEntrustWithdrawalsPacket();
		// Exchange type is fixed to "S", as in the pages' position queries.
		entrustWithdrawalsPacket.setExchangeType("S");
		// entrust_no is read from the row at the given position.
		mPacket.setIndex(position);
		entrustWithdrawalsPacket.setEntrustNo(mPacket.getInfoByParam("entrust_no"));
		// The reply goes to the handler the caller passes in, not to one held by this object.
		TradeRequestAPI.sendJYrequest(entrustWithdrawalsPacket, handler);
	}
}
