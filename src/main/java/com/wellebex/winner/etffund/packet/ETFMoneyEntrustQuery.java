/*
 * Supplies the request for today's monetary ETF entrust query to the trade list page: each
 * onCreatePacket call returns a new FundMonetaryRedQueryPacket with action "0" and query type "1".
 */
package com.wellebex.winner.etffund.packet;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.FundMonetaryRedQueryPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.inter.ITradeList;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

/**
 * ETF当日货币委托查询
 */
public class ETFMoneyEntrustQuery extends TradeBusiness implements ITradeList {

    public ETFMoneyEntrustQuery(AbstractTradePage context) {
        super(context);
    }

    @Override
    public TablePacket onCreatePacket() {
        FundMonetaryRedQueryPacket otcTfFundEntrustQuery = new FundMonetaryRedQueryPacket();
        // Both values are fixed, so every request from this class carries action "0" and query
        // type "1".
        otcTfFundEntrustQuery.setActionIn("0");
        otcTfFundEntrustQuery.setQueryType("1");
        return otcTfFundEntrustQuery;
    }

    @Override
    public void handleOtherEvent(INetworkEvent event) {
    }

}
