/*
 * Lists margin debit details with a query type chosen by the boolean rqwlj extra of the launching
 * intent. A configuration flag hides the date row at setup and, on each search, decides whether
 * the typed dates go into the query sent through queryrqfzmx.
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

public class CreditStocksObjectFinishDetailsActivity extends
		TradeWithDateActivity {
	/**
	 * Read once from the intent at page setup and used by every later search; it is false when the
	 * extra is absent.
	 */
	private boolean isUnfinished = false;

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Read before the date check below, so the value is in place by the time any search runs.
		isUnfinished = getIntent().getBooleanExtra("rqwlj", false);
		mTitleResId = "1-21-9-3-5";
		funcId = 706;
		if (!isShowDataSelectView()) {
			setDataSelectInvisiable();
		}
	}

	private void setDataSelectInvisiable() {
		((ViewGroup) findViewById(R.id.date_input)).setVisibility(View.GONE);

	}

	private boolean isShowDataSelectView() {
		int isShowDetail = HsConfiguration.getInstance().getParamConfig()
				.getConfigInt("margin_stockdebit_detail");
		// A value of 1 shows the date inputs; 0 and any other value hide them.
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
		// When the flag is on, the start date goes in twice, through setStartDate and as
		// begin_date, together with the end date.
		if (isShowDataSelectView()) {
			tq.setStartDate(startDate);
			tq.setInfoByParam("begin_date", startDate);
			tq.setEndDate(endDate);
		}
		// rqwlj true sends query type "0" and false sends "1", so a launch without the extra sends
		// "1".
		if (isUnfinished) {
			tq.setQueryType("0");
		} else {
			tq.setQueryType("1");
		}
		TradeRequestAPI.queryrqfzmx(tq, mHandler);
		return true;
	}

}
