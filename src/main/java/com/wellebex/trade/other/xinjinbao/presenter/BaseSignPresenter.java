/*
 * Holds the shared state of the sign-up screens and turns the product sign-up query (7470) into
 * view callbacks. queryCashProductReg sends that query with cashRegHandler as its reply target.
 * The handler parses the reply, passes it to the view, and caches fund code, balance, accounts and
 * status from the current row. Any other function ID that reaches cashRegHandler goes to the
 * subclass through handleNetworkEvent, so subclasses can send follow-up requests to cashRegHandler
 * and pick up their replies there. The two fund quote requests leave the reply handler to the
 * caller.
 */
package com.wellebex.trade.other.xinjinbao.presenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public abstract class BaseSignPresenter {
	
	/**
	 * Set both from the sign-up reply and, when an item is picked, from the adapter entry at that
	 * position; whichever runs last wins.
	 */
	public String fundCode;
	public String ofcashBalance;
	public String stockAccount;
	private String transAccount;
	private String statusText;
	private String ofcashAcctStatus;
	/** 当前签入标志 */
	private String ofcashStatus; 
	private ArrayAdapter<String> adapter;
	private IXJBBaseView view;
	public BaseSignPresenter(IXJBBaseView view) {
		super();
		this.view = view;
	}

	public Handler cashRegHandler = new HsHandler() {
		
		@Override
		public void hsHandleMessage(Message msg) {
			if(msg.obj instanceof INetworkEvent){
				INetworkEvent event = (INetworkEvent) msg.obj;
				byte[] data = event.getMessageBody();
				switch (event.getFunctionId()) {
				case 7470://场外基金产品签约结果查询
					CashProductRegQuery cashProductRegQuery = new CashProductRegQuery(data);
					view.onCashRegResult(cashProductRegQuery);
					// The view is notified before this check, so on an empty reply it still gets
					// the packet while the cached fields keep their earlier values.
					if(cashProductRegQuery.getRowCount() > 0){
						fundCode = cashProductRegQuery.getInfoByParam("fund_code");
						ofcashAcctStatus = cashProductRegQuery.getInfoByParam("ofcashacct_status");
						statusText = "";
						//签约状态 0:已签约  4:已解约 
						statusText = ofcashAcctStatus.equals("0") ? "已签约" : ofcashAcctStatus.equals("4") ? "已解约" : "未签约";
						view.onStateResult(statusText);
						ofcashBalance = cashProductRegQuery.getInfoByParam("ofcash_balance");
						stockAccount = cashProductRegQuery.getInfoByParam("stock_account");
						transAccount = cashProductRegQuery.getInfoByParam("trans_account");
						ofcashStatus = cashProductRegQuery.getInfoByParam("ofcash_status");
					}
					break;
				default:
					handleNetworkEvent(event);
					break;
				}
			}
		}
		
		@Override
		public void errorResult() {
			
		}
	};
	
	/**
	 * 查询场外基金产品签约
	 */
	public final void queryCashProductReg(){
		CashProductRegQuery reg = new CashProductRegQuery();
		reg.setInfoByParam("ofund_type", "m");
		TradeRequestAPI.sendJYrequest(reg, cashRegHandler, false);
	}
	
	/**
	 * 查询基金代码对应名字(id:28494)
	 * @param fundCode 基金代码
	 * @param fundCompany 开放式基金公司代码
	 * @param handler
	 */
	public void requestFundQuote(String fundCode, String fundCompany, Handler handler) {
		// Asks for the quote of one fund; the reply goes to the handler passed in, not to
		// cashRegHandler.
		TradePacket packet = new TradePacket(103, 28494);
		packet.setInfoByParam("fund_code", fundCode);
		packet.setInfoByParam("fund_company", fundCompany);
		packet.setInfoByParam("ofund_type", "m");
		TradeRequestAPI.sendJYrequest(packet, handler, false);
	}
	
	/**
	 * 查询基金代码对应名字(id:28494)
	 * @param handler
	 */
	public static void requestFundQuotes(Handler handler) {
		FundQuoteQuery fundQuote = new FundQuoteQuery();
		TradePacket packet = new TradePacket(103, 28494);
		packet.setInfoByParam("ofund_type","m");
		TradeRequestAPI.sendJYrequest(packet, handler, true, "01");
	}
	
	/**
	 * Called on the handler thread for every cashRegHandler reply whose function ID is not 7470.
	 */
	protected abstract void handleNetworkEvent(INetworkEvent event);

	public final String getOfcashStatus() {
		return ofcashStatus;
	}

	public final void setOfcashStatus(String ofcashStatus) {
		this.ofcashStatus = ofcashStatus;
	}

	public void setAdapter(ArrayAdapter<String> adapter) {
		this.adapter = adapter;
	}
	
	private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View itemView, int position,
				long id) {
			// Expects setAdapter to have been called before a selection arrives, since the adapter
			// field starts as null.
			fundCode = adapter.getItem(position);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	};
}
