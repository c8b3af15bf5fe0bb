/*
 * Lists amounts under securities lending. Like the deposit query screen, it uses function 705 with
 * money type "0". The request goes through TradeRequestAPI.queryrqfzmx with the tag "04" rather
 * than sendJYrequest. The reply either becomes a list adapter or, with no rows, clears the list
 * and shows a toast.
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

/**
 * 融券中金额查询
 * 
 * @funcID 705
 * 
 */
public class CreditAllStocksActivity extends AbstractTradeListActivity {

	@Override
	protected void onSetContentView(Context context, ViewGroup contentView) {
		 View.inflate(context, R.layout.winner_detail_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		this.funcId = 705;
		this.mTitleResId = "1-21-9-3-7";
	}
	
	@Override
	protected boolean loadData() {
		showProgressDialog();
		TradeQuery tq = new TradeQuery(112, 705);
		tq.setInfoByParam("money_type", "0");
		TradeRequestAPI.queryrqfzmx(tq, mHandler, "04");
		return true;
	}
	
	@Override
	protected void handleMessageData(byte[] buffer, int index) {
		TradeQuery tq = new TradeQuery(buffer);
		tq.setFunctionId(index);
		// Without an answer data object the existing list is left unchanged; only an answer with
		// zero rows clears it.
		if (tq.getAnsDataObj() != null) {
			if (tq.getRowCount() <= 0) {
				setListAdapter(null);
				Tools.showToast(mTosatMessage);
			} else {
				// The cursor is placed at row index 1 before the query is packed into an adapter.
				tq.setIndex(1);
				setListAdapter(ItemUtils.packAdapterByTQ(getApplicationContext(), tq));
			}
		}
	}
	
}
