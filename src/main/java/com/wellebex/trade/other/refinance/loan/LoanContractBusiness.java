/*
 * List business for refinance loan contracts. onCreatePacket gives the page a new
 * RefinanceLoanContractQuery on each call, and handleOtherEvent ignores every event it is given.
 */
package com.wellebex.trade.other.refinance.loan;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanContractQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.inter.ITradeList;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

public class LoanContractBusiness extends TradeBusiness implements ITradeList{
	
	public LoanContractBusiness(AbstractTradePage tradePage) {
		super(tradePage);
	}
	
	@Override
	public TablePacket onCreatePacket() {
		return new RefinanceLoanContractQuery();
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
	}
	
}
