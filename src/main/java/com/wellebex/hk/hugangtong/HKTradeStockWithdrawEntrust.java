/*
 * Withdraws HK orders using a query business created for "1-21-39-3". A 7768 response is kept as
 * the current row set before the base class handles the event. withdraw reads the entrust number
 * of the chosen row and sends a withdrawal packet through the given handler.
 */
package com.wellebex.hk.hugangtong;

import android.content.Context;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKEntrustWithdrawalsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.hk.factory.HKBusinessFactory;
import com.wellebex.winner.trade.biz.stock.business.TradeStockWithdrawEntrust;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.TypeName;

/**
 * 沪港通撤单
 */
public class HKTradeStockWithdrawEntrust extends TradeStockWithdrawEntrust {
	
	public HKTradeStockWithdrawEntrust() {
		super();
		mQueryBiz = HKBusinessFactory.createQueryBusiness("1-21-39-3");
	}

	@Override
	public TypeName handleEvent(INetworkEvent message) {
		int functionId = message.getFunctionId();

		// Stored first, then still passed to super.handleEvent, so the base handling is not
		// skipped.
		if (7768 == functionId) {
			mPacket = new TradeQuery(message.getMessageBody());
		}
		return super.handleEvent(message);
		
	}

	@Override
	public void withdraw(Context context, int position, Handler handler) {
		// The exchange type is fixed to "G". The entrust number comes from the row at the given
		// position.
		HKEntrustWithdrawalsPacket packet = new HKEntrustWithdrawalsPacket();
		packet.setExchangeType("G");
		// Selects the row so the read below returns that row's entrust number; position must be a
		// valid row index.
		mPacket.setIndex(position);
		packet.setEntrustNo(mPacket.getInfoByParam("entrust_no"));
		TradeRequestAPI.sendJYrequest(packet, handler);
	}
	
}
