/*
 * Builds this page's history query. loadHistroy returns an SZBjhgHisEntrustQuery holding the begin
 * and end dates exactly as received. getGroup names entrust_date as the field used to group the
 * returned rows.
 */
package com.wellebex.trade.other.szbjhg;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgHisEntrustQuery;
import com.wellebex.winner.trade.inter.ITradeHistroy;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

public class SZBjhgHisEntrustBusiness extends TradeBusiness implements
		ITradeHistroy {

	public SZBjhgHisEntrustBusiness(AbstractTradePage controller) {
		super(controller);
	}

	@Override
	public TablePacket loadHistroy(String beginDate, String endDate) {
		SZBjhgHisEntrustQuery query = new SZBjhgHisEntrustQuery();
		query.setBeginDate(beginDate);
		query.setEndDate(endDate);
		return query;
	}

	@Override
	public String getGroup() {
		return "entrust_date";
	}
}
