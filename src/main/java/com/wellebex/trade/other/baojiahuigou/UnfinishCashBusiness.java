/*
 * Supplies the query packet for a list page: onCreatePacket always builds a TradeQuery from the
 * fixed numbers 103 and 7737, and handleOtherEvent ignores every other network event.
 */
package com.wellebex.trade.other.baojiahuigou;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.inter.ITradeList;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

public class UnfinishCashBusiness extends TradeBusiness implements ITradeList {

	public UnfinishCashBusiness(AbstractTradePage businessPage) {
		super(businessPage);
	}

	@Override
	public TablePacket onCreatePacket() {
		return new TradeQuery(103,7737);
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
	}

}
