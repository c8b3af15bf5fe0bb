/*
 * Lists the account's winning new-share allotments and shows how much must be paid for them,
 * compared with the available balance. loadData sends a query for function 414 under a function id
 * that depends on the session. handleMessageData fills the list, sums amount times price over all
 * rows into pricePayNum, and only then asks for the balance. The balance reply, handled by
 * handleOtherData as function 405, is compared with that total, and the coloured note is written
 * into infoText. When one of two configuration settings is on, a row click toggles that row's
 * operation panel, whose button forwards the row's stock to IPOPayActivity.
 */
package com.wellebex.trade.general.ipo.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.NewStockTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.CurrencyFormat;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.views.item.DataSetTableView;
import com.wellebex.winner.trade.views.item.SixNewStockInfoViewIncome;

/**
 * 中签查询
 */
public class IPOLuckyQueryGDZQActivity extends NewStockTradeListActivity<SixNewStockInfoViewIncome> {

	/**
	 * Data set of the last clicked row, positioned at that row by onListItemClick; the pay
	 * button's listener reads it only when tapped, so it reflects the most recent row click.
	 */
	private TradeQuery currentQuery;

	private TextView infoText;

	/**
	 * Checkbox of the previously clicked row; the next click unchecks it, which through its
	 * listener hides that row's panel.
	 */
	private CheckBox lastCheckBox = null;

	/**
	 * Base text of the payment note; handleMessageData rebuilds it with the formatted total, and
	 * handleOtherData uses its length as the boundary between the black and red spans.
	 */
	private String message = "参考缴费金额：你本次中签应缴纳金额：";

	/**
	 * moneyStr and payStr are comma-led suffixes filled from the balance reply: the available
	 * balance, and the shortfall pricePayNum minus balance.
	 */
	private String moneyStr = "";

	private String payStr = "";

	/**
	 * Sum of occur_amount times business_price over every returned row, reset to 0 before each
	 * sum; rows 1000 × 10.00 and 500 × 5.00 give 12500.0.
	 */
	private double pricePayNum = 0;

	private double moneyNum = 0;

	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		View.inflate(context, R.layout.trade_newstock_zhongqian_gdzq_activity, getMainLayout());

	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();

		funcId = 414;
		mTosatMessage = "没有中签记录！";

		getListView().setOnCreateContextMenuListener(this);
		getListView().setTextFilterEnabled(false);
		getListView().requestFocus();
		getListView().requestFocusFromTouch();

		mTitleResId = "1-21-4-14-3";

		titles[0] = (TextView) findViewById(R.id.leftview);
		titles[1] = (TextView) findViewById(R.id.centerview);
		titles[2] = (TextView) findViewById(R.id.rightview);

		findViewById(R.id.trade_lucky_pay);
		findViewById(R.id.trade_lucky_fill_pay);

		infoText = (TextView) findViewById(R.id.info_text);

