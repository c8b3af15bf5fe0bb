/*
 * Supplies the request for today's monetary ETF deal query to the trade list page: each
 * onCreatePacket call returns a new FundMonetaryReturnsPacket with query type "1".
 */
package com.wellebex.winner.etffund.packet;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.FundMonetaryReturnsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.inter.ITradeList;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

/**
 * ETF当日货币成交查询
 */
public class ETFMoneyDealQueryBusiness extends TradeBusiness implements ITradeList {

    public ETFMoneyDealQueryBusiness(AbstractTradePage context) {
        super(context);
    }

    @Override
    public TablePacket onCreatePacket() {
        FundMonetaryReturnsPacket otcTfFundReturnPacket = new FundMonetaryReturnsPacket();
        // The query type is fixed at "1" for every request this class builds.
        otcTfFundReturnPacket.setQueryType("1");
        return otcTfFundReturnPacket;
    }

    @Override
    public void handleOtherEvent(INetworkEvent event) {
    }

}
