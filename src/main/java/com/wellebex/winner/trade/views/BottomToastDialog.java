/*
 * Dialog that shows a message and closes itself three seconds after show, using a timer that
 * dismiss also cancels.
 */
package com.wellebex.winner.trade.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.TextView;

import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.utils.TradeTools;

/**
 * 底部提示对话框, 显示3秒后自动关闭
 */
public class BottomToastDialog extends Dialog {

	private Context context;
	private CountDownTimer timer;

	private String msg;
	private TextView toastMsgTV;

	public BottomToastDialog(Context context, String msg) {
		super(context, R.style.WinnerDialog);
		this.context = context;
		this.msg = msg;
		initTimer();
	}

	private void initTimer() {
		// Three-second run with one-second ticks; only onFinish acts, by calling dismiss.
		timer = new CountDownTimer(3000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				dismiss();
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bottom_toast_dialog);

		toastMsgTV = (TextView) findViewById(R.id.toast_msg);
		// An empty or null message leaves the layout's default text in place.
		if(!TradeTools.isEmpty(msg)){
			toastMsgTV.setText(msg);
		}
	}

	@Override
	public void show() {
		super.show();
		// The timer starts only after the dialog is shown, so the three seconds count from
		// display.
		timer.start();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Cancelling here stops a pending finish after an early manual dismiss.
		timer.cancel();
	}
}
