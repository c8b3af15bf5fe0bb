/*
 * Builds the packet for a date-range history screen. loadHistroy copies the chosen start and end
 * dates into a new AgencyTransferHisQuery and returns it without sending it. getGroup returns
 * init_date as the group key.
 */
package com.wellebex.trade.other.baojiahuigou.fzquanyouli;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.AgencyTransferHisQuery;
import com.wellebex.winner.trade.inter.ITradeHistroy;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

public class AgencyTransferHisQueryBusiness extends TradeBusiness implements
		ITradeHistroy {

	public AgencyTransferHisQueryBusiness(AbstractTradePage businessPage) {
		super(businessPage);
	}

	@Override
	public TablePacket loadHistroy(String startDate, String endDate) {
		AgencyTransferHisQuery agencyTransferHisQuery = new AgencyTransferHisQuery();
		agencyTransferHisQuery.setBeginDate(startDate);
		agencyTransferHisQuery.setEndDate(endDate);
		return agencyTransferHisQuery;
	}

	@Override
	public String getGroup() {
		return "init_date";
	}

}
