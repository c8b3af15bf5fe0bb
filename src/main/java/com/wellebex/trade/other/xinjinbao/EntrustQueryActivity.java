/*
 * Supplies the intraday list query for a trade page. onCreatePacket returns a
 * FundIntradayTradeQuery with ofund_type set to "m", and handleOtherEvent ignores every other
 * network event.
 */
package com.wellebex.trade.other.xinjinbao;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundIntradayTradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.inter.ITradeList;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

/**
 * 信金宝-->交易记录-->当日
 **/

public class EntrustQueryActivity extends TradeBusiness implements ITradeList {


    public EntrustQueryActivity(AbstractTradePage page) {
        super(page);
    }

    @Override
    public TablePacket onCreatePacket() {
        // Each call builds a new packet.
        FundIntradayTradeQuery fund = new FundIntradayTradeQuery();
        fund.setInfoByParam("ofund_type", "m");
        return fund;
    }

    @Override
    public void handleOtherEvent(INetworkEvent event) {
    }


}
