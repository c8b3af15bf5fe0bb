/*
 * Page for returning a refinance loan contract early. The code field holds a compact id. When that
 * field loses focus, or when the confirmation finds the cached fields belong to another id,
 * requestCompactInfo queries the contract, and the 9056 reply caches its account, start date,
 * amount and exchange type. onSubmit sends those cached values with the return date and reason,
 * and the 9053 reply is shown in a dialog. The date field starts at today and opens a date dialog
 * when clicked.
 */
package com.wellebex.trade.other.refinance.loan;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanAheadReturn;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanContractQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.refinance.loan.views.LoanAheadReturnEntrustView;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;
import java.util.Calendar;

public class LoanAheadReturnActivity extends WinnerTradeEntrustPage{

	/**
	 * These four fields are cleared by requestCompactInfo and refilled by a matching 9056 reply.
	 */
	private String stock_account;	//股东账号
	private String init_date;	//合同起始日期
	private String entrust_amount;	//委托数量
	private String exchange_type;	//交易市场
	private String compact_id;	//上述字段所属的合约编号
	
	@Override
	protected void initBusiness() {

	}

	@Override
	protected TradeEntrustMainView onCreateEntrustMain() {
		return new LoanAheadReturnEntrustView(this);
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		setValue(Label.date, TradeTools.getDateByCalendar(Calendar.getInstance()));
		getView(Label.date).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDateDialog(Label.date);
			}
		});
	}
	
	/**
	 * Contracts are listed with RefinanceLoanContractQuery, and getListParam names compact_id as
	 * the list's parameter column.
	 */
	@Override
	protected TablePacket onListQuery() {
		return new RefinanceLoanContractQuery();
	}
	
	@Override
	protected String getListParam() {
		return "compact_id";
	}
	
	@Override
	protected ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
		// The contract is re-queried while the confirmation shows when the fields are not yet for
		// the code now entered, so the fields sent on submit match that code.
		if(!getValue(Label.code).equals(compact_id)){
			// Right after requestCompactInfo, compact_id is null, so equals is false and a
			// confirmation shown before the reply arrives sends the query again.
			requestCompactInfo();
		}
		ArrayList<MiddleListMenuItem> items = new ArrayList<MiddleListMenuItem>();
		items.add(new MiddleListMenuItem("合约编号", getValue(Label.code)));
		items.add(new MiddleListMenuItem("归还日期", getValue(Label.date)));
		// The confirmation lists the reason's display text, while onSubmit sends
		// getSpinnerSelection for it.
		items.add(new MiddleListMenuItem("归还原因", getSpinnerValue(Label.reason)));
		return items;
	}
	
	@Override
	protected void onSubmit() {
		RefinanceLoanAheadReturn reqBusi = new RefinanceLoanAheadReturn();
		
		reqBusi.setCompactId(getValue(Label.code));
		reqBusi.setPreendDate(getValue(Label.date));
		reqBusi.setPreendReason(getSpinnerSelection(Label.reason));
		// These hold whatever the last matching 9056 reply cached, or empty strings if none has
		// arrived since the last query.
		reqBusi.setStockAccount(stock_account);
		reqBusi.setInitDate(init_date);
		reqBusi.setExchangeType(exchange_type);
		reqBusi.setEntrustAmount(entrust_amount);
		
		TradeRequestAPI.sendJYrequest(reqBusi, mHandler);
	}
	
	@Override
	protected void handleEvent(INetworkEvent event) {
		super.handleEvent(event);
		if(event.getFunctionId()==9053){
			RefinanceLoanAheadReturn reqBusi = new RefinanceLoanAheadReturn(event.getMessageBody());
			// An empty or "0" error number is success and shows the entrust number; otherwise the
			// error info is shown.
			if(Tools.isTrimEmpty(reqBusi.getErrorNum())||"0".equals(reqBusi.getErrorNum())){
				TradeDialogUtils.showSimpleDialog(this, "委托成功，委托编号："+reqBusi.getEntrustNo());
			}else{
				TradeDialogUtils.showSimpleDialog(this, "委托失败。"+reqBusi.getErrorInfo());
			}
		}else if(event.getFunctionId()==9056){
			RefinanceLoanContractQuery reqBusi = new RefinanceLoanContractQuery(event.getMessageBody());
			// Only the reply's row of the compact id now in the code field is taken (a list's title
			// rows come first), so an older reply cannot overwrite the fields.
			for(int i=0;i<reqBusi.getRowCount();i++){
				reqBusi.setIndex(i);
				// When several rows carry the current id, the last one wins.
				if(getValue(Label.code).equals(reqBusi.getCompactId())){
					stock_account = reqBusi.getStockAccount();
					init_date = reqBusi.getInitDate();
					entrust_amount = reqBusi.getCompactAmount();
					exchange_type = reqBusi.getExchangeType();
					compact_id = reqBusi.getCompactId();
				}
			}
		}
	}
	
	@Override
	protected void onEntrustViewAction(Action action) {
		if(Action.CODE_LOST_FOCUS == action){
			requestCompactInfo();
		}
	}
	
	private void requestCompactInfo(){
		// Empty strings keep the submit fields non-null, while compact_id becomes null so it
		// matches no code until a reply arrives.
		stock_account = "";
		init_date = "";
		entrust_amount = "";
		exchange_type = "";
		compact_id = null;
		RefinanceLoanContractQuery reqBusi = new RefinanceLoanContractQuery();
		reqBusi.setCompactId(getValue(Label.code));
		TradeRequestAPI.sendJYrequest(reqBusi, mHandler);
	}

}
