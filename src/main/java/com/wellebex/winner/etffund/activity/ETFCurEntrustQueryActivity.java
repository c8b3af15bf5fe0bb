/*
 * Lists today's ETF entrusts under function id 401 and title key "1-21-4-22". Each load shows a
 * progress dialog and sends queryETFCurEntrust with the shared mHandler. Returning to the screen
 * reloads only when Session.isNeedReq() is true.
 */
package com.wellebex.winner.etffund.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.common.model.Session;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class ETFCurEntrustQueryActivity extends AbstractTradeListActivity
{
    @Override
    protected void onSetContentView(Context mContext, ViewGroup mRoot)
    {
        View.inflate(mContext,
                R.layout.trade_stocklist_activity,
                getMainLayout());
    }

    @Override
    protected void onWellebexInitPage()
    {
        super.onWellebexInitPage();
        funcId = 401;
        mTosatMessage = "今天没有委托记录！";
        mTitleResId = "1-21-4-22";
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Without the session flag, the list from the last load is kept on resume.
        if (Session.isNeedReq())
        {
            loadData();
        }

    }

    @Override
    protected boolean loadData()
    {
        showProgressDialog();
        TradeRequestAPI.queryETFCurEntrust(mHandler);
        // Returns true right after sending; the rows arrive later through mHandler.
        return true;
    }
}
