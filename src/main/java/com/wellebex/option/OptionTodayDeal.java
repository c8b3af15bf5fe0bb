/*
 * Supplies a new OptionDealQuery as the table packet for a trade list page.
 */
package com.wellebex.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionDealQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.inter.ITradeList;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

public class OptionTodayDeal extends TradeBusiness implements ITradeList {
	public OptionTodayDeal(AbstractTradePage tradePage) {
		super(tradePage);
	}

	@Override
	public TablePacket onCreatePacket() {
		return new OptionDealQuery();
	}

	/**
	 * Left empty, so any event handed here has no effect.
	 */
	@Override
	public void handleOtherEvent(INetworkEvent event) {
		
	}

}
