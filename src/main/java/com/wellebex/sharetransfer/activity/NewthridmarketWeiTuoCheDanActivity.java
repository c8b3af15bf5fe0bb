/*
 * Cancel-order list for third-market orders. loadData sends the entrust query whose reply fills
 * the list; each row's button uses one shared CancelOrderClickListener. A 334 cancel reply opens a
 * dialog with the entrust number, and DeleteRowDialogListener handles its confirm button.
 */
package com.wellebex.sharetransfer.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustQuery;
import com.wellebex.hs_sharetransfer.R;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.item.NewThridmarketTradeView;

public class NewthridmarketWeiTuoCheDanActivity extends TradeListActivity<NewThridmarketTradeView> {
	
	private View.OnClickListener clickListener;
	int selectedRow = -1;  
	@Override
	protected boolean loadData() {
		// Query inputs: action "1", sort direction "1", market flag "1"; the method always returns
		// true once the request is sent.
		ThirdMarketEntrustQuery query = new ThirdMarketEntrustQuery();
		query.setActionIn("1");
		query.setSortDirection("1");
		query.setMarketFlag("1");
		TradeRequestAPI.sendJYrequest(query, mHandler,true);
		
		return true;
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup group) {
		View.inflate(context, R.layout.trade_newthridmarket_quotequery_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// The list query's reply ID. Other replies reach handleOtherData.
		funcId = ThirdMarketEntrustQuery.FUNCTION_ID;
		mTosatMessage = "今天没有可以撤单委托！";
		((TextView) findViewById(R.id.operate)).setText("操作");
		mTitleResId = "1-21-8-9";
	}

	@Override
	protected void handleOtherData(byte[] result, int functionId) {
		// Only the 334 cancel reply is acted on; other function ids reaching here are ignored.
		if(functionId == 334){
			ThirdMarketCancelEntrustPacket p = new ThirdMarketCancelEntrustPacket(result);
			TradeDialogUtils.showCommonSelectDialog(this, "提示", "撤单已提交，委托编号:"+p.getEntrustNo(), new DeleteRowDialogListener(this));
		}
	}

	@Override
	public View.OnClickListener getListener() {
		// Created once and reused for every row's button.
		if (clickListener == null) {
			clickListener = new CancelOrderClickListener(this);
		}
		return clickListener;
	}

	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		// A new listener object is returned on each call.
		return new EmptyDialogClickListener(this);
	}

	@Override
	public String getButtonName() {
		return "撤单";
	}
}
