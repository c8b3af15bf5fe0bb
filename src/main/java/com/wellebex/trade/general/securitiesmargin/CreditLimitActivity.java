/*
 * Shows a list of rows from one trade query that carries the money type key "0".
 * onWellebexInitPage sets the function id and title key, then calls loadData, which sends the
 * request through the shared handler. The reply arrives in handleMessageData. An empty reply shows
 * the mTosatMessage toast; otherwise the list adapter is filled from the parsed query.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.ItemUtils;

public class CreditLimitActivity extends AbstractTradeListActivity {

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.margin_credit_linit__activity,
				getMainLayout());
	}
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// These fields are set after the base page setup runs and before loadData is called, so
		// the request goes out with the page already configured.
		funcId = 28325;
		mTitleResId="1-21-9-5-8";
		loadData();
	}

	@Override
	protected boolean loadData() {
		showProgressDialog();
		// The second number given to the query is the same value assigned to funcId above.
		TradeQuery tq = new TradeQuery(112, 28325);
		tq.setInfoByParam("money_type_key", "0");
		TradeRequestAPI.sendJYrequest(tq, mHandler, true);
		return true;
	}
	@Override
	protected void handleMessageData(byte[] data, int id) {
		// The reply is kept in the shared tradeQuery field and tagged with the id the handler
		// delivered, and a row count of zero or less counts as empty.
		tradeQuery = new TradeQuery(data);
		tradeQuery.setFunctionId(id);
		if (tradeQuery == null || tradeQuery.getRowCount() <= 0) {
			Tools.showToast(mTosatMessage);
		} else {
			// Index 0 is set before the adapter is packed, whereas the credit money screen sets
			// index 1.
			tradeQuery.setIndex(0);
			setListAdapter(ItemUtils.packAdapterByTQ(getApplicationContext(),
					tradeQuery));
		}
	}
}
