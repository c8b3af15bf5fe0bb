/*
 * Runs a refinance loan compact extension entrust page. The list holds compacts from
 * RefinanceLoanContractQuery, and clicking a row fills the code and amount. Losing focus on the
 * code, or confirming while the cache is for another code, calls requestCompactInfo. That sends a
 * compact lookup whose 9056 reply fills stockAccount, initDate, exchangeType and matchedCode.
 * onSubmit sends those cached values with the form fields in a RefinanceLoanAgreeRefer. The 9054
 * reply shows a success or failure dialog.
 */
package com.wellebex.trade.other.refinance.loan;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanAgreeRefer;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanContractQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.refinance.loan.views.LoanReferEntrustView;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;

public class LoanReferActivity extends WinnerTradeEntrustPage {

	private String stockAccount;// 股东代码
	private String initDate;// 合约初始日期
	private String exchangeType;// 交易市场
	/**
	 * Null until a lookup reply holds a row whose compact id equals the code field;
	 * getEntrustConfirmMsg compares it with the code to tell whether the cache is current.
	 */
	private String matchedCode;// 已查到的合约编号

	@Override
	protected TradeEntrustMainView onCreateEntrustMain() {
		return new LoanReferEntrustView(this);
	}

	@Override
	protected void initBusiness() {

	}

	@Override
	protected TablePacket onListQuery() {
		return new RefinanceLoanContractQuery();
	}

	@Override
	protected String getListParam() {
		// onListClicked reads the same compact_id column.
		return "compact_id";
	}

	@Override
	protected void onListClicked(String selectCode) {
		// Both values come from the list query's current row. The cached account, date and market
		// are not touched here.
		setValue(Label.code, getListTradeQuery().getInfoByParam("compact_id"));
		setValue(Label.amount, getListTradeQuery().getInfoByParam("compact_amount"));
	}

	@Override
	protected ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
		// A confirm re-runs the compact lookup when the cached values are not for the code now
		// entered, so the account, date and market sent on submit match that code.
		if (!getValue(Label.code).equals(matchedCode)) {
			requestCompactInfo();
		}
		ArrayList<MiddleListMenuItem> items = new ArrayList<MiddleListMenuItem>();
		items.add(new MiddleListMenuItem("合约编号", getValue(Label.code)));
		items.add(new MiddleListMenuItem("展期数量", getValue(Label.amount)));
		// The same check box that onSubmit sends as "1" or "0".
		items.add(new MiddleListMenuItem("提前了结", getCheckBox(Label.flag).isChecked() ? "是" : "否"));
		return items;
	}

	@Override
	protected void onSubmit() {
		RefinanceLoanAgreeRefer refer = new RefinanceLoanAgreeRefer();
		refer.setCompactId(getValue(Label.code));
		refer.setEntrustAmount(getValue(Label.amount));
		refer.setOppcsfcCompactId(getValue(Label.oppno));
		// The last three values come from the latest lookup. They are empty strings after a lookup
		// with no matching row, and null if no lookup has run.
		refer.setPreendFlag(getCheckBox(Label.flag).isChecked() ? "1" : "0");
		refer.setInitDate(initDate);
		refer.setExchangeType(exchangeType);
		refer.setStockAccount(stockAccount);
		TradeRequestAPI.sendJYrequest(refer, mHandler);
	}

	@Override
	protected void handleEvent(INetworkEvent event) {
		super.handleEvent(event);

		if (event.getFunctionId() == 9054) {
			RefinanceLoanAgreeRefer refer = new RefinanceLoanAgreeRefer(event.getMessageBody());
			// A blank or "0" error number counts as success. For example, "" or "0" shows the
			// entrust number, while "-1" shows the failure text with the error info.
			if (!Tools.isTrimEmpty(refer.getErrorNum()) && !"0".equals(refer.getErrorNum())) {
				TradeDialogUtils.showSimpleDialog(this, "委托失败。" + refer.getErrorInfo());
			} else {
				TradeDialogUtils.showSimpleDialog(this, "委托成功，委托编号：" + refer.getEntrustNo());
			}
		} else if (event.getFunctionId() == 9056) {// 根据合约信息得到股东代码和合约日期
			RefinanceLoanContractQuery query = new RefinanceLoanContractQuery(event.getMessageBody());
			// Only the reply's row of the compact now in the code field is taken (a list's title
			// rows come first); without one the cached fields stay empty.
			for (int i = 0; i < query.getRowCount(); i++) {
				query.setIndex(i);
				if (getValue(Label.code).equals(query.getCompactId())) {
					// The loop never breaks, so if several rows carry the code, the last one's
					// values stay.
					stockAccount = query.getStockAccount();
					initDate = query.getInitDate();
					// The amount is only filled when blank, so an amount typed in or taken from
					// the list is kept.
					if (Tools.isTrimEmpty(getValue(Label.amount))) {
						setValue(Label.amount, query.getCompactAmount());
					}
					exchangeType = query.getExchangeType();
					matchedCode = query.getCompactId();
				}
			}
		}
	}

	@Override
	protected void onEntrustViewAction(Action action) {
		// 失去焦点时查询合约信息

		if (Action.CODE_LOST_FOCUS == action) {
			// Each focus loss sends a fresh lookup for whatever code is entered then.
			requestCompactInfo();
		}
	}

	private void requestCompactInfo() {
		// Cleared before sending so a former code's values never carry over. Setting matchedCode
		// to null makes the next confirm query again until a reply matches.
		stockAccount = "";// 股东代码
		initDate = "";// 合约初始日期
		exchangeType = "";// 交易市场
		matchedCode = null;
		RefinanceLoanContractQuery query = new RefinanceLoanContractQuery();
		query.setCompactId(getValue(Label.code));
		TradeRequestAPI.sendJYrequest(query, mHandler);
	}
}
