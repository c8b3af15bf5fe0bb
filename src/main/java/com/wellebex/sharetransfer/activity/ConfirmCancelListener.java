/*
 * Builds a cancel request from the entrust number, exchange type and stock account of the row
 * selected by CancelOrderClickListener. It sends the request to the activity's mHandler only when
 * both the entrust number and the stock account are non-empty. Otherwise it shows a toast and
 * sends nothing.
 */
package com.wellebex.sharetransfer.activity;

import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketCancelEntrustPacket;
import com.wellebex.common.utils.toast.ToastTool;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

final class ConfirmCancelListener implements CommonSelectDialog.OnDialogClickListener {
	final CancelOrderClickListener owner;

	ConfirmCancelListener(CancelOrderClickListener owner) {
		this.owner = owner;
	}

	public final void onClickListener(CommonSelectDialog csd) {
		csd.dismiss();
		ThirdMarketCancelEntrustPacket request = new ThirdMarketCancelEntrustPacket();
		String entrust_no = owner.activity.tradeQuery.getInfoByParam("entrust_no");
		String exchange_type = owner.activity.tradeQuery.getInfoByParam("exchange_type");
		String stock_account = owner.activity.tradeQuery.getInfoByParam("stock_account");
		// With no entrust number it returns before any packet field is set.
		if (TextUtils.isEmpty(entrust_no)) {
			ToastTool.showToast("数据错误,缺少委托号!!!");
			return;
		}
		request.setExchangeType(exchange_type);
		request.setEntrustNo(entrust_no);
		request.setBatchFlag("0");
		if (!TextUtils.isEmpty(stock_account)) {
			request.setStockAccount(stock_account);
			// The progress dialog opens just before sending, so it is up while the reply travels
			// to mHandler.
			owner.activity.showProgressDialog();
			TradeRequestAPI.sendJYrequest(request, owner.activity.mHandler);
		} else {
			ToastTool.showToast("该股东没有委托记录!");
		}
	}
}
