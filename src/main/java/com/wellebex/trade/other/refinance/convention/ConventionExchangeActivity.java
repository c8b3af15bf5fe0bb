/*
 * An entry screen for exchanging a convention refinance contract. The picker list is filled from
 * the contract query and keyed by precompact_id. The user fills code, amount, term and type, and
 * onSubmit sends them as an exchange request. Replies with function id 9015 are decoded into an
 * exchange packet and shown as a success dialog with the application number, or as a failure
 * dialog with the error info.
 */
package com.wellebex.trade.other.refinance.convention;

import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionContractQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionExchange;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.refinance.convention.views.ConventionExchangeEntrustView;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;

public class ConventionExchangeActivity extends WinnerTradeEntrustPage {

	// 天数显示文本
	private static String[] dateStrings = { "3天", "7天", "14天", "28天", "182天" };

	// 天数提交值
	private static String[] dateValues = { "3", "7", "14", "28", "182" };

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// The term spinner shows dateStrings, and its selected position is later used as an index
		// into dateValues, so the two arrays must keep the same order and length.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item_mktbuy, dateStrings);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setSpinnerAdapter(Label.date, adapter);
	}

	@Override
	protected TradeEntrustMainView onCreateEntrustMain() {
		return new ConventionExchangeEntrustView(this);
	}

	@Override
	protected TablePacket onListQuery() {
		return new RefinanceConventionContractQuery();
	}

	@Override
	protected String getListParam() {
		return "precompact_id";
	}

	@Override
	protected ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
		return null;
	}

	@Override
	protected void onSubmit() {
		RefinanceConventionExchange hb = new RefinanceConventionExchange();
		hb.setCashcompactId(getValue(Label.code));
		hb.setTransAmount(getValue(Label.amount));
		// The term selection is parsed as a position. For example, picking "14天" at position 2
		// sends dateValues[2] = "14". The type selection is sent unconverted as the trans flag.
		hb.setRefTerm(dateValues[Integer.parseInt(getSpinnerSelection(Label.date))]);
		hb.setTransFlag(getSpinnerSelection(Label.type));
		TradeRequestAPI.sendJYrequest(hb, mHandler);
	}

	@Override
	protected void handleEvent(INetworkEvent event) {
		// The base class handles every event first, and only 9015 replies get the result dialog
		// here.
		super.handleEvent(event);

		if (event.getFunctionId() == 9015) {
			RefinanceConventionExchange hb = new RefinanceConventionExchange(
					event.getMessageBody());
			// A blank or "0" error number counts as success; any other value shows the server's
			// error info.
			if (Tools.isTrimEmpty(hb.getErrorNum())
					|| "0".equals(hb.getErrorNum())) {
				TradeDialogUtils.showSimpleDialog(this, "委托成功，申请编号："
						+ hb.getRefpreapplyId());
			} else {
				TradeDialogUtils.showSimpleDialog(this, "委托失败。"
						+ hb.getErrorInfo());
			}
		}
	}

}
