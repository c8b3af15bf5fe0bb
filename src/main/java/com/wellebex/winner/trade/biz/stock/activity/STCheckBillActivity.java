/*
 * Stock statement query screen. Initialisation sets the empty-result toast, function 308, the tag
 * and the title resource. loadSearchData reads the start and end dates from the two date fields
 * and sends a query with deliver_type "1", whose response goes to mHandler.
 */
package com.wellebex.winner.trade.biz.stock.activity;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.trade.base.TradeWithDateActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 * 股票对账单查询
 */
public class STCheckBillActivity extends TradeWithDateActivity {

	@Override
	protected void onWellebexInitPage() {
		// The base initialisation runs first, so the four assignments below take effect over any
		// values it sets for these fields.
		super.onWellebexInitPage();
		mTosatMessage="没有对账单记录！";
		funcId = 308;
		mTag = "checkbill";
		mTitleResId = "1-21-4-16";
	}

	@Override
	protected boolean loadSearchData() {
		showProgressDialog();
		String startValue = startdateET.getText().toString();
		String endValue = enddateET.getText().toString();
		// Margin sessions query sub-system 112 and all others 103. Function 308 matches the funcId
		// set in onWellebexInitPage.
		int subSystemNo = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isMarginType() ? 112: 103;
		TradeQuery packet = new TradeQuery(subSystemNo, 308);
		packet.setInfoByParam("start_date", startValue);
		packet.setInfoByParam("end_date", endValue);
		packet.setInfoByParam("deliver_type", "1");
		TradeRequestAPI.queryCheckBill(packet, mHandler);
		return true;
	}

}
