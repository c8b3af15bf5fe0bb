/*
 * A date-ranged history screen for convention refinance contracts. On search it shows a progress
 * dialog, reads the start and end dates from the base class's date fields, and sends a history
 * contract query with that range. The reply is left to the base class handler.
 */
package com.wellebex.trade.other.refinance.convention;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionHisContractQuery;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.TradeWithDateActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class ConventionHisContractActivity extends TradeWithDateActivity {

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Assigned after the base init, so these values replace any the superclass set.
		funcId = 9091;
		mTitleResId = "1-21-22-2-10";
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup viewGroup) {
		View.inflate(context, R.layout.trade_stocklist_activity,
				getMainLayout());
	}

	@Override
	protected boolean loadSearchData() {
		showProgressDialog();
		// The date texts are sent exactly as shown in the fields, with no parsing or range check
		// here.
		String startDate = startdateET.getText().toString();
		String endDate = enddateET.getText().toString();
		RefinanceConventionHisContractQuery rc = new RefinanceConventionHisContractQuery();
		rc.setBeginDate(startDate);
		rc.setEndDate(endDate);
		TradeRequestAPI.sendJYrequest(rc, mHandler, true);
		return false;
	}

}
