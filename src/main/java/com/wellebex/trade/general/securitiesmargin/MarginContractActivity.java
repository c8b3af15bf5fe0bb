/*
 * Lists the account's contracts from a 706 query with compact_postpone_status "0" and lets the
 * user apply for an extension on one row. loadData shows progress and sends that query. It runs on
 * each resume and after each extension reply. handleMessageData turns the 706 reply into the list
 * and the 771 reply into a toast. A row button's listener marks the tapped row in tradeQuery and
 * asks for confirmation. The confirm button then builds the 771 request from that row's fields.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.item.SixInfoButtonViewBsName;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MarginContractActivity extends TradeListActivity<SixInfoButtonViewBsName> {

	/**
	 * Trade type value of the session that is current at page init. The confirm button sends the
	 * extension request only when it is 3.
	 */
	private int type;

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		funcId = 706;

		mTosatMessage = "当前您没有融券合约记录！";
		mTitleResId = "1-21-9-7-2";

		type = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue();

		// Turns on the per-row button, whose label and click handler come from getButtonName and
		// getListener.
		mShowButton = true;
	}

	@Override
	protected boolean loadData() {
		// 显示对话框
		showProgressDialog();
		requestFinaceContract();
		return true;
	}

	private void requestFinaceContract() {
		TradeQuery mStockQuery = new TradeQuery(112, 706);
		mStockQuery.setInfoByParam("compact_postpone_status", "0");
		// The reply comes back through handleMessageData with function id 706.
		TradeRequestAPI.sendJYrequest(mStockQuery, mHandler, true);
	}

	/**
	 * @param time
	 *            long型.
	 * @return yyyyMMdd 格式的日期
	 */
	public static String getTime(long time) {
		Date date = new Date(time);
		// A fixed GMT+8 zone makes the day independent of the device zone; for example, time 0 is
		// 08:00 that day there and gives "19700101".
		Calendar ca = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		ca.setTime(date);
		// Calendar.MONTH counts from zero, hence the +1. Month and day are then zero-padded to two
		// digits.
		int m = ca.get(Calendar.MONTH) + 1;
		int d = ca.get(Calendar.DATE);
		return ca.get(Calendar.YEAR) + (m > 9 ? Integer.toString(m) : "0" + m)
				+ (d > 9 ? Integer.toString(d) : "0" + d);
	}

	@Override
	protected void handleMessageData(byte[] result, int functionId) {
		switch (functionId) {
		case 706:
			// Kept in the tradeQuery field so the row listener and the confirm button can later
			// read the chosen row from it.
			tradeQuery = new TradeQuery(result);
			setListDataSet(tradeQuery);
			break;

		case 771:
			TablePacket at = new TablePacket(result);
			// A blank error text counts as success; otherwise the server's error text is shown as
			// is.
			if (Tools.isTrimEmpty(at.getErrorInfo())) {
				Tools.showToast("合约展期委托提交成功！");
			} else {
				Tools.showToast(at.getErrorInfo());
			}
			// Reloads the list after either outcome so it reflects the server state.
			loadData();

			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup container) {
		// Inflates into the main layout; the container argument is not used.
		View.inflate(context, R.layout.trade_withdraw_activity, getMainLayout());
	}

	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				// -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE, which does
				// nothing here.
				case -1:
					if (type == 3) {
						showProgressDialog();
						String s = tradeQuery.getInfoByParam("serial_no");
						// 确认委托提交
						String debitStr = tradeQuery.getInfoByParam("init_date") + "," + tradeQuery.getInfoByParam("exchange_type") + "," + s + ","
								+ tradeQuery.getInfoByParam("debit_type") + "|";
						TablePacket tablePacket = new TablePacket(112, 771);
						tablePacket.setInfoByParam("debit_str", debitStr);
						// The reply arrives as function id 771 in handleMessageData.
						TradeRequestAPI.sendJYrequest(tablePacket, mHandler, false);
					}

					break;
				case -2:

					break;
				}

			}
		};
	}

	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		};
	}

	@Override
	public String getButtonName() {
		return "申请";
	}

	private View.OnClickListener listener;
	private int withDrawIndex;

	@Override
	public View.OnClickListener getListener() {
		// Created once and shared by every row button.
		if (listener == null) {
			listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each row button's tag must hold its Integer row index; the index must be set
					// before the dialog is built so the confirm button reads this row.
					withDrawIndex = (Integer) v.getTag();
					tradeQuery.setIndex(withDrawIndex);

					// 弹出对话框确认
					AlertDialog.Builder builder = new AlertDialog.Builder(MarginContractActivity.this);
					builder.setTitle("提示");
					builder.setMessage("是否申请?");
					builder.setPositiveButton("确定", getPositiveButtonOnClickListener());
					builder.setNegativeButton("取消", getPositiveButtonOnClickListener());
					builder.show();

				}
			};
		}

		return listener;
	}

	@Override
	protected void handleOtherData(byte[] data, int functionId) {
		// Other replies go through the same switch as handleMessageData.
		handleMessageData(data, functionId);
	}

}
