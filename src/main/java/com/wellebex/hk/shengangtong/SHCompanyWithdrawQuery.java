/*
 * Defines the withdrawable-entry query as a TradePacket with ids 103 and 9976 for exchange_type
 * "S"; SHCompanyWithdrawEntrust caches replies that carry function id 9976.
 */
package com.wellebex.hk.shengangtong;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.winner.trade.biz.query.TradeGeneralQuery;

public class SHCompanyWithdrawQuery extends TradeGeneralQuery {

	@Override
	public TablePacket getPacket() {
		TradePacket tradePacket = new TradePacket(103, 9976);
		tradePacket.setInfoByParam("exchange_type", "S");
		return tradePacket;
	}

}
