/*
 * Screen for moving stock holdings between the ordinary trading centre and the PBOX trading
 * centre. The current direction is transType. On resume and after each direction toggle it queries
 * positions for the source side, and the handler turns the reply into one row per position, which
 * goes to the adapter on the UI thread. A row's confirm button calls submit, which sends a
 * transfer request carrying transType as its direction. A successful transfer reply queries
 * holdings again and opens a success dialog built from nameStr and amountStr, which submit saved.
 * transType is read by the request builders, the handler and both dialogs, so a position reply
 * that does not match the current direction is dropped.
 */
package com.wellebex.trade.other.pbox;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.pbox.TradePboxStockPositionQuery;
import com.wellebex.armo.sdk.common.busi.trade.pbox.TradePboxStockTransfer;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockPositionQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.query.view.TextViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.TradeEntrustResultDialog;
import com.wellebex.winner.trade.views.TradeStockTransferDialog;

import java.util.ArrayList;
import java.util.List;

public class TradePboxStockAccountTransferActivity extends AbstractTradeActivity{
	
	private TextView mFromFunctionTv;
	private TextView mToFunctionTv;
	
	private ListView mStockListView;
	private ImageView mTransIv;
	
	private TradePboxStockTransferAdapter mAdapter;
	/**
	 * Also sent unchanged as the transfer direction through String.valueOf, so the server receives
	 * "0" or "1".
	 */
	private int transType = 0; //0为普通交易中心转到pbox交易中心,1为pbox交易中心转到普通交易中心
	/**
	 * nameStr and amountStr are written in submit and read only when the transfer succeeds; a
	 * second submit before the reply arrives overwrites them.
	 */
	private String nameStr;
	private String amountStr;
	
	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context,R.layout.trade_pbox_stock_account_transfer_activity, getMainLayout());
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		init();
	}
	
	private void init(){
		mFromFunctionTv = (TextView)findViewById(R.id.from_function_tv);
		mToFunctionTv = (TextView)findViewById(R.id.to_function_tv);
		mStockListView = (ListView) findViewById(R.id.stock_list);
		mTransIv = (ImageView) findViewById(R.id.trans_iv);
		// The rows contain amount input boxes, so any change in scroll state hides an open
		// keyboard.
		mStockListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(isSoftShowing() && getCurrentFocus() != null){
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
			}
		});
		mTransIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips between the two directions: (0+1)%2 = 1 and (1+1)%2 = 0.
				transType = (transType + 1) % 2;
				if(transType == 0){
					mFromFunctionTv.setText("普通交易中心");
					mToFunctionTv.setText("PBOX交易中心");
				}else{
					mToFunctionTv.setText("普通交易中心");
					mFromFunctionTv.setText("PBOX交易中心");
				}
				// Rows from the old source side are cleared before the new query goes out, so they
				// cannot be submitted under the new direction while the reply is pending.
				clear();
				requestHold();
			}
		});
		mAdapter = new TradePboxStockTransferAdapter(this);
		mAdapter.setTransferListener(new TradePboxStockTransferListener() {
			
			@Override
			public void submitClick(String amount, TitleListViewItem item) {
				// The row's business flag holds the exchange type set by the handler, item1 holds
				// the stock name and item2 the stock code.
				submit(item.getBusinessFlag(),item.getItem1().getText(),item.getItem2().getText(),amount);				
			}
			
			@Override
			public void itemClick(int index) {
				if(isSoftShowing() && getCurrentFocus() != null){
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				}
			}
		});
		mStockListView.setAdapter(mAdapter);
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		return "股份调拨";
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs every time the screen comes back to the front, so the holdings list is refreshed
		// after leaving and returning.
		requestHold();
	}
	
	private void requestHold(){
		// Both queries reply to mHandler. The reply is routed by its function id and is dropped
		// if it does not match the current transType.
		if(transType == 0){
			TradeRequestAPI.sendJYrequest(new StockPositionQuery(), mHandler);
		}else{
			TradeRequestAPI.sendJYrequest(new TradePboxStockPositionQuery(), mHandler);
		}
	}
	
	private void submit(String exchangeType,String stockName,String stockCode,String amount){
		showProgressDialog();
		// Saved for the success dialog, e.g. name "ABC", code "600000" and amount "100" give "ABC
		// (600000)" and "100股".
		nameStr = stockName + " ("+ stockCode +")";
		amountStr = amount + "股";
		TradePboxStockTransfer tpst = new TradePboxStockTransfer();
		tpst.setTransDirection(String.valueOf(transType));
		tpst.setExchangeType(exchangeType);
		tpst.setStockCode(stockCode);
		tpst.setOccurAmount(amount);
		// Uses the session's first stock account for this exchange type (index 0).
		tpst.setStockAccount(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccount(exchangeType,0));
		TradeRequestAPI.sendJYrequest(tpst, mHandler);
	}
	
	/**
	 * One handler receives the replies to both position queries and to the transfer request, and
	 * routes them by function id.
	 */
	private Handler mHandler = new HsHandler() {

		@Override
		public void error(INetworkEvent msg) {
			dismissProgressDialog();
			// Every error closes the progress dialog, but only a failed transfer shows a message;
			// a failed position query leaves the list as it is.
			if(msg.getFunctionId() == 9412){
				showErrorDialog();
			}
		}
		
		@Override
		public void hsHandleMessage(Message msg) {
			dismissProgressDialog();
			INetworkEvent event = (INetworkEvent) msg.obj;
			// Each branch only applies when the reply matches the current transType, so a late
			// reply for the direction that was just left is ignored.
			if (event.getFunctionId() == 28381 && transType == 1) { 				//pbox持仓查询
				final TradePboxStockPositionQuery info = new TradePboxStockPositionQuery(event.getMessageBody());
				final List<TitleListViewItem> list = new ArrayList<TitleListViewItem>();
				for(int i=0;i< info.getRowCount();i++){
					info.setIndex(i);
					TitleListViewItem item = new TitleListViewItem();
					item.setItem1(new TextViewItem(info.getStockName()));
					item.setItem2(new TextViewItem(info.getInfoByParam("stock_code")));

					float incomeBalance = StringUtils.toFloat(info.getIncomeBalance(), 0);
					float costPrice = StringUtils.toFloat(info.getCostPrice(), 0);
					int currentAmount = StringUtils.toInteger(info.getCurrentAmount(), 0);
					double rateBalance = 0;
					// Profit ratio in percent, computed in float and then widened. The guard
					// avoids dividing by zero when the cost price is 0 or no shares are held. E.g.
					// profit 50, cost 10, amount 100 gives 50/1000*100 = 5.
					if(costPrice>0&&currentAmount!=0){
						rateBalance = incomeBalance/(costPrice*currentAmount) * 100;
					}

					int color;
					// Zero or negative profit both use the down colour.
					if(incomeBalance > 0){
						color = getResources().getColor(R.color.stock_up_color);
					}else{
						color = getResources().getColor(R.color.stock_down_color);
					}

					item.setItem3(new TextViewItem(FormatUtils.formatTradeBalance(info.getIncomeBalance()), color));
					item.setItem4(new TextViewItem(FormatUtils.formatTradePercent(rateBalance), color));
					item.setItem5(new TextViewItem(FormatUtils.formatAmount(currentAmount)));
					item.setItem6(new TextViewItem(FormatUtils.formatAmount(StringUtils.toInteger(info.getEnableAmount(),0))));
					item.setItem7(new TextViewItem(FormatUtils.formatPrice(StringUtils.toDouble(info.getCostPrice(), 0), 2)));
					item.setItem8(new TextViewItem(FormatUtils.formatPrice(StringUtils.toDouble(info.getLastPrice(), 0), 2)));
					// Carries the exchange type, which submitClick later passes to submit as
					// exchangeType.
					item.setBusinessFlag(info.getExchangeType());
					
					list.add(item);
				}
				// The whole list is built first and then handed over in one runnable, so the
				// adapter's data and its refresh change together on the UI thread.
				runOnUiThread(new Runnable() {
					
					public void run() {
						mAdapter.setItems(list);
						mAdapter.notifyDataSetChanged();
					}
				});
			}else if(event.getFunctionId() == 403 && transType == 0){					//普通持仓查询
				// Same row mapping as the PBOX branch, applied to an ordinary position reply.
				final StockPositionQuery info = new StockPositionQuery(event.getMessageBody());
				final List<TitleListViewItem> list = new ArrayList<TitleListViewItem>();
				for(int i=0;i< info.getRowCount();i++){
					info.setIndex(i);
					TitleListViewItem item = new TitleListViewItem();
					item.setItem1(new TextViewItem(info.getStockName()));
					item.setItem2(new TextViewItem(info.getInfoByParam("stock_code")));

					float incomeBalance = StringUtils.toFloat(info.getIncomeBalance(), 0);
					float costPrice = StringUtils.toFloat(info.getCostPrice(), 0);
					int currentAmount = StringUtils.toInteger(info.getCurrentAmount(), 0);
					double rateBalance = 0;
					if(costPrice>0 && currentAmount!=0){
						rateBalance = incomeBalance/(costPrice*currentAmount) * 100;
					}

					int color;
					if(incomeBalance > 0){
						color = getResources().getColor(R.color.stock_up_color);
					}else{
						color = getResources().getColor(R.color.stock_down_color);
					}

					item.setItem3(new TextViewItem(FormatUtils.formatTradeBalance(info.getIncomeBalance()), color));
					item.setItem4(new TextViewItem(FormatUtils.formatTradePercent(rateBalance), color));
					item.setItem5(new TextViewItem(FormatUtils.formatAmount(currentAmount)));
					item.setItem6(new TextViewItem(FormatUtils.formatAmount(StringUtils.toInteger(info.getEnableAmount(), 0))));
					item.setItem7(new TextViewItem(FormatUtils.formatPrice(StringUtils.toDouble(info.getCostPrice(), 0), 2)));
					item.setItem8(new TextViewItem(FormatUtils.formatPrice(StringUtils.toDouble(info.getLastPrice(), 0), 2)));
					item.setBusinessFlag(info.getExchangeType());
					
					list.add(item);
				}
				runOnUiThread(new Runnable() {
					
					public void run() {
						mAdapter.setItems(list);
						mAdapter.notifyDataSetChanged();
					}
				});
			}else if(event.getFunctionId() == 9412){						//调拨请求
				// A successful transfer reply; an error for this function id goes to
				// showErrorDialog instead.
				transSuccess();
			}
		}

		@Override
		public void errorResult() {
		}
	};
	
	
	private void showErrorDialog(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				String message = "";
				// The wording follows the direction at the moment the dialog is shown.
				if(transType == 1){
					message = "PBOX交易中心调拨金额不足,或其他原因导致失败";
				}else{
					message = "普通交易中心调拨金额不足,或其他原因导致失败";
				}
				TradeEntrustResultDialog dialog = new TradeEntrustResultDialog(TradePboxStockAccountTransferActivity.this);
				dialog.show("调拨失败", message);
			}
		});
	}
	
	private void transSuccess(){
		// Queries holdings again so the list reflects the shares that were moved.
		requestHold();
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				String message = "";
				if(transType == 1){
					message = "您已从PBOX交易中心成功调入普通交易中心";
				}else{
					message = "您已从普通交易中心成功调入PBOX交易中心";
				}
				TradeStockTransferDialog dialog = new TradeStockTransferDialog(TradePboxStockAccountTransferActivity.this);
				dialog.show("调拨成功", message, nameStr, amountStr);
			}
		});
	}
	
	private void clear(){
		// Passing null gives the adapter zero-length row arrays and a count of 0.
		mAdapter.setItems(null);
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void finish() {
		// Drops pending replies so that none reach the views after the screen has closed.
		mHandler.removeCallbacksAndMessages(null);
		super.finish();
	}
	
	/**
	 * 判断软键盘是否显示
	 */
	private boolean isSoftShowing() {
		//获取当前屏幕的大小
		int screenHeight = getWindow().getDecorView().getHeight();
		//获取View可见区域的bottom
		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

		// Any gap between the decor view height and the bottom of the visible frame counts as the
		// keyboard being shown, e.g. a height of 1920 with a visible bottom of 1200 returns true.
		return screenHeight - rect.bottom != 0;
	}

}
