/*
 * Shows the list of orders that can still be cancelled and sends a cancel request for the row the
 * user picks. loadData asks for the list, and handleMessageData turns each reply into list rows or
 * into a result toast. A row's button selects that row in the shared tradeQuery and opens a
 * confirm dialog. The positive dialog listener then builds a cancel packet from the selected row.
 * The session trade type decides which packet classes are used on both the send and the reply
 * side.
 */
package com.wellebex.winner.trade.biz.stock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustWithDrawPacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.utils.DialogUtils;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.item.SixInfoButtonViewBsName;

public class STWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {
	/**
	 * Created on the first getListener call and reused, so every row shares one click listener.
	 */
	private View.OnClickListener listener;
	/**
	 * Row index of the last pressed button, taken from that button's tag.
	 */
	private int withDrawIndex;
	/**
	 * Trade type of the current session, read once in onWellebexInitPage. Only the values 1 and 3
	 * lead to a request or a reply being handled.
	 */
	private int type;

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.trade_withdraw_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// This query id matches the first case in handleMessageData.
		funcId = 401;
		mTosatMessage = "当前您没有可撤单！";
		mTitleResId = "1-21-4-5";
		type = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue();
		mShowButton = true;
	}

	@Override
	protected boolean loadData() {
		showProgressDialog();
		TradeRequestAPI.queryWithdraw(mHandler);
		return true;
	}

	@Override
	protected void handleMessageData(byte[] data, int functionId) {
		switch (functionId) {
		case 401:
		case 13005:
			// A new query reply replaces tradeQuery, which is the cursor the click and dialog
			// listeners later move and read.
			tradeQuery = new TradeQuery(data);
			setListDataSet(tradeQuery);
			break;
		case 304:
		case 13004:
			// For a type 1 reply, an error number that is empty or "0" counts as success. Any
			// other value shows the server's error text. Both outcomes reload the list. For other
			// types this branch does nothing and skips the reload.
			if (type == 1) {
				EntrustWithDrawPacket withDrawPacket = new EntrustWithDrawPacket(data);
				if (withDrawPacket.getErrorNum().equals("") || withDrawPacket.getErrorNum().equals("0")) {
					Tools.showToast("撤单委托提交成功！");
				} else {
					Tools.showToast(withDrawPacket.getErrorInfo());
				}
				loadData();
			} else if (type == 3) {
				MarginCancelEntrustPacket packet = new MarginCancelEntrustPacket(data);
				// For a type 3 reply, only the presence of an answer object decides success.
				if (packet.getAnsDataObj() != null) {
					packet.getEntrustNo();
					Tools.showToast("撤单委托提交成功！");
				} else {
					Tools.showToast("撤单委托提交失败！");
				}
				loadData();
			}
			break;
		}
	}

	@Override
	protected void handleOtherData(byte[] data, int functionId) {
		handleMessageData(data, functionId);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void withdraw(TablePacket data) {
		String msg;
		// The cast fails unless the caller passes a TradeQuery.
		TradeQuery query = (TradeQuery) data;
		String entrustNo = query.getInfoByParam("entrust_no");
		if (entrustNo != null && entrustNo.trim().length() > 0) {
			msg = "确认撤单？委托号：" + entrustNo;
		} else {
			msg = "确认撤单？";
		}

		DialogUtils.showWarningDialog(this, msg, getPositiveButtonOnClickListener(), getNegativeButtonOnClickListener());
	}

	private DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// -1 is DialogInterface.BUTTON_POSITIVE, so only the confirm button sends
				// anything.
				if (which == -1) {
					// Reads the row that tradeQuery currently points to, which is the index set by
					// the row click.
					String entrustNo = tradeQuery.getInfoByParam("entrust_no");
					// If the entrust number is blank or missing, no request is sent and the user
					// gets an error toast.
					if (entrustNo != null && entrustNo.trim().length() > 0) {
						if (type == 1) {
							showProgressDialog();
							CancelEntrustPacket cancelEntrustPacket = new CancelEntrustPacket();
							String exchangeType = tradeQuery.getInfoByParam("exchange_type");
							cancelEntrustPacket.setStockAccount(tradeQuery.getInfoByParam("stock_account"));
							cancelEntrustPacket.setExchangeType(exchangeType);
							cancelEntrustPacket.setEntrustNo(entrustNo);
							TradeRequestAPI.withdraw(cancelEntrustPacket, mHandler);
						} else if (type == 3) {
							showProgressDialog();
							MarginCancelEntrustPacket cancelEntrustPacket = new MarginCancelEntrustPacket();
							String exchangeType = tradeQuery.getInfoByParam("exchange_type");
							cancelEntrustPacket.setStockAccount(tradeQuery.getInfoByParam("stock_account"));
							cancelEntrustPacket.setExchangeType(exchangeType);
							cancelEntrustPacket.setEntrustNo(entrustNo);
							TradeRequestAPI.withdraw(cancelEntrustPacket, mHandler);
						}
					} else {
						Tools.showToast("数据错误！缺少委托号");
					}
				}
			}
		};
	}

	private DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
			}
		};
	}

	@Override
	public String getButtonName() {
		return "撤单";
	}

	@Override
	public View.OnClickListener getListener() {
		if (listener == null) {
			listener = new View.OnClickListener() {
				public void onClick(View v) {
					// The row view must carry an Integer tag, or this cast throws.
					withDrawIndex = (Integer) v.getTag();
					// Moves the shared cursor so that the reads here and in the positive listener
					// refer to the pressed row.
					tradeQuery.setIndex(withDrawIndex);

					AlertDialog.Builder builder = new AlertDialog.Builder(STWithdrawActivity.this);
					builder.setTitle("提示");
					String entrustNo = tradeQuery.getInfoByParam("entrust_no");
					String msg;
					if (entrustNo != null && entrustNo.trim().length() > 0) {
						msg = "是否撤单? 委托号：" + entrustNo;
					} else {
						msg = "是否撤单?";
					}
					builder.setMessage(msg);
					builder.setPositiveButton("确定", getPositiveButtonOnClickListener());
					builder.setNegativeButton("取消", getPositiveButtonOnClickListener());
					builder.show();
				}
			};
		}
		return listener;
	}
}
