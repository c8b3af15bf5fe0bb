/*
 * Cancels collateral entrusts. The constructor swaps in the query business that the margin factory
 * returns for "1-21-9-4-3". handleEvent can load rows into mPacket before the parent handles the
 * event. withdraw and getDialogFields both move mPacket's shared cursor to the chosen row and read
 * that row's fields. withdraw sends request 103/719 with batch_flag "0", adding subsystem 112 only
 * in a margin session.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.trade.general.securitiesmargin.utils.MarginBusinessFactory;
import com.wellebex.winner.trade.biz.stock.business.TradeStockWithdrawEntrust;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.TypeName;

/**
 * 担保物撤单
 */
public class DanBWWithdrawEntrust extends TradeStockWithdrawEntrust {
	public DanBWWithdrawEntrust() {
		super();
		// Assigned after super() returns, so this query business is the one in effect once
		// construction ends.
		mQueryBiz = MarginBusinessFactory.getQuery("1-21-9-4-3");
	}

	/** 担保物查询 */
	@Override
	public TypeName handleEvent(INetworkEvent iNetworkEvent) {
		TypeName typeName = null;
		int function = iNetworkEvent.getFunctionId();
		// A 28721 response replaces mPacket before the parent handles the event, so the index
		// lookups in withdraw and getDialogFields read the rows of this response.
		if (28721 == function) {
			mPacket = new TradeQuery(iNetworkEvent.getMessageBody());
		}
		typeName = super.handleEvent(iNetworkEvent);
		return typeName;
	}

	/** 担保物撤单 */
	@Override
	public void withdraw(Context context, int index, Handler handler) {
		// Moves the cursor of the shared packet, so the three reads below take the chosen row, and
		// the cursor stays there afterwards.
		mPacket.setIndex(index);
		TradeQuery request = new TradeQuery(103, 719);
		request.setInfoByParam("stock_account", mPacket.getInfoByParam("stock_account"));
		request.setInfoByParam("exchange_type", mPacket.getInfoByParam("exchange_type"));
		request.setInfoByParam("entrust_no", mPacket.getInfoByParam("entrust_no"));
		request.setInfoByParam("batch_flag", "0");
		// Subsystem 112 is set only for a margin session; otherwise the request keeps its default
		// subsystem.
		if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isMarginType()) {
			request.setSubSystemNo(112);
		}
		TradeRequestAPI.sendJYrequest(request, handler);
	}

	@Override
	public String[] getDialogFields(int indexP) {
		mPacket.setIndex(indexP);
		// Slot 0 holds the dialog title text and slots 1 to 3 and 5 to 7 hold row fields; slot 4
		// is never assigned and stays null.
		String[] dialogFields = new String[8];
		dialogFields[0] = "确认撤单";
		dialogFields[1] = mPacket.getInfoByParam("stock_code");
		dialogFields[2] = mPacket.getInfoByParam("stock_name");
		dialogFields[3] = mPacket.getInfoByParam("entrust_no");
		dialogFields[5] = mPacket.getInfoByParam("entrust_price");
		dialogFields[6] = mPacket.getInfoByParam("entrust_amount");
		dialogFields[7] = mPacket.getInfoByParam("stock_account");
		return dialogFields;
	}
}
