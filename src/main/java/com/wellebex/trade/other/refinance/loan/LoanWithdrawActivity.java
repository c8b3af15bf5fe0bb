/*
 * Lists refinance loan entrusts that can be withdrawn, with a withdraw button on each row.
 * loadData sends an entrust query, and its 9055 reply replaces tradeQuery and the list. A row
 * button stores its index in withDrawIndex, moves tradeQuery to that row and asks for
 * confirmation. The positive button sends RefinanceLoanWithdraw with that row's entrust_no and
 * allot_no. The 9052 reply toasts, drops the row locally, then reloads.
 */
package com.wellebex.trade.other.refinance.loan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanWithdraw;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.business.utils.DialogUtils;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.item.SixInfoButtonViewBsName;

/**
 * 撤单
 */
public class LoanWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Assigned after the base init, so these values are the ones left in place.
		funcId = 401;
		mTosatMessage = "当前您没有可撤单！";
		mTitleResId = "1-21-22-1-4";
		mShowButton = true;
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.trade_withdraw_activity, getMainLayout());
	}

	@Override
	protected boolean loadData() {
		showProgressDialog();
		RefinanceLoanEntrustQuery entrust = new RefinanceLoanEntrustQuery();
		entrust.setActionIn("1");
		TradeRequestAPI.sendJYrequest(entrust, mHandler, true);
		// Returns as soon as the request is sent; the rows arrive later in handleMessageData under
		// 9055.
		return true;
	}

	@Override
	protected void handleMessageData(byte[] data, int functionId) {
		switch (functionId) {
		case 9052:
			Tools.showToast("撤单委托提交成功！");
			// The row is removed at once so it vanishes before the reload. loadData then fetches
			// the whole list again.
			tradeQuery.deleteRow(withDrawIndex);
			setListDataSet(tradeQuery);
			loadData();
			break;
		case 9055:
			// Replaces the whole dataset, dropping rows from earlier replies.
			tradeQuery = new TradeQuery(data);
			setListDataSet(tradeQuery);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 撤单按钮事件
	 */
	public void withdraw(TablePacket tradeQuery) {
		// Reads entrust_no from the packet's current row. A null or blank number yields a message
		// without a number, and the dialog uses the same positive listener as the row button.
		String entrustNo = ((TradeQuery) tradeQuery).getInfoByParam("entrust_no");
		String message = null;
		if (entrustNo != null && entrustNo.trim().length() > 0) {
			message = "确认撤单？委托号：" + entrustNo;
		} else {
			message = "确认撤单？";
		}
		DialogUtils.showWarningDialog(LoanWithdrawActivity.this, message, getPositiveButtonOnClickListener(),
				getNegativeButtonOnClickListener());
	}

	private android.content.DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				// -1 is DialogInterface.BUTTON_POSITIVE, so only that button sends a request; any
				// other value falls to default and does nothing.
				case -1:
					// tradeQuery was positioned by setIndex in the button listener, so this is the
					// clicked row's entrust.
					String entrustNo = tradeQuery.getInfoByParam("entrust_no");
					if (entrustNo != null && entrustNo.trim().length() > 0) {
						showProgressDialog();

						RefinanceLoanWithdraw withdraw = new RefinanceLoanWithdraw();
						withdraw.setEntrustNo(entrustNo);
						withdraw.setAllotNo(tradeQuery.getInfoByParam("allot_no"));

						TradeRequestAPI.sendJYrequest(withdraw, mHandler);
					} else {
						// No progress dialog and no request when the entrust number is missing.
						Tools.showToast("数据错误！缺少委托号");
					}
					break;
				default:
				}
			}
		};
	}

	private android.content.DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		};
	}

	/**
	 * Written by each button click and read by the 9052 reply to delete that row.
	 */
	private int withDrawIndex;

	@Override
	public String getButtonName() {
		return "撤单";
	}

	private View.OnClickListener listener;

	@Override
	public View.OnClickListener getListener() {
		// Built once and shared by all row buttons; the rows are told apart by each view's tag.
		if (this.listener == null) {
			this.listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The tag must hold an Integer row index, or the cast throws.
					withDrawIndex = (Integer) v.getTag();
					tradeQuery.setIndex(withDrawIndex);
					AlertDialog.Builder builder = new AlertDialog.Builder(LoanWithdrawActivity.this);
					builder.setTitle("提示");
					String entrustNo = tradeQuery.getInfoByParam("entrust_no");
					String message = null;
					if (entrustNo != null && entrustNo.trim().length() > 0) {
						message = "是否撤单? 委托号：" + entrustNo;
					} else {
						message = "是否撤单?";
					}
					builder.setMessage(message);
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

		// Replies arriving by this path get the same handling as those in handleMessageData.
		handleMessageData(data, functionId);
	}
}
