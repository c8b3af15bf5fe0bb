/*
 * List screen on AbstractTradeListActivity. Init sets funcId to 740 and a title key, and loadData
 * shows a progress dialog, then sends a MarginConventionMoneyQuery through mHandler for the base
 * list to display.
 */
package com.wellebex.trade.other.refinance.specialmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginConventionMoneyQuery;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class SpecialMoneyQueryActivity extends AbstractTradeListActivity {

    protected void onSetContentView(Context mContext, ViewGroup businessArea) {
        View.inflate(mContext, R.layout.trade_stocklist_activity,
                getMainLayout());
    }

    /**
     * 融资可用头寸
     */
    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        funcId = 740;
        mTitleResId = "1-21-22-3-3";
    }

    @Override
    protected boolean loadData() {
        // The dialog is shown before the request is sent, so it is up during the whole network
        // round trip.
        showProgressDialog();
        TradeRequestAPI.sendJYrequest(new MarginConventionMoneyQuery(),
                mHandler, true);
        return true;
    }
}
