/*
 * Supplies the request for the cancellable-orders list: function 7724 with query_kind "1",
 * filtered to entrust prop "PFP".
 */
package com.wellebex.winner.kcb.kcb;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.winner.trade.biz.query.TradeGeneralQuery;

public class KcbWithdrawQuery extends TradeGeneralQuery {
	@Override
	public TablePacket getPacket() {
		TradePacket tp = new TradePacket(103, 7724);
		tp.setInfoByParam("query_kind", "1");
		tp.setInfoByParam("en_entrust_prop", "PFP");
		return tp;
	}
}
