/*
 * Supplies the history query for a trade page's date-range record list. loadHistroy builds a
 * FundHisDealQuery for the given begin and end dates, and getGroup names entrust_date as the field
 * used to group rows.
 */
package com.wellebex.trade.other.xinjinbao;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundHisDealQuery;
import com.wellebex.winner.trade.inter.ITradeHistroy;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;

/**
 * 信金宝-->交易记录-->成交明细
 */
public class DetailQueryActivity extends TradeBusiness implements ITradeHistroy {

    public DetailQueryActivity(AbstractTradePage page) {
        super(page);
    }


    @Override
    public TablePacket loadHistroy(String starDate, String endDate) {
        // Only builds and returns the packet; nothing is sent here.
        FundHisDealQuery fundHisDealQuery = new FundHisDealQuery();
        fundHisDealQuery.setBeginDate(starDate);
        fundHisDealQuery.setEndDate(endDate);
        return fundHisDealQuery;
    }

    @Override
    public String getGroup() {
        return "entrust_date";
    }

}
