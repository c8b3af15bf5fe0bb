/*
 * Builds the monetary ETF history entrust query: loadHistroy returns a new
 * FundMonetaryHistoryPacket limited to the given begin and end dates, and getGroup names the field
 * "init_date".
 */
package com.wellebex.winner.etffund.packet;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.FundMonetaryHistoryPacket;
import com.wellebex.winner.trade.inter.ITradeHistroy;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

/**
 * ETF货币历史委托查询
 */
public class ETFMoneyHisEntrustQuery extends TradeBusiness implements ITradeHistroy {

    public ETFMoneyHisEntrustQuery(AbstractTradePage context) {
        super(context);
    }

    @Override
    public TablePacket loadHistroy(String begin_date, String end_date) {
        // The date strings go into the packet unchanged, with no check of their format or order.
        FundMonetaryHistoryPacket otcFundHisentrustPacket = new FundMonetaryHistoryPacket();
        otcFundHisentrustPacket.setBeginDate(begin_date);
        otcFundHisentrustPacket.setEndDate(end_date);
        return otcFundHisentrustPacket;
    }

    @Override
    public String getGroup() {
        // A fixed key, the same whatever date range was loaded.
        return "init_date";
    }

}
