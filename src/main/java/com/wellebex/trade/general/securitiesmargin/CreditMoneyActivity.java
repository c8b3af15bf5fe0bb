/*
 * Asks for credit debt data through queryCreditDebtRZRQ with argument 0 and lists the rows of the
 * reply. A reply with no answer data object is dropped without touching the list. An empty reply
 * clears the adapter before the toast.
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

public class CreditMoneyActivity extends AbstractTradeListActivity {

	@Override
	protected boolean loadData() {
		showProgressDialog();
		TradeRequestAPI.queryCreditDebtRZRQ(0, mHandler);
		return true;
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.winner_detail_activity, getMainLayout());
	}
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		funcId = 705;
		mTitleResId = "1-21-9-5-9";
	}
	
	@Override
	protected void handleMessageData(byte[] data, int id) {
		TradeQuery tq = new TradeQuery(data);
		tq.setFunctionId(id);
		// With a null answer data object, the list and any adapter from an earlier reply stay as
		// they were.
		if(tq.getAnsDataObj() == null){
        	return ;
        }
		if (tq.getRowCount() <= 0) {
			// Clearing the adapter first keeps rows from an earlier reply from staying on screen
			// under the empty-result toast.
			setListAdapter(null);
			Tools.showToast(mTosatMessage);
		}else{
			// Index 1 is set before packing here, not 0 as in the credit limit screen.
			tq.setIndex(1);
			setListAdapter(ItemUtils.packAdapterByTQ(getApplicationContext(), tq));
		}
	}

}
