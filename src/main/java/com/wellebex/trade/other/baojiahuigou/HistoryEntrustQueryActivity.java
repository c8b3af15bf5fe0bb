/*
 * Queries historical entrusts between the two dates on screen and groups the rows by each row's
 * entrust_date through onGroupHelper. It sets the title key and function id after the superclass
 * initialises the page.
 */
package com.wellebex.trade.other.baojiahuigou;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgHisEntrustQuery;
import com.wellebex.winner.trade.adapter.GroupedAdapter;
import com.wellebex.winner.trade.base.TradeWithDateActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 * 历史委托
 */
public class HistoryEntrustQueryActivity extends TradeWithDateActivity {

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		this.mTitleResId = "1-21-11-9";
		this.funcId = 7750;
		// mGroupField is null because grouping is decided by the callback below rather than by a
		// field name.
		this.mGroupField = null;
		this.onGroupHelper = new GroupedAdapter.OnGroup() {
			@Override
			public String getGroupField(TablePacket dataSet) {
				return dataSet.getInfoByParam("entrust_date");
			}
		};
	}

	@Override
	protected boolean loadSearchData() {
		showProgressDialog();
		// Both dates are passed on exactly as typed, with no parsing or ordering check here. The
		// results arrive at the inherited mHandler.
		String start = startdateET.getText().toString();
		String end = enddateET.getText().toString();
		BjhgHisEntrustQuery packet = new BjhgHisEntrustQuery();
		packet.setBeginDate(start);
		packet.setEndDate(end);
		TradeRequestAPI.sendJYrequest(packet, mHandler,true);
		return true;
	}
}
