/*
 * Withdraw logic for the vote withdraw list. Replies with function id 9991, which
 * SHVoteWithdrawQuery requests, are kept in mPacket, and withdraw later reads the chosen row from
 * it to build a SHUntradeWithdrawPacket. The constructor fixes the query business under
 * "1-21-58-31".
 */
package com.wellebex.hk.shengangtong;

import android.content.Context;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.hk.SHUntradeWithdrawPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.hk.factory.HKBusinessFactory;
import com.wellebex.winner.trade.biz.stock.business.TradeStockWithdrawEntrust;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.TypeName;

public class SHVoteWithdrawEntrust extends TradeStockWithdrawEntrust {
  
  public SHVoteWithdrawEntrust(){
    mQueryBiz = HKBusinessFactory.createQueryBusiness("1-21-58-31");
  }

  @Override
  public TypeName handleEvent(INetworkEvent event) {
    if (9991 == event.getFunctionId()) {
      // The table is saved before the parent handles the event, so mPacket always holds the latest
      // 9991 reply; other function ids leave it unchanged.
      mPacket = new TradeQuery(event.getMessageBody());
    }
    return super.handleEvent(event);

  }

  /**
   * 撤单操作
   */
  @Override
  public void withdraw(Context context, int index, Handler mHandler) {
    // Fields come from mPacket at the given row, so mPacket must already hold the 9991 reply.
    mPacket.setIndex(index);
    SHUntradeWithdrawPacket packet = new SHUntradeWithdrawPacket();
    // Entrust type "2" and exchange "S" are set for every withdraw, whatever the counter type.
    packet.setInfoByParam("entrust_type", "2");
    packet.setInfoByParam("exchange_type", "S");
    
    // Counter type 3 also copies six more fields from the row; other counter types send only
    // entrust_type, exchange_type and entrust_no.
    if (HsConfiguration.getInstance().getParamConfig()
        .getConfigInt("counter_type") == 3) {
      packet.setInfoByParam("stock_code", mPacket.getInfoByParam("stock_code"));
      packet.setInfoByParam("hksz_business_type", mPacket.getInfoByParam("hksz_business_type"));
      packet.setInfoByParam("hkdc_corpbehavior_code", mPacket.getInfoByParam("hkdc_corpbehavior_code"));
      packet.setInfoByParam("stock_account", mPacket.getInfoByParam("stock_account"));
      packet.setInfoByParam("entrust_amount", mPacket.getInfoByParam("entrust_amount"));
      packet.setInfoByParam("serial_no", mPacket.getInfoByParam("serial_no"));
    }

    packet.setInfoByParam("entrust_no", mPacket.getInfoByParam("entrust_no"));
    TradeRequestAPI.sendJYrequest(packet, mHandler);
    
  }
  
}
