/*
 * Query whose getPacket builds a new HKBusinessEntrustQueryPacket on each call, set to query kind
 * "1" and exchange type "S".
 */
package com.wellebex.hk.shengangtong;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKBusinessEntrustQueryPacket;
import com.wellebex.winner.trade.biz.query.TradeGeneralQuery;

public class SHWithdrawQuery extends TradeGeneralQuery{
  @Override
  public TablePacket getPacket() {
    HKBusinessEntrustQueryPacket queryPacket = new HKBusinessEntrustQueryPacket();
    queryPacket.setQueryKind("1");
    queryPacket.setExchangeType("S");
    return queryPacket;
  }
}
