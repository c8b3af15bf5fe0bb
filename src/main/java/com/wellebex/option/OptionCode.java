/*
 * Supplies the option code lookup for a trade list page. Each packet request builds a new
 * OptionCodeInfoQuery with no fields set here, and events passed to handleOtherEvent are ignored.
 */
package com.wellebex.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionCodeInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.inter.ITradeList;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

/**
 * 期权代码查询
 * 
 */
public class OptionCode extends TradeBusiness implements ITradeList {

    public OptionCode(AbstractTradePage context) {

        super(context);

    }
   

    @Override
    public TablePacket onCreatePacket() {
        return new OptionCodeInfoQuery();
    }

   
    @Override
    public void handleOtherEvent(INetworkEvent event) {
    }

   
}
