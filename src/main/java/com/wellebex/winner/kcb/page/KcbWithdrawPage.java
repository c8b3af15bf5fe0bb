/*
 * Withdraw tab for this trading mode; inits replaces the default withdraw business with
 * KcbStockWithdrawEntrust, so the list and the cancel requests use functions 7724 and 7715.
 */
package com.wellebex.winner.kcb.page;

import android.content.Context;
import android.util.AttributeSet;

import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.kcb.kcb.KcbStockWithdrawEntrust;
import com.wellebex.winner.trade.biz.query.withdraw.TradeWithdrawPage;

public class KcbWithdrawPage extends TradeWithdrawPage {

	public KcbWithdrawPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public KcbWithdrawPage(Context context, TabViewPagerController controller) {
		super(context, controller);
	}

	@Override
	protected void inits() {
		mWithdrawBiz = new KcbStockWithdrawEntrust();
	}

}
