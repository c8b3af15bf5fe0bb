/*
 * Credit limit query screen built on the date-range base activity. Init sets function 724 and
 * hides the date input row. loadSearchData then shows a progress dialog and sends TradeQuery 724
 * with no date parameters. The title comes from a string resource.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.TradeWithDateActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class CredirEDuQuery extends TradeWithDateActivity {

	private int mTitleResource = com.wellebex.trade.general.R.string.rr_crediteduquery;
	
	@Override
	protected void onInitPage() {
		super.onInitPage();
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		funcId =  724;
		
		// This query takes no dates, so the inherited date input layout is hidden.
		dateLinearLayout = (LinearLayout)findViewById(R.id.date_input);
		dateLinearLayout.setVisibility(View.GONE);
	}
	
	@Override
	protected boolean loadSearchData() {
		showProgressDialog();
		TradeQuery mTradeQuery = new TradeQuery(112, 724);
		TradeRequestAPI.sendJYrequest(mTradeQuery, mHandler, true);
		
		return true;
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		// Resolves the title from the string resource held in mTitleResource on each call.
		return getResources().getString(mTitleResource);
	}
}
