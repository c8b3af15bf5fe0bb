/*
 * Shows one fund's fixed-investment plan and lets the user cancel or modify it. The fund code and
 * list position come from the launching intent, and each resume sends two queries for that fund.
 * The shared handler routes replies by function id: 7431 is kept in fundTradeQuery and fills the
 * detail view, and 7413 is kept in query and fills the quote view. Cancelling needs a non-empty
 * query to show the confirm dialog and fundTradeQuery to build the 7434 request. Success shows a
 * toast and closes the screen two seconds later; failure shows a dialog. Modifying finishes this
 * screen and forwards the plan's fields to the edit screen.
 */
package com.wellebex.winner.fixedinvest.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.fixedinvest.items.FundFixedInvestQuoteView;
import com.wellebex.winner.fixedinvest.items.FundInvestListItemDetailView;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

/**
 * 基金定投详情页
 *
 */
public class FundFixedInvestDetailActivity extends AbstractTradeActivity implements View.OnClickListener{
	
	private FundInvestListItemDetailView tradeDetailView;
	private FundFixedInvestQuoteView quoteView;//行情
	private String fund_code;
	/**
	 * Holds the last 7413 reply. The cancel button opens its confirm dialog only when this has at
	 * least one row.
	 */
	private TradeQuery query;
	private TradeQuery tradeQuery;
	
	private TradeQuery fundTradeQuery;//详细数据
	private int flag;//修改方式：0 按日期，1 按金额，2 按次数
	/**
	 * List index taken from the intent and passed along with the 7431 record to the detail view.
	 */
	private int position;
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		 // getExtras() is dereferenced directly, so the launching intent has to carry extras.
		 fund_code = getIntent().getExtras().getString("fund_code");
		 position = getIntent().getExtras().getInt("position");
		loadViews();
	}
	

	@Override
	protected void onSetContentView(Context context,ViewGroup mainLayout) {
		View.inflate(this,R.layout.fund_fixed_invest_detail_activity, getMainLayout());
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Both queries are re-sent on every resume, so the detail and quote views refresh each
		// time the screen returns to the front.
		request7431(fund_code);
		request7413(fund_code);
	}

	private void request7413(String code) {
		TradeQuery query= new TradeQuery(103, 7413);
		query.setInfoByParam("request_num", "20");
		query.setInfoByParam("fund_code", code);
		TradeRequestAPI.sendJYrequest(query, mHandler,true);
	}
	private void request7431(String code) {
		TablePacket packet= new TablePacket(103, 7431);
		packet.setInfoByParam("request_num", "20");
		packet.setInfoByParam("fund_code", code);
		TradeRequestAPI.sendJYrequest(packet, mHandler,true);
	}
	
	private HsHandler mHandler = new HsHandler() {
		
		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			int functionId = event.getFunctionId();
			// A reply counts as success only when the return code is 0 and the error number is the
			// string "0". On any other reply only a failed 7434 is reported; failed 7431 and 7413
			// replies are dropped.
			if (event.getReturnCode() == 0
					&& "0".equals(event.getErrorNo())) {
				switch (functionId) {
				
				case 7431:
					fundTradeQuery = new TradeQuery(event.getMessageBody());
					tradeDetailView.setData(fundTradeQuery,position);
					break;
				case 7413:
					query = new TradeQuery(event.getMessageBody());
					// The view update is posted as a Runnable, which reads the query field when it
					// runs rather than capturing the value assigned here.
					post(new Runnable() {

						@Override
						public void run() {
							quoteView.setData(query);
						}
					});
					break;
				case 7434:
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Tools.showToast("成功取消定投");
							// The delay keeps the toast visible before the screen closes; finish
							// runs 2000 ms later.
							postDelayed(new Runnable() {
								public void run() {
									finish();
								};
							}, 2000);
							
						}
					});
					
					break;
				}
				
			}else{
				if (functionId == 7434) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							TradeDialogUtils.showSimpleDialog(FundFixedInvestDetailActivity.this, "取消定投失败", event.getErrorInfo(), "确定", null);
						}
					});
				}
				
			}
		}

		@Override
		public void errorResult() {
		}

	};

	private void loadViews() {
		quoteView = (FundFixedInvestQuoteView) findViewById(R.id.quote_view);
		tradeDetailView = (FundInvestListItemDetailView) findViewById(R.id.trade_detail_view);
		findViewById(R.id.cancel_btn).setOnClickListener(this);//取消定投
		findViewById(R.id.modify_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.cancel_btn){
			// The 7413 reply serves only as a check that the fund has data; the cancel request
			// itself is built from fundTradeQuery.
			if(query!=null && query.getRowCount()>0){
				TradeDialogUtils.showDialog(this,
						"您确定要取消本基金定投吗？",
						"基金定投是兼具稳健和成长性的理财方式，取\t\t\t消后将不再继续自动申购。",
						"取消本基金定投",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								cancel();
								
							}
						});
			}else {
				Tools.showToast("没有对应的基金");
			}
		}
		else if(id==R.id.modify_btn){
			if(fundTradeQuery==null){
				return;
			}
			// This screen closes before the edit screen opens. The intent carries allotno,
			// en_fund_date and balance from the 7431 record, plus is_modify.
			finish();
			Intent intent=new Intent();
			intent.putExtra("fromActivity", "1-21-54-2");
			intent.putExtra("fund_code", fund_code);
			intent.putExtra("allotno", fundTradeQuery.getInfoByParam("allotno"));
			intent.putExtra("en_fund_date", fundTradeQuery.getInfoByParam("en_fund_date"));
			intent.putExtra("balance", fundTradeQuery.getInfoByParam("balance"));
			intent.putExtra("is_modify", true);
			
			// The remark text picks the limit type, checked in this order: containing 开始日期 sends
			// end_date with flag 0, 金额 sends max_ration_balance with flag 1, and 次数 sends
			// max_ration_times with flag 2. A null or unmatched remark sends no limit field, and
			// flag keeps its previous value, which is 0 on the first click.
			String status=fundTradeQuery.getInfoByParam("remark");
			if(status!=null){
				if(status.contains("开始日期")){
					intent.putExtra("end_date", fundTradeQuery.getInfoByParam("end_date"));
					flag=0;
				}else if(status.contains("金额")){
					intent.putExtra("max_ration_balance", fundTradeQuery.getInfoByParam("max_ration_balance"));
					flag=1;
				}else if(status.contains("次数")){
					intent.putExtra("max_ration_times", fundTradeQuery.getInfoByParam("max_ration_times"));
					flag=2;
				}
			}
			intent.putExtra("flag", flag);
			TradeForwardUtils.forward(this, "1-21-54-3", intent);
		}
	}

	private void cancel() {
		// Without the 7431 record there is no allotno to send, so the cancel stops here without
		// any message.
		if(fundTradeQuery==null){
			return;
		}
		TradeQuery query=new TradeQuery(103, 7434);
	    // The plan is identified by allotno from the 7431 record plus the fund code, and the reply
	    // is handled in the handler's 7434 branches.
	    query.setInfoByParam("allotno",fundTradeQuery.getInfoByParam("allotno")); 
		query.setInfoByParam("fund_code", fund_code);
		TradeRequestAPI.sendJYrequest(query, mHandler);
	}
}
