/*
 * Lists rate records from trade function 28502 in the shared stock list layout. onWellebexInitPage
 * sets funcId and the title key after base setup. loadData reads funcId, so it depends on that
 * setup; it shows the progress dialog and sends a query with no parameters to the inherited
 * mHandler.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class RateQueryActivity extends AbstractTradeListActivity {

    @Override
    protected void onSetContentView(Context context, ViewGroup group) {
        View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        funcId = 28502;
        mTitleResId = "1-21-9-5-11";
    }

    @Override
    protected boolean loadData() {
        showProgressDialog();
        // Built from funcId, so the request follows the value set in onWellebexInitPage (28502).
        final TradeQuery query = new TradeQuery(112, funcId);
        TradeRequestAPI.sendJYrequest(query, mHandler, true);
        return true;
    }
}
