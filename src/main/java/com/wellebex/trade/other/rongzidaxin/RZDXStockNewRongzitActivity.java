/*
 * Shows a list screen filled by a repurchase term and rate query, with function id 7785 and a
 * title taken from the launching intent. The intent's "type" extra picks the query filter used in
 * loadData.
 */
package com.wellebex.trade.other.rongzidaxin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseQixianlilvQuery;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class RZDXStockNewRongzitActivity extends AbstractTradeListActivity {
    
    /**
     * Replaced in onWellebexInitPage by the "type" extra; the "1" default holds only before that
     * runs.
     */
    private String type = "1";
    
    protected void onSetContentView(Context context, ViewGroup layout) {
        View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
    };
    
    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        
        this.funcId = 7785;
        type = getIntent().getStringExtra("type");
        this.mTitleResId = getIntent().getStringExtra("fromActivity");
    }
    
    @Override
    protected boolean loadData() {
        showProgressDialog();
        RepurchaseQixianlilvQuery pac = new RepurchaseQixianlilvQuery();
        // Type "1" filters by funder "1" and type "2" by 365 term days, both with term kind "!".
        // Any other type sends the query with no filter set, and true is returned either way.
        if (type.equals("1")) {
            pac.setSrpKind("!");
            pac.setFunderNo("1");
        } else if (type.equals("2")) {
            pac.setSrpKind("!");
            pac.setSrpKindDays("365");
        }
        TradeRequestAPI.sendJYrequest(pac, mHandler, true);
        return true;
    }
}
