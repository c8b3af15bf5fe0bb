/*
 * Queries financing debit details with function 777. The config integer "margin_moneydebit_detail"
 * decides two things: whether the date inputs are shown, and whether start and end dates are sent.
 * Only the value 1 shows the inputs and sends the dates; -1, 0 and any other value hide them and
 * send no dates.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginFinDebitDetailsQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.TradeWithDateActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class FinaceContractQueryActivity extends TradeWithDateActivity {

	@Override
	protected void onSetContentView(Context context, ViewGroup view) {
		super.onSetContentView(context, view);
		View.inflate(context,
				R.layout.trade_stocklist_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mTitleResId = "1-21-9-7-3";
		funcId = 777;
		// Hides the date row at init when the config does not ask for dates.
		if(!isShowDataSelectView()) {
			setDataSelectInvisiable();
		}
	}
	
	
	private void setDataSelectInvisiable() {
		ViewGroup dateLinearLayout = (ViewGroup) findViewById(R.id.date_input);
		dateLinearLayout.setVisibility(View.GONE);
	}

	private boolean isShowDataSelectView(){
		// Read on each call, so init and every search consult the current config value.
		int queryType = HsConfiguration.getInstance().getParamConfig().getConfigInt("margin_moneydebit_detail");
		switch (queryType) {
		case 1:
			return true;
		case -1:
		case 0:
		default:
			return false;
		}
	}
	
	@Override
	protected boolean loadSearchData() {
		showProgressDialog();
		String startTime = startdateET.getText().toString();
		String endTime = enddateET.getText().toString();
		MarginFinDebitDetailsQuery query = new MarginFinDebitDetailsQuery();
		// Both dates are read from the fields every time but are attached only when the config
		// value is 1.
		if (isShowDataSelectView()) {
			query.setStartDate(startTime);
			query.setEndDate(endTime);
		}
		query.setFunctionId(777);
		TradeRequestAPI.queryHisEntrust(query, mHandler);
		return true;
	}

}
