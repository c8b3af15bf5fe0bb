/*
 * Builds the ETF history entrust query for a history page: loadHistroy returns a new
 * ShEtfHisEntrustQuery limited to the given begin and end dates, and getGroup names the field
 * "init_date".
 */
package com.wellebex.winner.etffund.packet;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfHisEntrustQuery;
import com.wellebex.winner.trade.inter.ITradeHistroy;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

/**
 * ETF历史委托查询
 */
public class ETFHisEntrustQuery extends TradeBusiness implements ITradeHistroy {

    public ETFHisEntrustQuery(AbstractTradePage context) {
        super(context);
    }

    @Override
    public TablePacket loadHistroy(String begin_date, String end_date) {
        // The date strings are passed through unchanged, with no check of their format or order.
        ShEtfHisEntrustQuery histroyPacket = new ShEtfHisEntrustQuery();
        histroyPacket.setBeginDate(begin_date);
        histroyPacket.setEndDate(end_date);
        return histroyPacket;
    }

    @Override
    public String getGroup() {
        // A fixed key, the same whatever date range was loaded.
        return "init_date";
    }

}
