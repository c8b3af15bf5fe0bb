/*
 * Money query screen that keeps STMoneyActivity's behavior but loads through
 * TradeRequestAPI.queryMoney into the inherited mHandler behind the progress dialog, with its
 * title taken from the rr_cxzj string.
 */
package com.wellebex.trade.general.securitiesmargin;

import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.biz.stock.STMoneyActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class MoneyActivity extends STMoneyActivity {

    @Override
    protected boolean loadData() {
        showProgressDialog();
        TradeRequestAPI.queryMoney(mHandler);
        return true;
    }
    
    @Override
    public CharSequence getCustomeTitle() {
    	return getResources().getString(R.string.rr_cxzj);
    }
}
