/*
 * Queries financing debt details through MarginFinDebitDetailsQuery in a date-range list activity
 * with funcId 720. The margin_moneydebit_detail setting controls the dates. When it is 1, the date
 * input stays visible and loadSearchData sends the start and end dates. Any other value hides the
 * input and sends the query without dates.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginFinDebitDetailsQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.TradeWithDateActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 * 融资融券资金负债明细
 */
public class CreditFinanceObjectDetailsActivity extends TradeWithDateActivity {
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mTitleResId = "1-21-9-2-5";
		funcId = 720;

		if (!isShowDataSelectView()) {
			setDataSelectInvisiable();
		}
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup group) {
		View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
	}

	private void setDataSelectInvisiable() {
		findViewById(R.id.date_input).setVisibility(View.GONE);
	}
	
	/**
	 * Returns true only for the value 1; both 0 and any other value return false.
	 */
	private boolean isShowDataSelectView() {
		int showDataSelect = HsConfiguration.getInstance().getParamConfig().getConfigInt("margin_moneydebit_detail");
		if (showDataSelect == 1) {
			return true;
		} else if (showDataSelect == 0) {
			return false;
		}
		return false;
	}

	@Override
	protected boolean loadSearchData() {
		showProgressDialog();
		String startDate = startdateET.getText().toString();
		String endDate = enddateET.getText().toString();
		MarginFinDebitDetailsQuery marginFinDebitDetailsQuery = new MarginFinDebitDetailsQuery();
		// The date fields are read in every case but are attached only when the setting is 1, so
		// hidden dates never reach the query.
		if (isShowDataSelectView()) {
			marginFinDebitDetailsQuery.setStartDate(startDate);
			marginFinDebitDetailsQuery.setEndDate(endDate);
		}
		TradeRequestAPI.sendJYrequest(marginFinDebitDetailsQuery, mHandler);
		return true;
	}
}
