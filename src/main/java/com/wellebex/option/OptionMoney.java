/*
 * Backs the option funds query page by supplying an OptionAssetsQuery as the request packet for
 * TradeBusiness.
 */
package com.wellebex.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionAssetsQuery;
import com.wellebex.winner.trade.inter.ITradeMoney;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

/**
 * 
 * 描述: 期权资金查询
 * 
 */
public class OptionMoney extends TradeBusiness implements ITradeMoney {

    public OptionMoney(AbstractTradePage tradePage) {
        super(tradePage);
    }

    @Override
    public TablePacket onCreatePacket() {
        // A fresh packet is returned on each call.
        return new OptionAssetsQuery();
    }

}
