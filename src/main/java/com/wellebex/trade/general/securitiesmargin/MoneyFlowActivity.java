/*
 * Lists money-flow records for a date range in the shared stock list layout. TradeWithDateActivity
 * supplies the start and end date fields. loadSearchData sends their text as typed, as start_date
 * and end_date, in a function 412 query whose reply goes to the inherited mHandler.
 * onWellebexInitPage sets the title key and funcId only after the base setup has run.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.TradeWithDateActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class MoneyFlowActivity extends TradeWithDateActivity {
    @Override
    protected void onSetContentView(Context context, ViewGroup group) {
        View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        mTitleResId = "1-21-9-5-16";
        this.funcId = 412;
    }

    @Override
    protected boolean loadSearchData() {
        String startDate = startdateET.getText().toString();
        String endDate = enddateET.getText().toString();
        // Function 412 must match the funcId set in onWellebexInitPage.
        final TradeQuery query = new TradeQuery(112, 412);
        query.setInfoByParam("start_date", startDate);
        query.setInfoByParam("end_date", endDate);
        TradeRequestAPI.sendJYrequest(query, mHandler, true);
        return false;
    }
}
