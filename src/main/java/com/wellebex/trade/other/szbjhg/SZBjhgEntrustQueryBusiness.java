/*
 * Backs a read-only list page. onCreatePacket gives the framework a fresh SZBjhgEntrustQuery with
 * no parameters set, and handleOtherEvent ignores every other network reply.
 */
package com.wellebex.trade.other.szbjhg;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.inter.ITradeList;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

public class SZBjhgEntrustQueryBusiness extends TradeBusiness implements ITradeList{

	public SZBjhgEntrustQueryBusiness(AbstractTradePage page) {
		super(page);
	}

	@Override
	public TablePacket onCreatePacket() {
		return new SZBjhgEntrustQuery();
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
	}

}