		// The reminder label shows the configured text only when that text is non-null and
		// non-empty; otherwise the label is removed from the layout.
		TextView warnText = (TextView) findViewById(R.id.warn_text);// 新股中签提醒标签
		String content = HsConfiguration.getInstance().getParamConfig().getConfig("newstock_luckynum_remind_content");
		if (content != null && !content.equals("")) {
			warnText.setText(content);
		} else {
			warnText.setVisibility(View.GONE);
		}

	}

	@Override
	protected boolean loadData() {

		// tradeType defaults to 1 when there is no session; type 3 selects function 112, type 2
		// selects 111, and any other type selects 103, always with 414 as the second argument.
		int tradeType = 1;
		if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
			tradeType = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue();
		}
		int queryFuncid = 103;
		if (tradeType == 3) {
			queryFuncid = 112;
		} else if (tradeType == 2) {
			queryFuncid = 111;
		}
		TradeRequestAPI.sendJYrequest(new TradeQuery(queryFuncid, 414), mHandler, true);
		return true;
	}

	/**
	 * The balance reply arrives in handleOtherData with function id 405.
	 */
	private void requestMoney() {
		TradeRequestAPI.queryMoney(false, mHandler);
	}

	@Override
	protected void onListItemClick(ListView l, View v, final int position, long id) {

		// The clicked view is a DataSetTableView holding the list's query; setIndex makes later
		// getInfoByParam calls read the clicked row.
		currentQuery = (TradeQuery) ((DataSetTableView) v).getDataSet();
		currentQuery.setIndex(position);
		// The panel logic runs only when waive_payment is "1" or counter_type is 7; otherwise the
		// click only records the row.
		if (HsConfiguration.getInstance().getParamConfig().getConfig("waive_payment").equals("1") || HsConfiguration.getInstance().getParamConfig().getConfigInt("counter_type") == 7) {
			final LinearLayout newstock_operation_layout = (LinearLayout) v.findViewById(R.id.newstock_operation_layout);
			TextView cancelView = (TextView) newstock_operation_layout.findViewById(R.id.cancel);

			if (lastCheckBox != null) {
				lastCheckBox.setChecked(false);
			}

			CheckBox trade_checkbox = (CheckBox) v.findViewById(R.id.trade_checkbox);// 新股中签单选按钮

			(trade_checkbox).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						newstock_operation_layout.setVisibility(View.VISIBLE);
					} else {
						newstock_operation_layout.setVisibility(View.GONE);
					}

				}
			});

			lastCheckBox = trade_checkbox;

			if (trade_checkbox.isChecked()) {
				trade_checkbox.setChecked(false);
			} else {
				trade_checkbox.setChecked(true);
			}

			cancelView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The pay screen gets the row's ipo_lucky_amount and issue_price under the
					// keys occur_amount and business_price, and is forwarded with this screen's
					// title id.
					Intent intent = new Intent(IPOLuckyQueryGDZQActivity.this, IPOPayActivity.class);
					intent.putExtra("stock_code", currentQuery.getInfoByParam("stock_code"));
					intent.putExtra("exchange_type", currentQuery.getInfoByParam("exchange_type"));
					intent.putExtra("stock_name", currentQuery.getInfoByParam("stock_name"));
					intent.putExtra("occur_amount", currentQuery.getInfoByParam("ipo_lucky_amount"));
					intent.putExtra("business_price", currentQuery.getInfoByParam("issue_price"));
					TradeForwardUtils.forward(IPOLuckyQueryGDZQActivity.this, "1-21-4-14-3", intent);
				}
			});

		}

	}

	@Override
	protected void handleOtherData(byte[] data, int functionId) {
		if (functionId == 405) {
			BankCapitalQuery bankCapitalQuery = new BankCapitalQuery(data);

			// With a total of 12500 and a balance of 10000, payStr becomes ",尚缺:" plus 2500
			// formatted, and moneyStr becomes ",您的资金:" plus 10000 formatted.
			moneyNum = Double.parseDouble(bankCapitalQuery.getEnableBalance());

			payStr = ",尚缺:" + CurrencyFormat.formatCurrencyString(String.valueOf(pricePayNum - Double.parseDouble(bankCapitalQuery.getEnableBalance())));
			moneyStr = ",您的资金:" + CurrencyFormat.formatCurrencyString(bankCapitalQuery.getEnableBalance());

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// When the balance covers the total, only the message is shown. Otherwise the
					// message stays black and the appended text turns red; the red span starts one
					// character past the message, so the leading comma of moneyStr is not
					// coloured.
					if (moneyNum >= pricePayNum) {
						infoText.setText(message);
					} else {
						SpannableStringBuilder ssb = new SpannableStringBuilder(message + moneyStr + payStr);

						// 设置字体前景色
						ForegroundColorSpan blackFgcspan = new ForegroundColorSpan(ColorUtils.getColor(R.color._454545));
						ForegroundColorSpan redFgcspan = new ForegroundColorSpan(ColorUtils.getColor(R.color._e30412));

						ssb.setSpan(blackFgcspan, 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						ssb.setSpan(redFgcspan, message.length() + 1, (message + moneyStr + payStr).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

						infoText.setText(ssb);
					}
				}

			});
		}

	}

	@Override
	protected void handleMessageData(byte[] data, int functionId) {
		// The reply is kept in the inherited tradeQuery. On the UI thread the list is set, the
		// total is recomputed, and the balance request is sent last, so handleOtherData compares
		// against the fresh total.
		tradeQuery = new TradeQuery(data);
		tradeQuery.setFunctionId(functionId);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				setListDataSet(tradeQuery);

				pricePayNum = 0;

				for (int i = 0; i < tradeQuery.getRowCount(); i++) {

					tradeQuery.setIndex(i);
					pricePayNum = pricePayNum + Double.valueOf(tradeQuery.getInfoByParam("occur_amount")) * Double.valueOf(tradeQuery.getInfoByParam("business_price"));
				}
				message = "参考缴费金额：你本次中签应缴纳金额：" + CurrencyFormat.formatCurrencyString(String.valueOf(pricePayNum));
				requestMoney();
			}
		});

	}

	@Override
	protected void handleErrorResult(INetworkEvent event) {
		dismissProgressDialog();
		// Closes the progress dialog and shows the error text as a toast only when that text is
		// not blank.
		if (!Tools.isTrimEmpty(event.getErrorInfo())) {
			Tools.showToast(event.getErrorInfo());
		}
	}
}
