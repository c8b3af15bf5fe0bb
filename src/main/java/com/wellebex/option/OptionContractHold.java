/*
 * Feeds an option position list page: onCreatePacket returns a fresh OptionHoldQuery with no
 * parameters set, and events passed to handleOtherEvent are dropped.
 */
package com.wellebex.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionHoldQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.inter.ITradeList;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

public class OptionContractHold extends TradeBusiness implements ITradeList {


	public OptionContractHold(AbstractTradePage context) {
		super(context);

	}

	@Override
	public TablePacket onCreatePacket() {
		/***
		 * 期权持仓查询
		 */
		OptionHoldQuery holdListQuery = new OptionHoldQuery();
		// A new packet is built on each call, so no request state carries over between queries.
		return holdListQuery;
		
		
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {

	}



}
