/*
 * A paged list of margin assured-security info. The query is either filtered by one stock code
 * typed into a search box or paged when the box is empty. Page setup wires the search button and a
 * soft keyboard to the box. The same loadData serves the first load and every search click. A
 * configuration value decides whether the search input is shown.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.margin.MarginSloSecuAssureInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.TradePagingListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class CreditStocksObjectActivity extends TradePagingListActivity{

	private EditText searchCode;
	/**
	 * Each click reruns loadData, which reads whatever text the search box holds at that moment.
	 */
	private View.OnClickListener searchBtnOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			loadData();
		}
	};

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
			View.inflate(context,
					R.layout.trade_stocklist_activity_support_code_search,
					getMainLayout());
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mTitleResId = "1-21-9-3-4";
		funcId = 716;
		bindSearchBtn();
	}

	@Override
	protected boolean loadData() {
		// searchCode is assigned in bindSearchBtn during page setup, so loadData depends on that
		// setup having run first.
		String stockCode = searchCode.getText().toString();
		showProgressDialog();
		MarginSloSecuAssureInfoQuery tq = new MarginSloSecuAssureInfoQuery();
		// A non-empty code is sent as the filter with no page index, and an empty box sends the
		// page index instead, so this method never sets both on one request.
		if ( !Tools.isEmpty(stockCode)){
			tq.setStockCode(stockCode);
		}else{
			setPageIndex(tq);
		}
		TradeRequestAPI.sendJYrequest(tq, mHandler, true);
		return true;
	}
	
	private void bindSearchBtn() {
		String searchInputMode = HsConfiguration.getInstance().getParamConfig()
				.getConfig("trade_margin_debt_code_query");
		// Only the values "1" and "2" make the search input visible; any other value leaves it as
		// the layout defines it.
		if(searchInputMode.equals("1") || searchInputMode.equals("2")){
			findViewById(R.id.search_input).setVisibility(View.VISIBLE);
		}
		((Button) findViewById(R.id.search_btn))
				.setOnClickListener(searchBtnOnClick);
		// The stock code is read from the field with id startdateET, and the soft keyboard is
		// attached to that same field.
		searchCode = (EditText) findViewById(R.id.startdateET);
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.addEditViewListener(searchCode);
	}

	@Override
	protected void setListTitles(TradeQuery query) {
		super.setListTitles(query);
		// Titles are set by the base class first and then hidden with INVISIBLE, which still keeps
		// their space in the layout.
		setTitleVisivility(View.INVISIBLE);
	}
}
