/*
 * Exposes a group key and loads a history table for a begin and end date.
 */
package com.wellebex.winner.trade.inter;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public interface ITradeHistroy {
	String getGroup();
	TablePacket loadHistroy(String beginDate,String endDate);
}
