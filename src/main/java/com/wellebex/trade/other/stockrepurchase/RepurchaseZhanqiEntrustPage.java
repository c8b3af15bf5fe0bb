/*
 * Form for changing the buy-back date of a single contract. At VIEW_INIT it reads the date,
 * exchange type and contract id from the intent, fills the fields, and requests a rate and fee
 * quote, then requests a fresh quote each time end_date changes. Replies with id 7792 fill the
 * rate and balance. Submit requires the new date to exceed the original one and sends a
 * RepurchaseDateChangeEntrust. The 7791 success dialog re-queries the contract, and the 7786 reply
 * resets both dates to the contract's current real_date_back.
 */
package com.wellebex.trade.other.stockrepurchase;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseDateChangeEntrust;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseInputChangeEntrust;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.stockrepurchase.item.RepurchaseZhanqiView;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

/**
 * 展期二级页面
 * 
 */
public class RepurchaseZhanqiEntrustPage extends WinnerTradeEntrustPage {

	/** 原回购日期 */
	private String date;

	/**
	 * Set from the intent at VIEW_INIT and sent with both the quote request and the change
	 * request.
	 */
	private String exchangeType;

	/**
	 * Used both as the shown code and as the join contract id in requests. When it is blank, no
	 * quote or change request is sent.
	 */
	private String contract_id;

	@Override
	protected int getLayoutResource() {
		return R.layout.winner_trade_repurchase_activity;
	}

	@Override
	protected TradeEntrustMainView onCreateEntrustMain() {
		return new RepurchaseZhanqiView(this);
	}

	@Override
	protected void onEntrustViewAction(Action action) {
		// Setup runs only for the VIEW_INIT action, and only when the page has an intent.
		if (action == Action.VIEW_INIT && getIntent() != null) {
			date = getIntent().getStringExtra("date");
			exchangeType = getIntent().getStringExtra("exchange_type");
			contract_id = getIntent().getStringExtra("contract_id");
			// Start and end dates both begin as the original date, so a submit made before
			// end_date is edited fails the later-date check.
			setValue(Label.code, contract_id);
			setValue(Label.start_date, date);
			setValue(Label.end_date, date);
			// The watcher is attached after the fields are filled, and every later edit of
			// end_date triggers a new quote, even a single keystroke.
			getEntrustMainView().getView(Label.end_date).addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (!Tools.isTrimEmpty(contract_id)) {
						requestRate();
					}
				}
			});
			// This explicit call makes the first quote, because filling the fields happened before
			// the watcher existed.
			requestRate();
		}

	}

	/**
	 * 利率等变更，查询参考利率&费用（统一查询）
	 */
	private void requestRate() {
		showProgressDialog();
		RepurchaseInputChangeEntrust repurchaseRateEntrust = new RepurchaseInputChangeEntrust();
		repurchaseRateEntrust.setExchangeType(exchangeType);
		repurchaseRateEntrust.setJoinContractId(contract_id);
		// The quote is always for the date currently typed in end_date, even when that text is
		// incomplete.
		repurchaseRateEntrust.setDateBack(getEntrustMainView().getViewText(Label.end_date));
		TradeRequestAPI.sendJYrequest(repurchaseRateEntrust, mHandler);

	}

	@Override
	protected boolean handleErrorEvent(INetworkEvent netEvent) {
		// Every error closes the progress dialog and shows the error text in a dialog, and the
		// method returns true.
		dismissProgressDialog();
		TradeDialogUtils.showSimpleDialog(this, netEvent.getErrorInfo());
		return true;
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		return "展期";
	}

	@Override
	protected void handleEvent(INetworkEvent netEvent) {
		switch (netEvent.getFunctionId()) {
		case 7792:
			dismissProgressDialog();
			RepurchaseInputChangeEntrust repurchaseRateEntrust = new RepurchaseInputChangeEntrust(netEvent.getMessageBody());
			// The rate field gets the expire year rate and the balance field gets the ExFarex
			// value from the same reply.
			getEntrustMainView().setValue(Label.rate, repurchaseRateEntrust.getExpireYearRate());
			getEntrustMainView().setValue(Label.balance, repurchaseRateEntrust.getExFarex());
			break;
		case 7786:
			dismissProgressDialog();
			RepurchaseHetongQuery repurchaseQuery = new RepurchaseHetongQuery(netEvent.getMessageBody());
			// This is the reply to requestHetong. The refreshed real_date_back becomes the new
			// original date, so the next change must be later than it.
			date = repurchaseQuery.getRealDateBack();
			setValue(Label.start_date, date);
			setValue(Label.end_date, date);
			break;
		case 7791:
			dismissProgressDialog();
			TradeDialogUtils.showSimpleDialog(this, "展期委托提交成功！",new CommonSelectDialog.OnDialogClickListener() {
				
				@Override
				public void onClickListener(CommonSelectDialog dialog) {
					// Re-querying after the user confirms success brings the shown dates up to
					// date with the changed contract.
					requestHetong();
					dialog.dismiss();
				}
			});
			break;

		default:
			break;
		}

	}

	@Override
	protected void onSubmit() {
		// Both dates are parsed as integers, so they must be plain digit strings, and an end date
		// equal to the start date is rejected too.
		if (Integer.parseInt(getEntrustMainView().getViewText(Label.end_date)) <= Integer.parseInt(getEntrustMainView()
				.getViewText(Label.start_date))) {
			TradeDialogUtils.showSimpleDialog(this, "调整购回日期必须大于原购回日期");
			return;
		}

		// A blank contract id sends nothing and shows no message.
		if (!Tools.isTrimEmpty(contract_id)) {
			showProgressDialog();
			RepurchaseDateChangeEntrust repurchaseDateChangeEntrust = new RepurchaseDateChangeEntrust();
			repurchaseDateChangeEntrust.setExchangeType(exchangeType);
			repurchaseDateChangeEntrust.setJoinContractId(contract_id);
			repurchaseDateChangeEntrust.setDateBack(getEntrustMainView().getViewText(Label.end_date));
			TradeRequestAPI.sendJYrequest(repurchaseDateChangeEntrust, mHandler);
		}
	}

	/**
	 * Same query type and empty dates as the contract list, but narrowed to this page's
	 * contract_id. The 7786 branch handles the reply.
	 */
	private void requestHetong() {
		RepurchaseHetongQuery repurchaseHetongQuery = new RepurchaseHetongQuery();
		repurchaseHetongQuery.setQueryType("34");
		repurchaseHetongQuery.setBeginDate("");
		repurchaseHetongQuery.setEndDate("");
		repurchaseHetongQuery.setContractId(contract_id);
		TradeRequestAPI.sendJYrequest(repurchaseHetongQuery, mHandler);
	}

}
