/*
 * Lists rate records from function 28502 with SixTradeView rows. onWellebexInitPage registers the
 * activity as the list's context-menu creator, turns text filtering off, and requests focus in
 * both normal and touch modes. loadData shows the progress dialog and sends a query with no
 * parameters to mHandler.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.item.SixTradeView;

public class RateQueryUtfActivity extends TradeListActivity<SixTradeView> {
    @Override
    protected void onSetContentView(Context context, ViewGroup group) {
        View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        funcId = 28502;
        getListView().setOnCreateContextMenuListener(this);
        getListView().setTextFilterEnabled(false);
        getListView().requestFocus();
        getListView().requestFocusFromTouch();
        mTitleResId = "1-21-9-5-15";
    }

    @Override
    protected boolean loadData() {
        showProgressDialog();
        // The literal 28502 must stay equal to the funcId set in onWellebexInitPage, because this
        // query does not read funcId.
        final TradeQuery query = new TradeQuery(112, 28502);
        TradeRequestAPI.sendJYrequest(query, mHandler, true);
        return true;
    }
}
