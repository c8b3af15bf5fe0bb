/*
 * Lists the fund orders that can still be cancelled and lets the user cancel one per row. The list
 * comes from a 28909 query filtered to entrust_prop FDR. Each row button shows a confirmation
 * dialog built from the selected row, and confirming sends a 28908 request for that order. The
 * 28908 reply arrives in handleOtherData. Its success dialog removes the row saved in
 * withDrawIndex, rebinds the list and queries again, so withDrawIndex must stay unchanged between
 * the click and the reply.
 */
package com.wellebex.winner.fund;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.item.SixInfoButtonViewBsName;

public class InnerFundWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {
	/**
	 * Static, so it is shared by every instance. It is set in onWellebexInitPage and cleared after
	 * the first onResume, so later resumes do not reload the list.
	 */
	protected static boolean NEEDREQ = false;
	/**
	 * Created on first request and then reused by every row's button, so all rows share one click
	 * handler.
	 */
	private View.OnClickListener listener;

	/**
	 * Row index of the order being cancelled. It is set when a row button is clicked and read
	 * again when the success dialog closes, so a second click before the reply moves which row
	 * gets deleted.
	 */
	private int withDrawIndex;

	@Override
	public void onWellebexInitPage() {
		super.onWellebexInitPage();
		mTosatMessage = "没有可撤单！";
		funcId = 28909;
		NEEDREQ = true;
		mWithDraw = true;
		mTitleResId = "1-21-5-5-1";
	}

	@Override
	protected boolean loadData() {
		showProgressDialog();
		// Same function id as funcId above; request_num asks for up to 1000 rows in one reply.
		TradeQuery tradequery = new TradeQuery(103, 28909);
		tradequery.setInfoByParam("entrust_prop", "FDR");
		tradequery.setInfoByParam("request_num", "1000");
		RequestAPI.sendJYrequest(tradequery, mHandler, true);
		return true;
	}

	@Override
	protected void handleOtherData(byte[] data, int funtionId) {
		TablePacket tablepacket;
		switch (funtionId) {
		case 28908:
			tablepacket = new TablePacket(data);
			// With no answer object or zero rows, only the error text is shown and the list is
			// left as it is.
			if (tablepacket.getAnsDataObj() == null || tablepacket.getRowCount() == 0) {
				TradeDialogUtils.showCommonSelectDialog(this, "撤单结果", tablepacket.getErrorInfo(), "确认", new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
					}
				});
				return;
			}
			String tishi;
			// A non-empty error text is appended to the success message, e.g. "基金撤单成功！" followed
			// by the server note; an empty or null text gives the bare message.
			if (tablepacket.getErrorInfo() != null && !tablepacket.getErrorInfo().equals("")) {
				tishi = "基金撤单成功！" + tablepacket.getErrorInfo();
			} else {
				tishi = "基金撤单成功！";
			}
			TradeDialogUtils.showCommonSelectDialog(this, "撤单结果", tishi, "关闭", new CommonSelectDialog.OnDialogClickListener() {

				@Override
				public void onClickListener(CommonSelectDialog dialog) {
					// Drops the cancelled row locally so the list updates at once, then loadData
					// queries again so it matches the server.
					tradeQuery.deleteRow(withDrawIndex);
					setListDataSet(tradeQuery);
					loadData();
					dialog.dismiss();
				}
			});
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the first resume after onWellebexInitPage loads, because the flag is cleared right
		// after.
		if (NEEDREQ) {
			loadData();
			NEEDREQ = false;
		}
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup view) {
		View.inflate(context, R.layout.trade_withdraw_activity, getMainLayout());
	}

	@Override
	public String getButtonName() {
		return "撤单";
	}

	@Override
	public View.OnClickListener getListener() {
		if (listener == null) {
			listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The row view's tag must hold its Integer row index; tradeQuery is then
					// pointed at that row so the getInfoByParam reads below return its fields.
					withDrawIndex = (Integer) v.getTag();
					tradeQuery.setIndex(withDrawIndex);
					String content = "委托编号：" + tradeQuery.getInfoByParam("entrust_no") + "\n" + "基金代码：" + tradeQuery.getInfoByParam("stock_code") + "\n" + "基金名称: " + tradeQuery.getInfoByParam("stock_name") + "\n" + "委托属性: " + tradeQuery.getInfoByParam("entrust_prop_name");
					TradeDialogUtils.showCommonSelectDialog(InnerFundWithdrawActivity.this, "撤单确认", content, "取消", new CommonSelectDialog.OnDialogClickListener() {

						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							dialog.dismiss();
						}
					}, "确定", new CommonSelectDialog.OnDialogClickListener() {

						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							// Reads from the row selected in onClick, which is still the current
							// index of tradeQuery.
							String entrustNo = tradeQuery.getInfoByParam("entrust_no");
							String fundAcc = tradeQuery.getInfoByParam("exchange_type");
							showProgressDialog();
							// The same 103 / 28908 request as in getPositiveButtonOnClickListener;
							// the reply comes back through mHandler to handleOtherData.
							TablePacket tabpcket = new TablePacket(103, 28908);
							tabpcket.setInfoByParam("entrust_no", entrustNo);
							tabpcket.setInfoByParam("exchange_type", fundAcc);
							RequestAPI.sendJYrequest(tabpcket, mHandler);
							dialog.dismiss();
						}
					});

				}
			};
		}
		return listener;
	}

	private DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the positive button sends the cancel request; other buttons do nothing
				// here.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					String entrustNo = tradeQuery.getInfoByParam("entrust_no");
					String fundAcc = tradeQuery.getInfoByParam("exchange_type");
					showProgressDialog();
					TablePacket tabpcket = new TablePacket(103, 28908);
					tabpcket.setInfoByParam("entrust_no", entrustNo);
					tabpcket.setInfoByParam("exchange_type", fundAcc);
					RequestAPI.sendJYrequest(tabpcket, mHandler);
				}
			}
		};

	}

	private DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
	}

	@Override
	public CharSequence getCustomeTitle() {
		HsConfiguration instance = HsConfiguration.getInstance();
		CharSequence actionBarTitle = instance.getTradeSysConfig().getItemName(getActivityId());
		// Uses the trade config name for this activity id, and falls back to the inherited title
		// when the config has none.
		return actionBarTitle == null ? super.getCustomeTitle() : actionBarTitle;
	}
}
