/*
 * Lists rows from a BjhgLargeAheadCancelQuery, and each row's "撤销" button cancels the reservation
 * on that row. The button's tag selects the row in tradeQuery, a confirmation dialog follows, and
 * yuYueSubmit sends a BjhgReservationAheadCommitPacket with type "1". Reply 7705 shows a toast and
 * reloads the list.
 */
package com.wellebex.trade.other.baojiahuigou;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgLargeAheadCancelQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgReservationAheadCommitPacket;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog.OnDialogClickListener;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

public class TiQianGouHuiYuYueCheXiaoChaXunActivity extends AbstractTradeListActivity {

	/**
	 * 预约撤销
	 */
	private View.OnClickListener listener;
	/**
	 * Row index from the clicked button's tag, applied to tradeQuery before the confirmation
	 * dialog.
	 */
	private int mRowId;
	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.trade_bjhg_tiqiangouhui_activity,
				getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mShowButton = true;
		funcId = 28352;
		mTitleResId = "1-21-11-4";
	}

	@Override
	public String getButtonName() {
		return "撤销";
	}

	@Override
	protected boolean loadData() {
		TradeRequestAPI.sendJYrequest(new BjhgLargeAheadCancelQuery(), mHandler, true);
		return true;
	}
	
	@Override
	public View.OnClickListener getListener() {
		// Created once and shared by every row button. Each tag must hold the row's Integer index,
		// because it is cast and unboxed directly.
		if (listener == null) {
			listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mRowId = (Integer) v.getTag();
					tradeQuery.setIndex(mRowId);
					cheXiaoYuYue();
				}
			};
		}
		return listener;
		
	}

	private void cheXiaoYuYue() {
		TradeDialogUtils.showCommonSelectDialog(
				TiQianGouHuiYuYueCheXiaoChaXunActivity.this, "撤销预约",
				"您确定要进行撤销预约操作吗?", "取消",
				new OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog source) {
						source.dismiss();
					}
				}, "确定", new OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog source) {
						source.dismiss();
						yuYueSubmit("1");
					}
				});
	}
	
	/**
	 * The entrust date falls back from entrust_date to init_date and has its dashes removed, so
	 * "2024-03-05" is sent as "20240305". pre_date is copied from the selected row instead of
	 * being entered, so the cancel carries the date already on record.
	 */
	private void yuYueSubmit(String qrpPreType) {
		showProgressDialog();
		final BjhgReservationAheadCommitPacket packet = new BjhgReservationAheadCommitPacket();
		packet.setSerialNo(tradeQuery.getInfoByParam("serial_no"));
		String entrustDate = tradeQuery.getInfoByParam("entrust_date");
		if (Tools.isTrimEmpty(entrustDate)) {
			entrustDate = tradeQuery.getInfoByParam("init_date");
		}
		entrustDate = Tools.isTrimEmpty(entrustDate) ? entrustDate : entrustDate
				.replace("-", "");
		packet.setEntrustDate(entrustDate);
		packet.setExchangeType(tradeQuery.getInfoByParam("exchange_type"));
		packet.setStockAccount(tradeQuery.getInfoByParam("stock_account"));
		packet.setQrpPreType(qrpPreType);
		packet.setPreDate(tradeQuery.getInfoByParam("pre_date"));
		TradeRequestAPI.sendJYrequest(packet, mHandler);
	}
	
	@Override
	protected void handleOtherData(byte[] data, int msgId) {
		 // After reply 7705 the list is requested again, so a cancelled row's new state is shown.
		 if (7705 == msgId) {
			Tools.showToast("撤销提交成功！");
			this.loadData();
		}
	}
	
}
