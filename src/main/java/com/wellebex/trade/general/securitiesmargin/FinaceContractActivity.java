/*
 * Lists financing contracts from function 720 and lets the user apply to extend one through
 * function 771. Each row button carries its row index as its view tag. A click moves tradeQuery's
 * cursor to that row and opens a confirm dialog. The positive listener reads that row to build
 * debit_str and sends 771, but only when the session trade type value is 3. The 771 reply shows a
 * toast and reloads the list, which also reloads on every resume.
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
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.views.item.SixInfoButtonViewBsName;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class FinaceContractActivity extends TradeListActivity<SixInfoButtonViewBsName> {

	/**
	 * Trade type value of the session, read once at init; a later session change is not seen here.
	 */
	private int type;
	/**
	 * Row index taken from the clicked button's tag; it stays set until the next click.
	 */
	private int withDrawIndex;
	/**
	 * Created lazily and then shared by every row button.
	 */
	private View.OnClickListener listener;

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		funcId = 720;
		mTosatMessage = "当前您没有融资合约记录！";
		mTitleResId = "1-21-9-7-1";
		type = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue();
		mShowButton = true;
	}

	@Override
	protected boolean loadData() {
		showProgressDialog();
		requestFinaceContract();
		return true;
	}

	private void requestFinaceContract() {
		// 融资负债
		TradeQuery request = new TradeQuery(112, 720);
		// Filters the contract query by postpone status "0".
		request.setInfoByParam("compact_postpone_status", "0");
		RequestAPI.sendJYrequest(request, mHandler, true);
	}

	/**
	 * Formats a timestamp as year, two-digit month and two-digit day in GMT+8; Calendar.MONTH is
	 * zero-based, hence the +1. Example: 0L is 08:00 on 1 January 1970 in GMT+8, giving
	 * "19700101".
	 */
	public static String getTime(long timestamp) {
		Date d = new Date(timestamp);
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		c.setTime(d);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		return new StringBuilder().append(c.get(Calendar.YEAR)).append((month > 9) ? Integer.toString(month) : ("0" + month)).append((day > 9) ? Integer.toString(day) : ("0" + day)).toString();
	}

	@Override
	protected void handleMessageData(byte[] data, int function) {
		switch (function) {

		case 720:// 融资合约查询
			// Replaces tradeQuery with the new rows, so the index set by a later button click
			// refers to this response.
			tradeQuery = new TradeQuery(data);
			setListDataSet(tradeQuery);
			break;
		case 771:// 合约展期
			TablePacket tradeQuery2 = new TablePacket(data);
			// A blank or empty error text is taken as success; any other text is shown as the
			// failure message.
			if (Tools.isTrimEmpty(tradeQuery2.getErrorInfo())) {
				Tools.showToast("合约展期委托提交成功！");
			} else {
				Tools.showToast(tradeQuery2.getErrorInfo());
			}
			// Reloads after success or failure alike, so the list matches the server's state.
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
	protected void onSetContentView(Context context, ViewGroup view) {
		View.inflate(context, R.layout.trade_withdraw_activity, getMainLayout());
	}

	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// -1 is DialogInterface.BUTTON_POSITIVE, so any other button sends nothing.
				if (which == -1 && type == 3) {
					showProgressDialog();
					String serialNo = tradeQuery.getInfoByParam("serial_no");
					StringBuilder debitStr = new StringBuilder();
					// One record: init_date, exchange_type, serial_no and debit_type joined by
					// commas and ended with "|", all read from the row that the click selected.
					debitStr.append(tradeQuery.getInfoByParam("init_date")).append(",").append(tradeQuery.getInfoByParam("exchange_type")).append(",").append(serialNo).append(",").append(tradeQuery.getInfoByParam("debit_type")).append("|");
					TablePacket request = new TablePacket(112, 771);
					request.setInfoByParam("debit_str", debitStr.toString());
					RequestAPI.sendJYrequest(request, mHandler, false);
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

	@Override
	public View.OnClickListener getListener() {
		if (listener == null) {
			listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The tag must be an Integer row index, or this cast throws
					// ClassCastException.
					withDrawIndex = (Integer) v.getTag();
					tradeQuery.setIndex(withDrawIndex);
					AlertDialog.Builder builder = new AlertDialog.Builder(FinaceContractActivity.this);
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
	protected void handleOtherData(byte[] data, int function) {
		// Other data goes through the same switch, so 720 and 771 replies are handled whichever
		// path they arrive by.
		handleMessageData(data, function);
	}

}
