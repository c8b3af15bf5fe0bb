/*
 * History business for refinance loan deals. loadHistroy builds a RefinanceLoanHisDealQuery for
 * the given begin and end dates and returns it unsent, and getGroup returns init_date as the group
 * key.
 */
package com.wellebex.trade.other.refinance.loan;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanHisDealQuery;
import com.wellebex.winner.trade.inter.ITradeHistroy;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

public class LoanHisDealBusiness extends TradeBusiness implements ITradeHistroy{

	public LoanHisDealBusiness(AbstractTradePage page) {
		super(page);
	}
	
	@Override
	public TablePacket loadHistroy(String begindate,String endDate) {
		RefinanceLoanHisDealQuery req = new RefinanceLoanHisDealQuery();
		req.setBeginDate(begindate);
		req.setEndDate(endDate);
		return req;
	}
	
	@Override
	public String getGroup() {
		return "init_date";
	}
	
}
