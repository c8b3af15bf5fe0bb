/*
 * Builds the page for a convention financing entrust: a term spinner, start and end dates, and
 * rows for enable balance and rate that are made visible once the server returns a value. On init
 * it fills the term spinner, sets both dates to today, wires the date dialogs and sends a money
 * query and a rate query. Replies come back through handleEvent, keyed by function id. Actions
 * from the entrust view trigger fresh queries, and onSubmit packs the form into a
 * RefinanceConventionRz request. The term spinner index links dateStrings to dateValues, so
 * requests carry the numeric day count rather than the label.
 */
package com.wellebex.trade.other.refinance.convention;

import android.view.View;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionMoneyQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionRateQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionRz;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.refinance.convention.views.ConventionRzEntrustView;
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

public class ConventionRzActivity extends WinnerTradeEntrustPage {

	/**
	 * Labels shown in the term spinner; position i here must match position i in dateValues,
	 * because the selected index is used to read dateValues.
	 */
	private static String[] dateStrings = { "3天", "7天", "14天", "28天", "182天" };
	/**
	 * Day counts sent to the server. Example: choosing the third item, "14天", gives selection "2"
	 * and sends "14".
	 */
	private static String[] dateValues = { "3", "7", "14", "28", "182" };

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// The term adapter must be set before requestRzRate below, because that request parses the
		// spinner selection to index dateValues.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_mktbuy, dateStrings);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setSpinnerAdapter(Label.date, adapter);
		// Both dates default to today; the click listeners then let the user change them through
		// the date dialog.
		setValue(Label.start_date, TradeTools.getDateByCalendar(Calendar.getInstance()));
		setValue(Label.end_date, TradeTools.getDateByCalendar(Calendar.getInstance()));
		getView(Label.start_date).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDateDialog(Label.start_date);
			}
		});
		getView(Label.end_date).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDateDialog(Label.end_date);
			}
		});
		// Initial queries: the enable money depends on the type spinner, and the rate depends on
		// the term spinner.
		requestRzEnableMoney();
		requestRzRate();
	}

	@Override
	protected TradeEntrustMainView onCreateEntrustMain() {
		return new ConventionRzEntrustView(this);
	}

	@Override
	protected void handleEvent(INetworkEvent event) {
		// The base class handles the event first; the branches below add handling for three
		// function ids, and any other id is left to the base class.
		super.handleEvent(event);
		if (event.getFunctionId() == 9013) {
			RefinanceConventionRz rz = new RefinanceConventionRz(event.getMessageBody());
			// A blank or "0" error number counts as success and shows the returned application id;
			// any other value shows the error info.
			if (Tools.isTrimEmpty(rz.getErrorNum()) || "0".equals(rz.getErrorNum())) {
				TradeDialogUtils.showSimpleDialog(this, "委托成功，申请编号：" + rz.getRefpreapplyId());
			} else {
				TradeDialogUtils.showSimpleDialog(this, "委托失败。" + rz.getErrorInfo());
			}
		} else if (event.getFunctionId() == 9011) {
			RefinanceConventionMoneyQuery query = new RefinanceConventionMoneyQuery(event.getMessageBody());
			String amount = query.getHighBalance();
			// A blank amount leaves the field and its row untouched, so the row is shown only when
			// there is a value to show.
			if (!Tools.isTrimEmpty(amount)) {
				setValue(Label.enable_balance, amount);
				getEntrustMainView().getTableRow(Label.enable_row).setVisibility(View.VISIBLE);
			}
		} else if (event.getFunctionId() == 9003) {
			RefinanceConventionRateQuery query = new RefinanceConventionRateQuery(event.getMessageBody());
			String rate = query.getRefRate();
			if (!Tools.isTrimEmpty(rate)) {
				setValue(Label.rate, rate);
				getEntrustMainView().getTableRow(Label.rate_row).setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected TablePacket onListQuery() {
		return new RefinanceConventionEntrustQuery();
	}

	@Override
	protected ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
		return null;
	}

	@Override
	protected void onSubmit() {
		RefinanceConventionRz rz = new RefinanceConventionRz();
		// The selection string is parsed as an index into dateValues, so a non-numeric or
		// out-of-range selection throws here; e.g. "4" sends "182".
		rz.setRefTerm(dateValues[Integer.parseInt(getSpinnerSelection(Label.date))]);
		// Type and money type are sent as the raw spinner selection; the amount and both dates are
		// sent as the text in their fields.
		rz.setRefpreapplyMode(getSpinnerSelection(Label.type));
		rz.setEntrustBalance(getValue(Label.amount));
		rz.setMoneyType(getSpinnerSelection(Label.moneytype));
		rz.setStartDate(getValue(Label.start_date));
		rz.setEndDate(getValue(Label.end_date));
		TradeRequestAPI.sendJYrequest(rz, mHandler);
	}

	/**
	 * Asks for the enable amount for the mode currently chosen in the type spinner; the reply is
	 * handled under function id 9011 in handleEvent.
	 */
	private void requestRzEnableMoney() {
		RefinanceConventionMoneyQuery query = new RefinanceConventionMoneyQuery();
		query.setRefpreapplyMode(getSpinnerSelection(Label.type));
		TradeRequestAPI.sendJYrequest(query, mHandler);
	}

	/**
	 * Asks for the rate of the selected term; the reply is handled under function id 9003 in
	 * handleEvent.
	 */
	private void requestRzRate() {
		RefinanceConventionRateQuery query = new RefinanceConventionRateQuery();
		query.setRefType("0");
		query.setRefBs("1");
		query.setRefTerm(dateValues[Integer.parseInt(getSpinnerSelection(Label.date))]);
		TradeRequestAPI.sendJYrequest(query, mHandler);
	}

	@Override
	protected void onEntrustViewAction(Action action) {
		super.onEntrustViewAction(action);
		// A type change refreshes the enable money and a term change refreshes the rate; other
		// actions reach only the base class.
		if (Action.CONVENTION_TYPE_CHANGE == action) {
			requestRzEnableMoney();
		} else if (Action.CONVENTION_DATE_CHANGE == action) {
			requestRzRate();
		}
	}
}
