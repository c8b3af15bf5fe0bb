/*
 * An entry screen for a convention refinance request on a stock. Entering a code of at least six
 * characters triggers a code lookup. A single-row reply fills the name, records the exchange type,
 * positions the stock account spinner, and then requests the current rate and the available
 * amount; those replies fill their fields and reveal their rows. Changing the term re-requests
 * rate and amount once a code is present. onSubmit sends code, exchange type, term, type, amount
 * and date range, and the 9014 reply is shown as a success or failure dialog.
 */
package com.wellebex.trade.other.refinance.convention;

import android.view.View;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionCurrentAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionRateQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionRq;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.refinance.convention.views.ConventionRqEntrustView;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;
import java.util.Calendar;

public class ConventionRqActivity extends WinnerTradeEntrustPage {

	// 天数显示文本
	private static String[] dateStrings = { "3天", "7天", "14天", "28天", "182天" };

	// 天数提交值
	private static String[] dateValues = { "3", "7", "14", "28", "182" };

	/**
	 * Set by each single-row code lookup reply and null before the first one. It is sent with the
	 * rate, amount and submit requests.
	 */
	private String mExchangeType;

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// The term spinner shows dateStrings, and its position indexes dateValues in every
		// request, so both arrays must stay the same length and order.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item_mktbuy, dateStrings);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setSpinnerAdapter(Label.date, adapter);

