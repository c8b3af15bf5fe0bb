/*
 * Sends a margin debit query through queryrqfzmx and leaves the reply to the base list activity.
 * The title key can come from the launching intent, with a fixed key as the fallback.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class CreditStocksActivity extends AbstractTradeListActivity {

	private int mTitleResourceId;

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// The caller may pass a title key as the page_title extra; when Tools.isTrimEmpty reports
		// it empty, the fixed key below is used instead.
		mTitleResId = getIntent().getStringExtra("page_title");
		if (Tools.isTrimEmpty(mTitleResId)) {
			mTitleResId = "1-21-9-3-6";
		}
		funcId = 722;
	}

	@Override
	protected boolean loadData() {
		showProgressDialog();

		MarginSloDebitQuery tq = new MarginSloDebitQuery();
		// No field of the query is set before sending, so each load sends the same request.
		TradeRequestAPI.queryrqfzmx(tq, mHandler);
		return true;
	}



}
