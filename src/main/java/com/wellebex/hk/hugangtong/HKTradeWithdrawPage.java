/*
 * Withdrawal tab that keeps the base withdraw page and replaces only its business, using the HK
 * withdraw business for "1-21-39-3"; both constructors defer to the base.
 */
package com.wellebex.hk.hugangtong;

import android.content.Context;
import android.util.AttributeSet;

import com.wellebex.hk.factory.HKBusinessFactory;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.query.withdraw.TradeWithdrawPage;

/**
 * 沪港通撤单
 */
public class HKTradeWithdrawPage extends TradeWithdrawPage {

	public HKTradeWithdrawPage(Context context, TabViewPagerController controller) {
		super(context, controller);
	}

	public HKTradeWithdrawPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void inits() {
		mWithdrawBiz = HKBusinessFactory.createWithdrawBusiness("1-21-39-3");
	}
}
