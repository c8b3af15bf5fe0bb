/*
 * Shows a list of account strings and blocks the calling thread in a nested message loop until the
 * dialog closes, then returns the picked account.
 */
package com.wellebex.winner.trade.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * 选择股东账号的对话框。showWithResult 等待用户选择后返回所选账号，取消时返回 null。
 */
public class AccountSelectDialog {
	private final Context context;
	private final List<String> accounts;
	private AlertDialog dialog;
	private Object result;

	public AccountSelectDialog(Context context, List<String> accounts) {
		this.context = context;
		this.accounts = accounts;
	}

	/**
	 * Shows the list and runs the message loop until a choice or a cancel ends it.
	 */
	public Object showWithResult() {
		// Any dismissal, by a pick or a cancel, posts a message here. Throwing from handleMessage
		// is what ends the nested Looper.loop below.
		final Handler handler = new Handler(Looper.myLooper()) {
			@Override
			public void handleMessage(Message msg) {
				throw new DialogDoneException();
			}
		};
		String[] items = accounts.toArray(new String[accounts.size()]);
		dialog = new AlertDialog.Builder(context).setTitle("请选择股东账号")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// Set before dismiss, so the result is ready when the loop ends.
						result = accounts.get(which);
						d.dismiss();
					}
				}).create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				handler.sendMessage(handler.obtainMessage());
			}
		});
		dialog.show();
		try {
			// Runs this thread's message queue, so the dialog keeps responding while the call
			// waits. It needs a Looper on this thread and returns only through the exception.
			Looper.loop();
		} catch (DialogDoneException e) {
			// the choice has been made
		}
		return result;
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private static final class DialogDoneException extends RuntimeException {
	}
}
