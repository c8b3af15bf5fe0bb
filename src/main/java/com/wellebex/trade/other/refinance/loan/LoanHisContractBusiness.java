/*
 * History business for refinance loan contracts. loadHistroy builds a
 * RefinanceLoanHisContractQuery for the given begin and end dates and returns it without sending
 * it, and getGroup returns init_date as the group key.
 */
package com.wellebex.trade.other.refinance.loan;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanHisContractQuery;
import com.wellebex.winner.trade.inter.ITradeHistroy;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

public class LoanHisContractBusiness extends TradeBusiness implements ITradeHistroy{
	public LoanHisContractBusiness(AbstractTradePage tradePage) {
		super(tradePage);
	}
	
	@Override
	public TablePacket loadHistroy(String beginDate, String endDate) {
		RefinanceLoanHisContractQuery req = new RefinanceLoanHisContractQuery();
		req.setBeginDate(beginDate);
		req.setEndDate(endDate);
		return req;
	}
	
	@Override
	public String getGroup() {
		return "init_date";
	}
	
}
