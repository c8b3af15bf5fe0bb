/*
 * Queries historical ETF entrusts (function id 421) between the start and end dates typed in the
 * base class's date fields, sending a TradeQuery built with 103 and 7752.
 */
package com.wellebex.winner.etffund.activity;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.trade.base.TradeWithDateActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class ETFHisEntrustQueryActivity extends TradeWithDateActivity
{

    @Override
    protected void onWellebexInitPage()
    {
        super.onWellebexInitPage();
        this.funcId = 421;
        mTitleResId = "1-21-4-23";
    }

    @Override
    protected boolean loadSearchData()
    {
        showProgressDialog();
        String startDate = startdateET.getText().toString();
        String endDate = enddateET.getText().toString();
        // Both dates are passed as the raw field text; nothing in this method checks their format
        // or order.
        TradeQuery request = new TradeQuery(103, 7752);
        request.setInfoByParam("start_date", startDate);
        request.setInfoByParam("end_date", endDate);
        TradeRequestAPI.queryETFHisEntrust(request, mHandler);
        return true;
    }
}
