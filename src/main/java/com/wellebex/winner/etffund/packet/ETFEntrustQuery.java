/*
 * Supplies the request for today's ETF entrust query to the trade list page: each onCreatePacket
 * call returns a new ShEtfEntrustQuery with no fields set.
 */
package com.wellebex.winner.etffund.packet;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.inter.ITradeList;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

/**
 * ETF当日委托查询
 */
public class ETFEntrustQuery extends TradeBusiness implements ITradeList {

    public ETFEntrustQuery(AbstractTradePage context) {
        super(context);
    }

    @Override
    public TablePacket onCreatePacket() {
        return new ShEtfEntrustQuery();
    }

    /**
     * Network events other than the query result are ignored.
     */
    @Override
    public void handleOtherEvent(INetworkEvent event) {
    }

}
