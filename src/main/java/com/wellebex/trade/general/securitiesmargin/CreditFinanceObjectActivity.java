/*
 * Pages through margin target securities, with an optional stock-code search. Both the search
 * button and the paging base class call loadData. When a code is typed, loadData queries that
 * code; when the field is empty, it applies the current page through setPageIndex. A configuration
 * value decides whether the search input is shown, and the custom keyboard is bound to the code
 * field.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.margin.MarginFinSecuAssureInfoQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.TradePagingListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 * 融资融券标的证券查询
 */
public class CreditFinanceObjectActivity extends TradePagingListActivity {

	private EditText searchCode;
	/**
	 * Reruns loadData, which reads whatever code is currently in the field.
	 */
	private View.OnClickListener searchBtnOnClick = new View.OnClickListener() {
		public void onClick(View view) {
			loadData();
		}
	};
	
	@Override
	protected void onSetContentView(Context context, ViewGroup group) {
		View.inflate(context, R.layout.trade_stocklist_activity_support_code_search, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mTitleResId = "1-21-9-2-4";
		funcId=715;
		// This must come after super.onWellebexInitPage(), because loadData reads searchCode
		// without a null check.
		bindSearchBtn();
	}

	@Override
	protected boolean loadData() {
		String code = searchCode.getText().toString();
		showProgressDialog();
		MarginFinSecuAssureInfoQuery marginFinSecuAssureInfoQuery = new MarginFinSecuAssureInfoQuery();
		// A typed code replaces paging: no page index is set for a code search.
		if (!Tools.isEmpty(code)) {
			marginFinSecuAssureInfoQuery.setStockCode(code);
		} else {
			setPageIndex(marginFinSecuAssureInfoQuery);
		}

		TradeRequestAPI.sendJYrequest(marginFinSecuAssureInfoQuery, mHandler, true);
		return true;
	}

	/**
	 * 绑定查询按钮
	 */
	private void bindSearchBtn() {
		String code = HsConfiguration.getInstance().getParamConfig().getConfig("trade_margin_debt_code_query");
		// Only the configured values "1" and "3" make the search input visible; any other value
		// leaves it as the layout sets it.
		if (code.equals("1") || code.equals("3")) {
			findViewById(R.id.search_input).setVisibility(View.VISIBLE);
		}
		Button btn = (Button) findViewById(R.id.search_btn);
		btn.setOnClickListener(searchBtnOnClick);
		// The view with id startdateET serves as the stock code field here.
		searchCode = (EditText) findViewById(R.id.startdateET);
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.addEditViewListener(searchCode);
	}
}
