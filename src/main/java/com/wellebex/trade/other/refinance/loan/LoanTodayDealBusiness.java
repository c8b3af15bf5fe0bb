/*
 * Supplies a trade page with the refinance loan today-deal list. onCreatePacket hands back a new
 * RefinanceLoanTodayDealQuery on each call, and handleOtherEvent does nothing with any other
 * network event.
 */
package com.wellebex.trade.other.refinance.loan;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanTodayDealQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.inter.ITradeList;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

/**
 * 当日成交查询
 */
public class LoanTodayDealBusiness extends TradeBusiness implements ITradeList{

	public LoanTodayDealBusiness(AbstractTradePage page) {
		super(page);
	}

	@Override
	public TablePacket onCreatePacket() {
		// A new packet per call, so no query state is shared between requests.
		return new RefinanceLoanTodayDealQuery();
	}
	
	@Override
	public void handleOtherEvent(INetworkEvent event) {

	}

}
