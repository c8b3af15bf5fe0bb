/*
 * Shows latest rates. loadData sends a RepurchaseBiaodiQuery, and displaying the answer is left to
 * the base list activity.
 */
package com.wellebex.trade.other.rongzidaxin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseBiaodiQuery;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 * 融资大信配资，
 * 最新利率查询
 */
public class RZDXNewRateQueryActivity extends AbstractTradeListActivity {

    /**
     * Replaced by the "type" intent extra in onWellebexInitPage.
     */
    private String type = "1";

    @Override
    protected void onSetContentView(Context context, ViewGroup mainLayout) {
        View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        funcId = 7781;
        type = getIntent().getStringExtra("type");
        mTitleResId = getIntent().getStringExtra("fromActivity");
    }

    @Override
    protected boolean loadData() {
        showProgressDialog();
        RepurchaseBiaodiQuery biaodiQuery = new RepurchaseBiaodiQuery();
        // Types "1" and "2" both set srp kind "1"; any other type sends the query without it.
        if(type.equals("1")){
            biaodiQuery.setSrpKind("1");
        }else if(type.equals("2")){
            biaodiQuery.setSrpKind("1");
        }

        TradeRequestAPI.sendJYrequest(biaodiQuery, mHandler, true);
        return true;
    }
}
