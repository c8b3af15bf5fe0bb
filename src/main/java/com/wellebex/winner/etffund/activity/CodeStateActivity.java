/*
 * Shows ETF code information as a paged list with function id 6304. Each load builds an
 * EtfCodeInfoQuery, lets setPageIndex put the current page on it, sends it with the extra flag set
 * to true, and then defers to the base class's loadData for its paging result.
 */
package com.wellebex.winner.etffund.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.base.TradePagingListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class CodeStateActivity extends TradePagingListActivity {

    private static final int FUNCTIONID = 6304;

    @Override
    protected void onSetContentView(Context context, ViewGroup container) {
        View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        funcId = FUNCTIONID;
    }

    @Override
    protected boolean loadData() {
        showProgressDialog();
        EtfCodeInfoQuery request = new EtfCodeInfoQuery();
        setPageIndex(request);
        TradeRequestAPI.sendJYrequest(request, mHandler, true);
        // The request is already sent, and the return value is whatever the base paging class
        // reports.
        return super.loadData();
    }

    @Override
    protected boolean isSupportAutogrow() {
        // Returns false, which turns off the base class's auto-grow for this list.
        return false;
    }

}
