/*
 * Lists today's contracts by sending a function 28501 query with an empty query_type. Its
 * begin_date and end_date are both the current day, written as year, two-digit month and two-digit
 * day in the GMT+8 zone. onWellebexInitPage sets funcId and the title key. loadData builds the
 * query and sends it to the inherited mHandler behind the progress dialog.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TodayContractQueryActivity extends AbstractTradeListActivity {
    @Override
    protected void onSetContentView(Context context, ViewGroup group) {
        View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        this.funcId = 28501;
        mTitleResId = "1-21-9-5-14";
    }

    @Override
    protected boolean loadData() {
        showProgressDialog();

        final TradeQuery query = new TradeQuery(112, 28501);
        query.setInfoByParam("query_type", "");
        query.setInfoByParam("begin_date", getTime(System.currentTimeMillis()));
        query.setInfoByParam("end_date", getTime(System.currentTimeMillis()));

        TradeRequestAPI.sendJYrequest(query, mHandler, true);
        return true;
    }

    /**
     * Builds the date by hand from Calendar fields. MONTH is zero-based, so one is added, and a
     * month or day below 10 gets a leading zero, so month 3 and day 5 append "0305" after the
     * year. The fixed GMT+8 calendar yields the same day whatever the device zone.
     */
    private static String getTime(long date) {
        Date date1 = new Date(date);
        // "GMT+8" is the custom zone id form that TimeZone understands
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.setTime(date1);
        StringBuffer sb = new StringBuffer();
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        sb.append(calendar.get(Calendar.YEAR)).append(month > 9 ? Integer.toString(month) : "0" + month)
                .append(day > 9 ? Integer.toString(day) : "0" + day);
        return sb.toString();
    }
}
