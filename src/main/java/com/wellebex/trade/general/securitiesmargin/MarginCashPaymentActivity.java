/*
 * Runs the debt-change query of function 728 filtered by en_business_flag "31014". begin_date and
 * end_date are sent only when the config flag "margin_credit_debt_ishistory" is true. At init the
 * inherited date row is hidden whatever the flag says. The title comes from the rr_cash_payment
 * string resource.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginDebitChangesQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.TradeWithDateActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 *  融资负债现金偿还流水
 */
public class MarginCashPaymentActivity extends TradeWithDateActivity {
	@Override
	protected boolean loadSearchData() {
		showProgressDialog();
		String startTime = startdateET.getText().toString();
		String endTime = enddateET.getText().toString();
		MarginDebitChangesQuery query = new MarginDebitChangesQuery();
		// The flag is read on each search, so whether dates are sent follows the current config.
		if(HsConfiguration.getInstance().getParamConfig().getConfigBoolean("margin_credit_debt_ishistory")){
			query.setInfoByParam("begin_date", startTime);
			query.setInfoByParam("end_date", endTime);
		}
		// The business-flag filter is added whether or not dates are sent.
		query.setInfoByParam("en_business_flag", "31014");
		TradeRequestAPI.rrfzbdlsQuery(query, mHandler);
		return true;
	}
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		funcId = 728;
		if(!HsConfiguration.getInstance().getParamConfig().getConfigBoolean("margin_credit_debt_ishistory")){
			setDataSelectInvisiable();
		}
		// Hides the date row in every case, after the flag check above.
		dateLinearLayout.setVisibility(View.GONE);
	}
	
	private void setDataSelectInvisiable() {
		findViewById(R.id.date_input);
	}
	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.rr_cash_payment);
	}
}
