/*
 * Lists margin debit details, with a configuration flag deciding two things: whether the date
 * inputs are shown, and whether the typed dates go into the query sent through queryrqfzmx. The
 * flag is checked at setup to hide the date row and again on each search. The screen and the
 * request therefore agree as long as the flag does not change.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitDetailsQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.TradeWithDateActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class CreditStocksObjectDetailsActivity extends TradeWithDateActivity {

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mTitleResId="1-21-9-3-5";
		funcId = 706;
		// With the flag off, the whole date_input group is set to GONE, so it takes no space.
		if (!isShowDataSelectView()) {
			setDataSelectInvisiable();
		}
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.trade_stocklist_activity,
				getMainLayout());
	}

	private void setDataSelectInvisiable() {
		((ViewGroup) findViewById(R.id.date_input))
				.setVisibility(View.GONE);

	}

	private boolean isShowDataSelectView() {
		int isShowDetail = HsConfiguration.getInstance().getParamConfig()
				.getConfigInt("margin_stockdebit_detail");
		// Only a margin_stockdebit_detail value of 1 turns date selection on; 0 and every other
		// value turn it off.
		switch (isShowDetail) {
		case 0:
			return false;
		case 1:
			return true;
		default:
			return false;
		}

	}

	@Override
	protected boolean loadSearchData() {
		showProgressDialog();
		String startDate = startdateET.getText().toString();
		String endDate = enddateET.getText().toString();
		MarginSloDebitDetailsQuery tq = new MarginSloDebitDetailsQuery();
		// With the flag off, the query goes out without dates. With it on, the start date is set
		// both through setStartDate and as the begin_date parameter, next to the end date.
		if (isShowDataSelectView()) {
			tq.setStartDate(startDate);
			tq.setInfoByParam("begin_date", startDate);
			tq.setEndDate(endDate);
		}
		TradeRequestAPI.queryrqfzmx(tq, mHandler);
		return true;
	}

}
