/*
 * Lists credit debt records of category "01" with funcId 705. loadData sends the query through
 * mHandler without showing a progress dialog. handleMessageData turns the reply into a TradeQuery,
 * clears the list and toasts when no rows come back, and otherwise fills the list through
 * ItemUtils.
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
 * 融资融券负债查询
 */

public class CreditDebtActivity  extends AbstractTradeListActivity{
	public static final String TAG = "CreditDebtActivity";
	
	@Override
	protected void onSetContentView(Context context, ViewGroup group) {
		View.inflate(context, R.layout.winner_detail_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		funcId = 705;
		mTitleResId = "1-21-9-5-6";
	}

	@Override
	protected boolean loadData() {
		// Unlike the "05" query in CreditComprehenActivity, no progress dialog is shown before
		// sending.
		TradeRequestAPI.queryCreditDebtRZRQ(0,mHandler,"01");
		return true;
	}
	
	@Override
	protected void handleMessageData(byte[] msgBody, int functionId) {
		TradeQuery tquery = new TradeQuery(msgBody);
		tquery.setFunctionId(functionId);
		// Replies without an answer data object change nothing; zero rows clear the list and show
		// mTosatMessage.
		if(tquery.getAnsDataObj()!=null){
			if(tquery.getRowCount()<=0){
				setListAdapter(null);
				Tools.showToast(mTosatMessage);
			}else{
				tquery.setIndex(1);
				setListAdapter(ItemUtils.packAdapterByTQ(getApplicationContext(), tquery));
			}
		}
	}

}
