/*
 * Fixed-price buy page. After the base init it sets entrustProp to "b", shows the entrust layout
 * and hides the seat, counterparty-account and agreement-number rows; submission and checks come
 * from NeeqBaseBuySellActivity.
 */
package com.wellebex.sharetransfer.neeq;

import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.hs_sharetransfer.R;

/**
 * 说明：nq-定价买入界面
 */
public class NeeqFixedPriceBuyActivity extends NeeqBaseBuySellActivity {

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
