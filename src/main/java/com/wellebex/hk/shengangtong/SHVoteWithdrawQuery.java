/*
 * Query whose request is a new TradePacket(103, 9991) limited to exchange type "S";
 * SHVoteWithdrawEntrust keeps the 9991 reply.
 */
package com.wellebex.hk.shengangtong;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.winner.trade.biz.query.TradeGeneralQuery;

/**
 *  投票可撤单查询
 */
public class SHVoteWithdrawQuery extends TradeGeneralQuery {
  
  public SHVoteWithdrawQuery(){
  }
  
  @Override
  public TablePacket getPacket() {
    TradePacket packet = new TradePacket(103, 9991);
    packet.setInfoByParam("exchange_type", "S");
    return packet;
  }
  
  
}
