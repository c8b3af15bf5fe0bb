/*
 * Lists fund holdings and shows their summed share count. At init, the intent decides the title
 * mode stored in the static PAGE, and one fund-lot query is sent with mHandler as its reply
 * handler. doHandler parses only replies that have a body and function id 7411. For those it
 * builds a TradeQuery, turns each row into a FundFinancingItem, adds up current_amount into fene,
 * and fills the list and the total text.
 */
package com.wellebex.winner.trade.biz.myaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.myaccount.model.GuoShenFundFinancingAdapter;
import com.wellebex.winner.trade.biz.myaccount.model.FundFinancingItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;
import java.util.List;

public class MineAccountFundFinancingActivity extends AbstractTradeActivity{

	private ListView mListview;
	private GuoShenFundFinancingAdapter mAdapter;
	private List<FundFinancingItem> mlist;
	private TextView FundNumber;
    /**
     * Static, so the value outlives this activity instance. Only initWithIntent changes it.
     */
    private static int PAGE=-1;
    private TradeQuery tradeQuery;
    /**
     * Running sum of current_amount across the rows parsed by getFundList. setListDataSet displays
     * it.
     */
    private double fene=0;
    
	@Override
	public CharSequence getCustomeTitle() {
		// Example: an intent with no "page" extra gives the default 0, so PAGE is 0 and the title
		// is "理财". A null intent or page -1 gives "基金".
		if(PAGE==-1)
			return "基金";
		else 
			return "理财";
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) { 
		View.inflate(context, R.layout.account_mine_fund_financing_activity, getMainLayout());
	}   
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		initWithIntent(getIntent());
		loadData();
	}
	
	private void initWithIntent(Intent intent) {
		mListview = (ListView) findViewById(R.id.listview);
		FundNumber = (TextView) findViewById(R.id.zongfene);
		if (intent != null && intent.getIntExtra("page", 0) != -1) {
			PAGE = 0;// 打开处理理财
		} else {
			PAGE = -1;
		}
    }
	
	/**
	 * 获取基金理财数据
	 */
	private void loadData() {
		TradeRequestAPI.queryFundLot(null, mHandler);
	}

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
			runOnUiThread(new Runnable() {
				public void run() {
					// Replies with any other function id are dropped silently.
					if (functionId == 7411) {
						handleMessageData(messageBody, functionId);
					}
				}
			});
		}
	}
	
	
	private void handleMessageData(byte[] messageBody, int functionId) {
		tradeQuery = new TradeQuery(messageBody);
		tradeQuery.setFunctionId(functionId);
		// Zero rows only adds a toast. The list is still set, empty, and the total is still shown.
		if (tradeQuery.getRowCount() == 0) {
			Tools.showToast("您没有基金份额！");
		}
		// This is already running on the UI thread, so runOnUiThread executes the block at once.
		runOnUiThread(new Runnable() { 
			public void run() {
				// 填充数据
				setListDataSet(tradeQuery);
			}

		});
	}
	
	private void handleErrorResult(final INetworkEvent networkEvent) {
		String errorInfo = networkEvent.getErrorInfo();
		// Only a non-blank error text is shown; otherwise the failure is silent.
		if (!Tools.isTrimEmpty(errorInfo)) {
			Tools.showToast(errorInfo);
		}
	}


	private void setListDataSet(TradeQuery tradeQuery){
		if (tradeQuery != null) {
			if (mlist == null) {
				mlist = new ArrayList<FundFinancingItem>();
			}
			if (mAdapter == null) {
				mAdapter = new GuoShenFundFinancingAdapter(this);
			}
			mlist = getFundList(tradeQuery);
			// Example: rows of 100 and 50.5 give fene 150.5. That becomes the string "150.5",
			// which formatBalance turns into the text shown.
			String s= String.valueOf(fene);
			FundNumber.setText(TradeTools.formatBalance(s));
			if (mlist != null) {
				mAdapter.setList(mlist);
				mListview.setAdapter(mAdapter);
			}
		}
	}
	
	private List<FundFinancingItem> getFundList(TradeQuery tradeQuery){
		List<FundFinancingItem> list = new ArrayList<FundFinancingItem>();
		int count = tradeQuery.getRowCount(); 
		for(int i = 0; i < count; ++i){
			FundFinancingItem item = new FundFinancingItem();
			tradeQuery.setIndex(i);
			item.setName(tradeQuery.getInfoByParam("fund_name"));
			item.setFene(tradeQuery.getInfoByParam("current_amount"));
			item.setYingkui(tradeQuery.getInfoByParam("market_value"));
			// Each row must carry a numeric current_amount. Double.parseDouble throws on null or
			// non-numeric text.
			double doublefene=Double.parseDouble(tradeQuery.getInfoByParam("current_amount"));
			fene=fene+doublefene;
			list.add(item);
		}
		return list;
	}
}
