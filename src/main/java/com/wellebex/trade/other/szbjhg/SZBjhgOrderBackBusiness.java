/*
 * Runs an entry page with two modes, chosen by the flag check box. Toggling the box stores its
 * state in checked, reshapes the view, reloads the list and empties the form. onListQuery then
 * asks for unfinished items with action flag "2" when the box is checked and "1" otherwise.
 * getListParam copies the current row's name and balance into the form. onSubmit sends an
 * SZBjhgEarlyBackOrder when the box is ticked and an SZBjhgEarlyBack when it is not. handleEvent
 * reports the 28521 or 28518 reply and, on success, reloads the list and clears the form.
 */
package com.wellebex.trade.other.szbjhg;

import android.view.View;
import android.widget.CompoundButton;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgEarlyBack;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgEarlyBackOrder;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgUnfinishQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.ITradeEntrust;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.tradepage.EntrustBusiness;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;

public class SZBjhgOrderBackBusiness extends EntrustBusiness implements ITradeEntrust {
	/**
	 * Held so the check-box listener can update the view it belongs to; assigned only when
	 * onCreateEntrustMain runs.
	 */
	private EarlyBackEntrustView earlyBackView;
	/**
	 * Mirrors the flag check box and selects the list query's action flag. It starts false, so the
	 * first list query uses "1".
	 */
	private boolean checked = false;
	public SZBjhgOrderBackBusiness(WinnerTradeEntrustPage controller) {
		super(controller);
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		earlyBackView = new EarlyBackEntrustView(getContext());
		earlyBackView.getCheckBox(Label.flag).setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							checked = isChecked;
						} else {
							checked = isChecked;
						}
						// checked is already updated at this point, so the listQuery below builds
						// its packet with the new action flag. clear then empties the fields that
						// were copied from a row of the previous list.
						earlyBackView.isCheck(isChecked);
						getEntrustPage().listQuery();
						clear();

					}
				});

		return earlyBackView;
	}

	@Override
	public TablePacket onListQuery() {
		SZBjhgUnfinishQuery query = new SZBjhgUnfinishQuery();
		if(checked){
		query.setActionIn("2");}else{
		query.setActionIn("1");	
		}
		return query;
	}

	@Override
	public String getListParam() {
		// Reads the page's current list row. Its component_name goes into the name field, and its
		// entrust_balance goes into both the available balance and amount fields, so the amount
		// starts at the full balance. The string component_code is returned to the page.
		TradeQuery tradeQuery = getEntrustPage().getListTradeQuery();
		getEntrustPage().setValue(Label.name,
				tradeQuery.getInfoByParam("component_name"));
		getEntrustPage().setValue(Label.enable_balance,
				tradeQuery.getInfoByParam("entrust_balance"));
		getEntrustPage().setValue(Label.amount,
				tradeQuery.getInfoByParam("entrust_balance"));
		return "component_code";
	}

	@Override
	public ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
		return null;
	}

	@Override
	public void onSubmit() {
		// The mode is read from the page's check box at submit time, not from checked. Both
		// branches take the entrust date, serial number and exchange type of the current list row,
		// plus the amount from the form.
		if (getEntrustPage().getCheckBox(Label.flag).isChecked()) {
			SZBjhgEarlyBackOrder order = new SZBjhgEarlyBackOrder();
			// Only the ticked branch sends pre type "0", the date from the date field and the
			// row's stock account. The unticked branch sends none of these.
			order.setQrpPreType("0");
			order.setPreDate(getEntrustPage().getValue(Label.date));
			order.setEntrustDate(getEntrustPage().getListTradeQuery()
					.getInfoByParam("entrust_date"));
			order.setSerialNo(getEntrustPage().getListTradeQuery()
					.getInfoByParam("serial_no"));
			order.setExchangeType(getEntrustPage().getListTradeQuery()
					.getInfoByParam("exchange_type"));
			order.setStockAccount(getEntrustPage().getListTradeQuery()
					.getInfoByParam("stock_account"));
			order.setEntrustBalance(getEntrustPage().getValue(Label.amount));
			TradeRequestAPI.sendJYrequest(order, getHandler());
		} else {
			SZBjhgEarlyBack earlyBack = new SZBjhgEarlyBack();
			earlyBack.setEntrustBalance(getEntrustPage()
					.getValue(Label.amount));
			earlyBack.setEntrustDate(getEntrustPage().getListTradeQuery()
					.getInfoByParam("entrust_date"));
			earlyBack.setSerialNo(getEntrustPage().getListTradeQuery()
					.getInfoByParam("serial_no"));
			earlyBack.setExchangeType(getEntrustPage().getListTradeQuery()
					.getInfoByParam("exchange_type"));
			TradeRequestAPI.sendJYrequest(earlyBack, getHandler());
		}

	}

	@Override
	public void onEntrustViewAction(Action action) {
		if (Action.VIEW_INIT == action) {
			// On view init, tapping the date field opens the page's date dialog. That dialog
			// supplies the value onSubmit reads as the pre date in ticked mode.
			getEntrustPage().getView(Label.date).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							getEntrustPage().showDateDialog(Label.date);

						}
					});
		}
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		// Replies are told apart by function id; any id other than 28521 or 28518 is ignored here.
		if (28521 == event.getFunctionId()) {
			SZBjhgEarlyBackOrder order = new SZBjhgEarlyBackOrder(event
					.getMessageBody());
			if (!Tools.isTrimEmpty(order.getErrorNum())
					&& !"0".equals(order.getErrorNum())) {
				TradeDialogUtils.showSimpleDialog(getContext(), "委托失败。"
						+ order.getErrorInfo());
			} else {
				TradeDialogUtils.showSimpleDialog(getContext(), "委托成功，流水号："
						+ order.getSerialNo());
				// On a 28521 success, bank capital is requested again before the list reload and
				// form clear. The 28518 path skips the capital query and reports the entrust
				// number instead of the serial number.
				TradeRequestAPI.queryBankCapital("0", getHandler());
				getEntrustPage().listQuery();
				clear();
			}
		}else if (28518 == event.getFunctionId()) {
			SZBjhgEarlyBack order = new SZBjhgEarlyBack(event
					.getMessageBody());
			if (!Tools.isTrimEmpty(order.getErrorNum())
					&& !"0".equals(order.getErrorNum())) {
				TradeDialogUtils.showSimpleDialog(getContext(), "委托失败。"
						+ order.getErrorInfo());
			} else {
				TradeDialogUtils.showSimpleDialog(getContext(), "委托成功，委托编号："
						+ order.getEntrustNo());
				getEntrustPage().listQuery();
				clear();
			}
		}
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	/**
	 * Empties code, name, available balance and amount, so the form no longer shows values taken
	 * from a previously selected row.
	 */
	private void clear() {
		getEntrustPage().setValue(Label.code, "");
		getEntrustPage().setValue(Label.name, "");
		getEntrustPage().setValue(Label.enable_balance, "");
		getEntrustPage().setValue(Label.amount, "");
	}
}