		// Both dates default to today, and tapping either field opens a date dialog bound to that
		// label.
		setValue(Label.start_date, TradeTools.getDateByCalendar(Calendar
				.getInstance()));
		setValue(Label.end_date, TradeTools.getDateByCalendar(Calendar
				.getInstance()));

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
	}

	@Override
	protected TradeEntrustMainView onCreateEntrustMain() {
		return new ConventionRqEntrustView(this);
	}

	@Override
	protected void onEntrustViewAction(Action script) {
		switch (script) {
		case QUERY_CODE:
			String stockCode = getValue(Label.code);
			// Codes shorter than six characters send no lookup, so the name, exchange type, rate
			// and amount keep their previous values.
			if (stockCode != null && stockCode.length() >= 6) {
				// 请求证券信息
				TradeRequestAPI.requestJyCodeQuery(mHandler, 4, stockCode);
			}
			break;
		case CONVENTION_DATE_CHANGE:
			// Rate and amount depend on both code and term, so a term change refreshes them only
			// when a code is present.
			if (!Tools.isTrimEmpty(getValue(Label.code))) {
				requestRzRate();
				requestEnableAmount();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleEvent(INetworkEvent event) {
		super.handleEvent(event);

		// Replies are told apart by function id: 217 is the code lookup, 9014 the submit result,
		// 9010 the available amount and 9003 the rate.
		if (event.getFunctionId() == 217) {
			processMacsStockExQuery217(event);

		} else if (event.getFunctionId() == 9014) {
			RefinanceConventionRq rc = new RefinanceConventionRq(event
					.getMessageBody());
			if (Tools.isTrimEmpty(rc.getErrorNum())
					|| "0".equals(rc.getErrorNum())) {
				TradeDialogUtils.showSimpleDialog(this, "委托成功，申请编号："
						+ rc.getRefpreapplyId());
			} else {
				TradeDialogUtils.showSimpleDialog(this, "委托失败。"
						+ rc.getErrorInfo());
			}
		} else if (event.getFunctionId() == 9010) {
			RefinanceConventionAmountQuery rcq = new RefinanceConventionAmountQuery(
					event.getMessageBody());
			// The row is shown only for a non-blank amount, so a blank reply leaves the field and
			// row as they were.
			String enableBalance = rcq.getHighAmount();
			if (!Tools.isTrimEmpty(enableBalance)) {
				setValue(Label.enable_balance, enableBalance);
				getEntrustMainView().getTableRow(Label.enable_row).setVisibility(View.VISIBLE);
			}
		} else if (event.getFunctionId() == 9003) {
			RefinanceConventionRateQuery rcq = new RefinanceConventionRateQuery(
					event.getMessageBody());
			// As with the amount, a blank rate leaves the rate field and its row untouched.
			String rate = rcq.getRefRate();
			if (!Tools.isTrimEmpty(rate)) {
				setValue(Label.rate, rate);
				getEntrustMainView().getTableRow(Label.rate_row).setVisibility(View.VISIBLE);
			}
		}
	}

	private void processMacsStockExQuery217(INetworkEvent event) {
		MacsStockExQuery query = new MacsStockExQuery(event.getMessageBody());
		// Only exactly one row counts as a match. More than one row shows the not-unique toast,
		// while zero rows or a null answer object show nothing.
		if (query.getAnsDataObj() != null) {
			int rows = query.getRowCount();
			if (rows > 0) {
				if (rows == 1) {
					mExchangeType = query.getExchangeType();
					setValue(Label.name, query.getStockName());
					// The name is set before this check. If the name or exchange type is blank
					// after trimming, a no-such-code toast is shown and no rate or amount request
					// is made.
					if (query.getStockName().trim().length() > 0
							&& mExchangeType.trim().length() > 0) {
						// 买入卖出股东代码下拉框定位
						setSpinnerSelection(
								Label.stockaccount,
								TradeAccountUtils
										.getStockAccountIndexByExchangeType(mExchangeType));
						// These run only after mExchangeType is set, because both requests send
						// it.
						requestRzRate();
						requestEnableAmount();
					} else {
						Tools.showToast("无此证券代码");
					}
				} else {
					if (query.getRowCount() <= 0) {
						Tools.showToast("输入的股票代码不存在！");
					} else {
						Tools.showToast("输入的股票代码不唯一！");
					}
				}
			}
		}
	}

	@Override
	protected TablePacket onListQuery() {
		return new RefinanceConventionCurrentAmountQuery();
	}

	@Override
	protected String getListParam() {
		return "stock_code";
	}

	@Override
	protected ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
		return null;
	}

	@Override
	protected void onSubmit() {
		RefinanceConventionRq rc = new RefinanceConventionRq();
		rc.setExchangeType(mExchangeType);
		rc.setStockCode(getValue(Label.code));
		// The term selection is parsed as a position. For example, position 4 sends "182". The
		// type selection is sent as is as the apply mode.
		rc.setRefTerm(dateValues[Integer.parseInt(getSpinnerSelection(Label.date))]);
		rc.setRefpreapplyMode(getSpinnerSelection(Label.type));
		rc.setEntrustAmount(getValue(Label.amount));
		rc.setStartDate(getValue(Label.start_date));
		rc.setEndDate(getValue(Label.end_date));

		TradeRequestAPI.sendJYrequest(rc, mHandler); 
	}

	/**
	 * 即时查询当前融资利率
	 */
	private void requestRzRate() {
		// Ref type and ref bs are fixed at "1", while code, exchange type and term come from the
		// current form; the 9003 reply fills the rate field.
		RefinanceConventionRateQuery rc = new RefinanceConventionRateQuery();
		rc.setRefType("1");
		rc.setRefBs("1");
		rc.setStockCode(getValue(Label.code));
		rc.setExchangeType(mExchangeType);
		rc.setRefTerm(dateValues[Integer.parseInt(getSpinnerSelection(Label.date))]);
		TradeRequestAPI.sendJYrequest(rc, mHandler);

	}

	/**
	 * 即时查询可融资金额
	 */
	private void requestEnableAmount() {
		// Sends the code, the exchange type, the type selection as apply mode, and the term value;
		// the 9010 reply fills the enable balance.
		RefinanceConventionAmountQuery rcq = new RefinanceConventionAmountQuery();
		rcq.setStockCode(getValue(Label.code));
		rcq.setExchangeType(mExchangeType);
		rcq.setRefpreapplyMode(getSpinnerSelection(Label.type));
		rcq.setRefTerm(dateValues[Integer.parseInt(getSpinnerSelection(Label.date))]);
		TradeRequestAPI.sendJYrequest(rcq, mHandler);
	}

}
