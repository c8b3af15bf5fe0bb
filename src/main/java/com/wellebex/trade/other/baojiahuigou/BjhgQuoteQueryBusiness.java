/*
 * Drives a table page of repurchasable quotes: it builds the TradeQuery the page loads and labels
 * each row's option button "购买". Choosing a row opens the next screen with that row and its
 * position stored under "dataset_index", the extra BjhgEarlyPurchaseActivity reads back. Of the
 * withdraw hooks, only the confirmation text does anything; the function id is 0 and the event
 * handler returns null.
 */
package com.wellebex.trade.other.baojiahuigou;

import android.content.Intent;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.adapter.TradeOptionAdapter;
import com.wellebex.winner.trade.inter.ITradeWithdraw;
import com.wellebex.winner.trade.tradepage.AbstractTradePage;
import com.wellebex.winner.trade.tradepage.TradeBusiness;
import com.wellebex.winner.trade.tradepage.WinnerTradeTablePage;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

/**
 * 可回购行情查询
 */
public class BjhgQuoteQueryBusiness extends TradeBusiness implements ITradeWithdraw {

	public BjhgQuoteQueryBusiness(AbstractTradePage page) {
		super(page);
	}

	@Override
	public TablePacket onCreatePacket() {
		return new TradeQuery(103,7700);
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
	}

	/**
	 * Returning 0 here, together with the null from handleWithDrawEvent, leaves the withdraw path
	 * without a request or result of its own.
	 */
	@Override
	public int getWithdrawFunctionId() {
		return 0;
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return "确定购买？";
	}

	@Override
	public String handleWithDrawEvent(INetworkEvent event) {
		return null;
	}

	@Override
	public void onSubmit(int position) {
		// The cast assumes the owning page is a WinnerTradeTablePage. The same position both
		// selects the row and is passed on as the extra.
		TradeQuery dataSet = ((WinnerTradeTablePage)getPage()).getDataSet(position);
		Intent manager = new Intent();
		manager.putExtra("dataset_index",position);
		TradeForwardUtils.startActivityWithTp(getContext(), dataSet, manager,"1-21-11-1");
	}

	@Override
	public TradeOptionAdapter onCreateOptionAdapter() {
		TradeOptionAdapter adapter = new TradeOptionAdapter(getContext());
		adapter.setOptionText("购买");
		return adapter;
	}
}
