/*
 * Shows today's fund detail list. It builds on the shared trade list page: init sets function id
 * 9604, the empty-data message and the title key, and loadData shows progress and sends the
 * today-money query to the base class's mHandler.
 */
package com.wellebex.trade.general.multibank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 * 当日资金明细查询
 *
 */
public class MultiBankTodayMoneyDetailActivity extends AbstractTradeListActivity {

    @Override
    protected void onSetContentView(Context activity, ViewGroup mainLayout) {
        View.inflate(activity, R.layout.trade_stocklist_activity, getMainLayout());

    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        funcId = 9604;
        mTosatMessage = "无账户数据！";
        mTitleResId = "1-21-7-6";
    }

    /*
     *重写网络请求事件
     */
    @Override
    protected boolean loadData() {
        showProgressDialog();
        TradeRequestAPI.getAccoFundTodayMoneyQuery(mHandler);
        return true;
    }

}
