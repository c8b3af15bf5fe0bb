/*
 * Supplies a history page with an SZBjhgHisCodeQuery limited to the begin and end dates the page
 * passes in. getGroup names init_date as the grouping field. The dates are passed through as
 * received, with no checks.
 */
package com.wellebex.trade.other.szbjhg;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgHisCodeQuery;
import com.wellebex.winner.trade.inter.ITradeHistroy;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

public class SZBjhgHisCodeBusiness extends TradeBusiness implements ITradeHistroy{

	public SZBjhgHisCodeBusiness(AbstractTradePage controller) {
		super(controller);
	}

	@Override
	public TablePacket loadHistroy(String beginDate, String endDate) {
		SZBjhgHisCodeQuery query = new SZBjhgHisCodeQuery();
		query.setBeginDate(beginDate);
		query.setEndDate(endDate);
		return query;
	}
	
	@Override
	public String getGroup() {
		return "init_date";
	}
}
