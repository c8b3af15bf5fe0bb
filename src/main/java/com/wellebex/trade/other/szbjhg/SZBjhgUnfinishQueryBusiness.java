/*
 * Feeds a list page with a fresh SZBjhgUnfinishQuery and sets no action flag on it, while the
 * order-back page sets "1" or "2" on the same query. Other network replies are ignored.
 */
package com.wellebex.trade.other.szbjhg;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgUnfinishQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.inter.ITradeList;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

public class SZBjhgUnfinishQueryBusiness extends TradeBusiness implements ITradeList{

	public SZBjhgUnfinishQueryBusiness(AbstractTradePage page) {
		super(page);
	}

	@Override
	public TablePacket onCreatePacket() {
		return new SZBjhgUnfinishQuery();
	}
	
	@Override
	public void handleOtherEvent(INetworkEvent event) {
	}

}
