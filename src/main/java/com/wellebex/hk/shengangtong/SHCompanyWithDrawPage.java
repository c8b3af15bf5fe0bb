/*
 * Withdraw list page whose only custom step is creating, in inits, a withdraw business with the
 * key "1-21-58-32", the same key SHCompanyWithdrawEntrust uses for its query business.
 */
package com.wellebex.hk.shengangtong;

import android.content.Context;

import com.wellebex.hk.factory.HKBusinessFactory;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.query.withdraw.TradeWithdrawPage;

public class SHCompanyWithDrawPage extends TradeWithdrawPage {

	public SHCompanyWithDrawPage(Context context,
			TabViewPagerController parent) {
		super(context, parent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void inits() {
		mWithdrawBiz = HKBusinessFactory.createWithdrawBusiness("1-21-58-32");
	}

}
