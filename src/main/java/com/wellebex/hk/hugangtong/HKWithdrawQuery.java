/*
 * Builds the entrust query packet behind the withdraw list, with query kind "1" and exchange type
 * "G"; each call to getPacket returns a newly built packet.
 */
package com.wellebex.hk.hugangtong;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKBusinessEntrustQueryPacket;
import com.wellebex.winner.trade.biz.query.TradeGeneralQuery;

/*******************************************************************************
 * 港股通查询-撤单
 * 
 ********************************************************************************/
public class HKWithdrawQuery extends TradeGeneralQuery {
	
	@Override
	public TablePacket getPacket() {
		HKBusinessEntrustQueryPacket query = new HKBusinessEntrustQueryPacket();
		query.setQueryKind("1"); // 撤单查询
		query.setExchangeType("G");
		return query;
	}
}
