/*
 * Paged list screen on TradePagingListActivity. Init sets funcId to 741 and a title key. Each
 * loadData shows a progress dialog, builds a MarginConventionStockQuery, stamps it with the
 * current page index and sends it through mHandler.
 */
package com.wellebex.trade.other.refinance.specialmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginConventionStockQuery;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.TradePagingListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class SpecialStockQueryActivity extends TradePagingListActivity {
    
    protected void onSetContentView(Context mContext, ViewGroup businessArea) {
        View.inflate(mContext, R.layout.trade_stocklist_activity, getMainLayout());
    }
    
    /**
     * 融券可用券查询
     */
    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        funcId = 741;
        mTitleResId = "1-21-22-3-4";
    }

    @Override
    protected boolean loadData() {
        showProgressDialog();
        MarginConventionStockQuery marginConventionStockQuery = new MarginConventionStockQuery();
        // The page index must be set before sending, or the request would not carry the page the
        // paging base is on.
        setPageIndex(marginConventionStockQuery);
        TradeRequestAPI.sendJYrequest(marginConventionStockQuery, mHandler, true);
        return true;
    }
}
