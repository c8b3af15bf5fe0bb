/*
 * Withdraw screen that keeps STWithdrawActivity's behavior but loads through
 * TradeRequestAPI.queryWithdraw into the inherited mHandler behind the progress dialog. Its list
 * rows are SixInfoButtonViewBsName views.
 */
package com.wellebex.trade.general.securitiesmargin;

import com.wellebex.winner.trade.biz.stock.STWithdrawActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.item.SixInfoButtonViewBsName;

public class WithdrawActivity extends STWithdrawActivity {

    @Override
    protected boolean loadData() {
        showProgressDialog();
        TradeRequestAPI.queryWithdraw(mHandler);
        return true;
    }
    
    @Override
    protected Class<SixInfoButtonViewBsName> getViewClass() {
    	return SixInfoButtonViewBsName.class;
    }
}
