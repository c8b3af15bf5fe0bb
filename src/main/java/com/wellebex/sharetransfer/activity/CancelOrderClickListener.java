/*
 * Handles a row's cancel button. The Integer row index stored as the view's tag selects that row
 * in the trade query. A dialog then offers a choice between dismissing and ConfirmCancelListener.
 */
package com.wellebex.sharetransfer.activity;

import android.view.View;

import com.wellebex.winner.trade.utils.TradeDialogUtils;

final class CancelOrderClickListener implements View.OnClickListener {
	final NewthridmarketWeiTuoCheDanActivity activity;

	CancelOrderClickListener(NewthridmarketWeiTuoCheDanActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.selectedRow = ((Integer) v.getTag()).intValue();
		activity.tradeQuery.setIndex(activity.selectedRow);
		TradeDialogUtils.showCommonSelectDialog(activity, "提示", "是否进行撤单？", "取消",
				new DismissCancelDialogListener(this), "确定", new ConfirmCancelListener(this));
	}
}
