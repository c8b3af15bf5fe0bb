/*
 * Supplies a trade page with the refinance loan today-entrust list. onCreatePacket returns a new
 * RefinanceLoanEntrustQuery on each call, and handleOtherEvent leaves every other network event
 * unhandled.
 */
package com.wellebex.trade.other.refinance.loan;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.inter.ITradeList;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

/**
 * 当日委托查询
 */

public class LoanTodayEntrustBusiness extends TradeBusiness implements ITradeList {

	public LoanTodayEntrustBusiness(AbstractTradePage page) {
		super(page);
	}

	@Override
	public TablePacket onCreatePacket() {
		// The same query type LoanWithdrawActivity sends to list its rows.
		return new RefinanceLoanEntrustQuery();
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {

	}

}
