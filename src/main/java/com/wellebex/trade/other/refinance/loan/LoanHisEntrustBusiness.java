/*
 * History business for refinance loan entrusts. loadHistroy builds a RefinanceLoanHisEntrustQuery
 * for the given begin and end dates and returns it unsent, and getGroup returns init_date as the
 * group key.
 */
package com.wellebex.trade.other.refinance.loan;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanHisEntrustQuery;
import com.wellebex.winner.trade.inter.ITradeHistroy;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

public class LoanHisEntrustBusiness extends TradeBusiness implements ITradeHistroy{

	public LoanHisEntrustBusiness(AbstractTradePage page) {
		super(page);
	}

	@Override
	public TablePacket loadHistroy(String beginDate, String endDate) {
		RefinanceLoanHisEntrustQuery req = new RefinanceLoanHisEntrustQuery();
		req.setBeginDate(beginDate);
		req.setEndDate(endDate);
		return req;
	}
	
	@Override
	public String getGroup() {
		return "init_date";
	}

}
