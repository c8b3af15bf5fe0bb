/*
 * Shows stock holdings and total market value. At init it binds the views, then sends a holdings
 * query and a money query, both answered through mHandler. doHandler tells the replies apart only
 * by function id. A 405 reply becomes a BankCapitalQuery, and its market value is posted into the
 * total text. Any other reply with a body becomes a TradeQuery on the UI thread, and each row is
 * mapped to a StockHoldingItem for the list. The two replies can arrive in either order, since
 * each updates its own view.
 */
package com.wellebex.winner.trade.biz.myaccount;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.myaccount.model.GuoShenStockAdapter;
import com.wellebex.winner.trade.biz.myaccount.model.StockHoldingItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;
import java.util.List;

public class MineAccountStockActivity extends AbstractTradeActivity{
	
	private ListView mListview;
	private TextView market_value;

	@Override
	public CharSequence getCustomeTitle() {
		return "股票";
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.account_mine_stock_activity, getMainLayout());
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		initViews();
		loadData();
	}
	
	private void initViews(){
		mListview = (ListView) findViewById(R.id.listview);
		market_value = (TextView) findViewById(R.id.zongshizhi);
		findViewById(R.id.yingkui);
	}
	
	private void loadData(){
		// Both requests share mHandler, so their replies are routed inside doHandler.
		TradeRequestAPI.querySTStocks(mHandler,null,false);
		TradeRequestAPI.queryMoney(false, mHandler);
	}
	
	private BankCapitalQuery mBankCapital;
	private TradeQuery tradeQuery;
	
	private HsHandler mHandler = new HsHandler() {
		@Override
		public void errorResult() {

		}

		@Override
		public void hsHandleMessage(Message msg) {
			doHandler(msg);
		}

		@Override
		public void error(INetworkEvent networkEvent) {
			handleErrorResult(networkEvent);
		}
	};
	
	private void doHandler(Message msg) {
		INetworkEvent networkEvent = (INetworkEvent) msg.obj;
		final int functionId = networkEvent.getFunctionId();
		final byte[] messageBody = networkEvent.getMessageBody();
		if (messageBody != null) {
			// Every non-405 reply with a body is treated as the holdings list.
			if (405 == functionId) {
				mBankCapital = new BankCapitalQuery(messageBody);
				int count = mBankCapital.getRowCount();
				for (int i = 0; i < count; i++) {
					mBankCapital.setIndex(i);
				}
				// A reply with no rows leaves the market-value text unchanged.
				if (count > 0) {
					setMoneyInfo();
				}
			} else {
				runOnUiThread(new Runnable() {
					public void run() {
						handleMessageData(messageBody, functionId);
					}
				});
			}
		}
	}
	
	private void setMoneyInfo() {
		if (mBankCapital == null || mBankCapital.getRowCount() == 0) {
			return;
		}
		mHandler.post(new Runnable() {
			public void run() {
				// Rewinds the cursor before reading the market value, so the read does not depend
				// on where earlier code left the cursor.
				mBankCapital.beforeFirst();
					String  availableCapital = mBankCapital.getMarketValue();
					market_value
							.setText(TradeTools.formatBalance(availableCapital));
				
			}

		});
	}
	
	private void handleMessageData(byte[] messageBody,int functionId) {
		tradeQuery = new TradeQuery(messageBody);
		tradeQuery.setFunctionId(functionId);
			// handleMessageData is already called from runOnUiThread, so this block runs
			// immediately.
			runOnUiThread(new Runnable() {
			public void run() {
				// 填充数据
				setListDataSet(tradeQuery);
			}

		});
	}
	
	private List<StockHoldingItem> mlist;
	private GuoShenStockAdapter mAdapter;
	/**
	 * Each reply rebuilds the whole list from its rows. The adapter is created once and reused,
	 * and it is re-attached to the ListView each time.
	 */
	private void setListDataSet(TradeQuery tradeQuery) {
		if (tradeQuery != null) {
			if (mlist == null) {
				mlist = new ArrayList<StockHoldingItem>();
			}
			if (mAdapter == null) {
				mAdapter = new GuoShenStockAdapter(this);
			}
			mlist = getStockList(tradeQuery);
			if (mlist != null) {
				mAdapter.setList(mlist);
				mListview.setAdapter(mAdapter);
			}
		}
	}
	
	private List<StockHoldingItem> getStockList(TradeQuery tradeQuery) {
		List<StockHoldingItem> list = new ArrayList<StockHoldingItem>();
		int count = tradeQuery.getRowCount(); 
		for(int i = 0; i < count; ++i){
			StockHoldingItem item = new StockHoldingItem();
			// setIndex moves the query's cursor to row i, and every getInfoByParam call below
			// reads from that row.
			tradeQuery.setIndex(i);  
			item.setName(tradeQuery.getInfoByParam("stock_name"));
			item.setPrice(tradeQuery.getInfoByParam("market_value"));
			item.setRiseDown(tradeQuery.getInfoByParam("income_balance"));
			item.setPercent(tradeQuery.getInfoByParam("income_balance_ratio"));
			item.setPosition(tradeQuery.getInfoByParam("current_amount"));
			item.setAvailable(tradeQuery.getInfoByParam("enable_amount"));
			item.setCost(tradeQuery.getInfoByParam("cost_price"));
			item.setLatestPrice(tradeQuery.getInfoByParam("last_price"));
			list.add(item);
		}
		return list;
	}
	
	private void handleErrorResult(final INetworkEvent networkEvent) {
		// Closes any progress dialog first. A toast follows only when the error text is non-blank.
		dismissProgressDialog();
		String errorInfo = networkEvent.getErrorInfo();
		if (!Tools.isTrimEmpty(errorInfo)) {
			Tools.showToast(errorInfo);
		}
	}
}
