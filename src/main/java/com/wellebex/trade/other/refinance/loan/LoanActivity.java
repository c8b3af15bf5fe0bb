/*
 * Page for entering a refinance loan order. A QUERY_CODE action with a code of at least six
 * characters sends a code query. A one-row reply (function 217) stores the exchange type, shows
 * the stock name and sends rate and available-amount queries, whose replies (9003 and 9050) fill
 * the rate and enableamount fields. onSubmit builds a RefinanceLoanTrade from those fields and the
 * stored exchange type, and the 9051 reply is shown in a dialog. mExchangeType is the state shared
 * by the reply handler, requestEnableAmount and onSubmit.
 */
package com.wellebex.trade.other.refinance.loan;

import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanRateQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanTrade;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockPositionQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.refinance.loan.views.LoanTradeEntrustView;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;

public class LoanActivity extends WinnerTradeEntrustPage{
	
	/**
	 * Exchange type from the last one-row code reply; nothing here resets it when the code
	 * changes.
	 */
	private String mExchangeType;
	/**
	 * These are parallel arrays: the term spinner shows dateStrings, and its selected position
	 * indexes dateValues, so position 2 sends term "14".
	 */
	private static String[] dateStrings={"3天","7天","14天","28天","182天"};
	private static String[] dateValues={"3","7","14","28","182"};
	
	@Override
	protected void initBusiness() {
	}

	@Override
	protected TradeEntrustMainView onCreateEntrustMain() {
		return new LoanTradeEntrustView(this);
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		
		ArrayAdapter<String> timeTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_mktbuy, dateStrings);
		timeTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setSpinnerAdapter(Label.date, timeTypeAdapter);
	}
	
	@Override
	protected TablePacket onListQuery() {
		return new StockPositionQuery();
	}

	@Override
	protected void onEntrustViewAction(Action action) {

		switch (action) {
		case QUERY_CODE:
			String code=getValue(Label.code);
			// A null code or one shorter than six characters sends no query.
			if(code!=null&&code.length()>=6)
				TradeRequestAPI.requestJyCodeQuery(mHandler, 4,code);
			break;
		default:
			break;
		}
	
	}
	
	@Override
	protected void handleEvent(INetworkEvent event) {
		super.handleEvent(event);
		if(event.getFunctionId()==217){
			processMacsStockExQuery217(event);
		}else if(event.getFunctionId()==9051){
			RefinanceLoanTrade reqBusi = new RefinanceLoanTrade(event.getMessageBody());
			// An empty or "0" error number counts as success and the dialog shows the entrust
			// number; anything else shows the error info.
			if(Tools.isTrimEmpty(reqBusi.getErrorNum())||"0".equals(reqBusi.getErrorNum())){
				TradeDialogUtils.showSimpleDialog(this, "委托成功，委托编号："+reqBusi.getEntrustNo());
			}else{
				TradeDialogUtils.showSimpleDialog(this, "委托失败。"+reqBusi.getErrorInfo());
			}
		}else if(event.getFunctionId()==9003){
			RefinanceLoanRateQuery reqBusi = new RefinanceLoanRateQuery(event.getMessageBody());
			setValue(Label.rate, reqBusi.getRefRate());
		}else if(event.getFunctionId()==9050){
			RefinanceLoanAmountQuery reqBusi = new RefinanceLoanAmountQuery(event.getMessageBody());
			setValue(Label.enableamount, Tools.formatDouble(0, reqBusi.getEnableAmount()));
		}
	}
	
	private void processMacsStockExQuery217(INetworkEvent event){
		
		MacsStockExQuery stockQuery=new MacsStockExQuery(event.getMessageBody());
		
		// Nothing is shown when the reply has no answer data or zero rows. Exactly one row is
		// needed to take the exchange type, and a blank name or exchange type shows a no-such-code
		// toast instead of sending the follow-up queries.
		if(stockQuery.getAnsDataObj()!=null){
			
			int count=stockQuery.getRowCount();
			
			if(count>0){
				if(count==1){
					mExchangeType=stockQuery.getExchangeType();
					setValue(Label.name, stockQuery.getStockName());
					if(stockQuery.getStockName().trim().length()>0&&mExchangeType.trim().length()>0){
						requestRate();
						requestEnableAmount();
					}else{
						Tools.showToast("无此证券代码");
					}
				}else{
					if(stockQuery.getRowCount()>0){
						Tools.showToast("输入的股票代码不唯一！");	
					}else{
						Tools.showToast("输入的股票代码不存在！");
					}
				}
			}
		}
	}
	
	private void requestRate(){
		RefinanceLoanRateQuery reqBusi = new RefinanceLoanRateQuery();
		reqBusi.setRefType("1");	
		reqBusi.setRefBs("2");
		// The term spinner's selection string is parsed as an index into dateValues; the reference
		// type and direction go out as the fixed values "1" and "2".
		reqBusi.setRefTerm(dateValues[Integer.parseInt(getSpinnerSelection(Label.date))]);
		reqBusi.setStockCode(getValue(Label.code));
		
		TradeRequestAPI.sendJYrequest(reqBusi, mHandler);
	}
	
	private void requestEnableAmount(){
		RefinanceLoanAmountQuery reqBusi = new RefinanceLoanAmountQuery();
		reqBusi.setStockCode(getValue(Label.code));
		reqBusi.setExchangeType(mExchangeType);
		// The first stock account for the stored exchange type is used.
		reqBusi.setStockAccount(TradeAccountUtils.getStockAccountByExchangeType(mExchangeType).get(0));
		TradeRequestAPI.sendJYrequest(reqBusi, mHandler);
	}

	@Override
	protected ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
		return null;
	}

	@Override
	protected void onSubmit() {
		RefinanceLoanTrade reqBusi = new RefinanceLoanTrade();
		reqBusi.setStockCode(getValue(Label.code));
		reqBusi.setRefRate(getValue(Label.rate));
		reqBusi.setEntrustAmount(getValue(Label.amount));
		reqBusi.setStockAccount(TradeAccountUtils.getStockAccountByExchangeType(mExchangeType).get(0));
		reqBusi.setExchangeType(mExchangeType);
		
		// The entrustno field is sent as the CbpconferId only when the type selection is "1".
		String type = getSpinnerSelection(Label.type);
		if(type.equals("1")){
			reqBusi.setCbpconferId(getValue(Label.entrustno));
		}

		reqBusi.setRefTerm(dateValues[Integer.parseInt(getSpinnerSelection(Label.date))]);
		TradeRequestAPI.sendJYrequest(reqBusi, mHandler);
		
	}
	
}
