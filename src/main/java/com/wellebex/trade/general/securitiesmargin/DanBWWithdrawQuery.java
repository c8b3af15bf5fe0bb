/*
 * Builds the margin non-trade entrust query for the current day, with action "1" and sort
 * direction "1".
 */
package com.wellebex.trade.general.securitiesmargin;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginNontradeEntrustQuery;
import com.wellebex.winner.trade.biz.query.TradeGeneralQuery;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.Calendar;

public class DanBWWithdrawQuery extends TradeGeneralQuery {

	@Override
	public TablePacket getPacket() {
		MarginNontradeEntrustQuery query = new MarginNontradeEntrustQuery();
		query.setActionIn("1");
		// Begin and end each come from their own Calendar instance for the current moment, giving
		// a one-day range.
		query.setBeginDate(TradeTools.getDateByCalendar(Calendar.getInstance()));
		query.setEndDate(TradeTools.getDateByCalendar(Calendar.getInstance()));
		query.setSortDirection("1");
		return query;
	}

}
