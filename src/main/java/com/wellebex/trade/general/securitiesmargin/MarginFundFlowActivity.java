/*
 * Queries fund flow records, function 412, between the dates typed into the inherited start and
 * end fields. The text is sent unchanged as start_date and end_date through queryFundflow.
 * mTosatMessage holds the text for an empty result.
 */
package com.wellebex.trade.general.securitiesmargin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.trade.base.TradeWithDateActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class MarginFundFlowActivity extends TradeWithDateActivity {

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mTosatMessage = "没有流水记录！";
		funcId = 412;
	}

	@Override
	protected boolean loadSearchData() {
		showProgressDialog();
		String startDate = startdateET.getText().toString();
		String endDate = enddateET.getText().toString();
		TradeQuery query = new TradeQuery(112,funcId);
		query.setInfoByParam("start_date", startDate);
		query.setInfoByParam("end_date", endDate);
		TradeRequestAPI.queryFundflow(query, mHandler);
		return true;
	}
}
