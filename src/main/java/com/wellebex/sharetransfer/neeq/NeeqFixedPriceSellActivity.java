/*
 * Fixed-price sell page. It keeps the sell button and "2" direction from NeeqBaseSellActivity's
 * init, then sets entrustProp to "b", shows the entrust layout and hides the seat,
 * counterparty-account and agreement-number rows.
 */
package com.wellebex.sharetransfer.neeq;

import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.hs_sharetransfer.R;

/**
 * 说明：nq-定价卖出界面
 */
public class NeeqFixedPriceSellActivity extends NeeqBaseSellActivity {

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		entrustProp="b";
		entrustLayout.setVisibility(View.VISIBLE);
		
		LinearLayout coupon = (LinearLayout) findViewById(R.id.xiwei_ll);
		LinearLayout counterPartyAccount = (LinearLayout) findViewById(R.id.account_ll);
		LinearLayout agreementNo = (LinearLayout) findViewById(R.id.agreement_ll);
		coupon.setVisibility(View.GONE);
		counterPartyAccount.setVisibility(View.GONE);
		agreementNo.setVisibility(View.GONE);
	}
	
}
