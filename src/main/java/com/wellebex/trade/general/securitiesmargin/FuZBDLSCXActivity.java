/*
 * Queries debt-change history through function 728. When the boolean config
 * "margin_credit_debt_ishistory" is true, the date inputs stay visible and begin_date and end_date
 * are sent. When it is false, the inputs are hidden and the query goes out with no dates. The
 * title comes from the rr_fzbdls string resource.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginDebitChangesQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.TradeWithDateActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 * 负债变动历史查询
 */
public class FuZBDLSCXActivity extends TradeWithDateActivity {
	@Override
	protected boolean loadSearchData() {
		showProgressDialog();
		String startTime = startdateET.getText().toString();
		String endTime = enddateET.getText().toString();
		MarginDebitChangesQuery query = new MarginDebitChangesQuery();
		// The same flag is checked here and at init, so the visible inputs and the sent parameters
		// agree.
		if(HsConfiguration.getInstance().getParamConfig().getConfigBoolean("margin_credit_debt_ishistory")){
			query.setInfoByParam("begin_date", startTime);
			query.setInfoByParam("end_date", endTime);
		}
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
	}
	
	private void setDataSelectInvisiable() {
		// The layout must contain date_input, or this cast result is null and the next call throws
		// NullPointerException.
		ViewGroup dateLinearLayout = (ViewGroup) findViewById(R.id.date_input);
		dateLinearLayout.setVisibility(View.GONE);
		
	}
	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.rr_fzbdls);
	}
}
