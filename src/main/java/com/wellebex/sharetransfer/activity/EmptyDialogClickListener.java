/*
 * Dialog button listener for the cancel-order activity. Its click performs no action of its own.
 */
package com.wellebex.sharetransfer.activity;

import android.content.DialogInterface;

/**
 * 空对话框点击监听器
 */
final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final NewthridmarketWeiTuoCheDanActivity activity;

	EmptyDialogClickListener(NewthridmarketWeiTuoCheDanActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {

	}
}
