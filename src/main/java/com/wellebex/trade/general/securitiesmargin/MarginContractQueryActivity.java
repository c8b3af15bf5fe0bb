/*
 * Lists detail records from a 788 query sent through queryrqfzmx, optionally limited to a date
 * range. The config int margin_stockdebit_detail decides both whether the date inputs show and
 * whether their values are sent. It is read again on each check, and only the value 1 enables
 * them.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitDetailsQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.TradeWithDateActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class MarginContractQueryActivity extends TradeWithDateActivity{

	@Override
	protected void onSetContentView(Context context,
			ViewGroup container) {
		super.onSetContentView(context, container);
		// Adds the list layout under whatever the superclass inflated.
		View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mTitleResId = "1-21-9-7-4"; //融券偿还明细
		funcId = 788;
		
		// The date row stays visible only when the config value is 1.
		if(!isShowDataSelectView()){
			setDataSelectInvisiable();
		}
	}
	
	private void setDataSelectInvisiable(){
		// The layout must contain a view with id date_input, and it must be a ViewGroup, or this
		// cast or call fails.
		final ViewGroup dateInput = (ViewGroup)findViewById(R.id.date_input);
		dateInput.setVisibility(View.GONE);
	}
	
	private boolean isShowDataSelectView(){
		boolean isVisible = false;
		int condition = HsConfiguration.getInstance()
		.getParamConfig().getConfigInt("margin_stockdebit_detail");
		
		isVisible = condition == 1 ? true:false;
		return isVisible;
	}

	@Override
	protected boolean loadSearchData() {
		showProgressDialog();
		// Both fields are read even when hidden, but their text is sent only when the config value
		// is 1.
		String startDate = startdateET.getText().toString();
		String endDate = enddateET.getText().toString();
		MarginSloDebitDetailsQuery query = new MarginSloDebitDetailsQuery();
		if(isShowDataSelectView()) {
			query.setStartDate(startDate);
			// The start date goes out twice: through the setter and as the begin_date parameter.
			query.setInfoByParam("begin_date", startDate);
			query.setEndDate(endDate);
		}
		query.setFunctionId(788);
		TradeRequestAPI.queryrqfzmx(query, mHandler);
		return true;
	}
}
