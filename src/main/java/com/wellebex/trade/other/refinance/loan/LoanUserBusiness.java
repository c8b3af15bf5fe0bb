/*
 * Supplies a trade page with the refinance loan customer list. onCreatePacket builds a new
 * RefinanceLoanUserQuery each time, and handleOtherEvent ignores every other network event.
 */
package com.wellebex.trade.other.refinance.loan;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanUserQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.inter.ITradeList;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

/**
 * 客户查询
 */
public class LoanUserBusiness extends TradeBusiness implements ITradeList {

	public LoanUserBusiness(AbstractTradePage page) {
		super(page);
	}

	@Override
	public TablePacket onCreatePacket() {
		return new RefinanceLoanUserQuery();
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {

	}

}
