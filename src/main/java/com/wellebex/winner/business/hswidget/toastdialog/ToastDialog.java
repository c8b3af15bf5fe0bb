/*
 * Full-screen dialog showing an image button and a message. It dismisses itself when a countdown
 * ends: 3 seconds for the first constructor, a caller-given time for the second. show starts the
 * countdown. Every dismiss, whether from the timer, the button or outside, cancels the countdown
 * and reports onDismiss to the callback. A click on the image button also reports onOkClick.
 */
package com.wellebex.winner.business.hswidget.toastdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.winner.business.R;

public class ToastDialog extends Dialog implements View.OnClickListener {

	public ImageView okBtn;
	public TextView toastMessageTV;
	public Context context;

	private String toastMessage;
	private int imageResId;
	private ToastDialogCallBack callBack;
	/**
	 * Only onFinish matters; the ticks do nothing.
	 */
	private CountDownTimer timer;

	public ToastDialog(Context context, String message, int imageResId,
			ToastDialogCallBack callBack) {
        super(context,R.style.ToastDialog);
		this.context = context;
		this.toastMessage = message;
		this.imageResId = imageResId;
		this.callBack = callBack;
        // 3000 ms total with 1000 ms ticks; only the end of the countdown has an effect.
        this.timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                dismiss();
            }
        };
	}
    /**
     * time is the countdown length in milliseconds. This constructor also uses a different dialog
     * style from the first.
     */
    public ToastDialog(Context context, String message, int imageResId, long time,
               ToastDialogCallBack callBack) {
        super(context, R.style.WinnerDialog);

        this.context = context;
        this.toastMessage = message;
        this.imageResId = imageResId;
        this.callBack = callBack;
        this.timer = new CountDownTimer(time, 500) {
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
		// 居中消失不需要标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The layout must contain ok_btn and toast_message, or the lookups below return null.
		setContentView(R.layout.winner_toast_dialog);

		okBtn = (ImageView) findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(this);
		okBtn.setImageResource(imageResId);

		toastMessageTV = (TextView) findViewById(R.id.toast_message);
		toastMessageTV.setText(toastMessage);

	}

	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.ok_btn) {
			// Dismiss runs first, so the callback gets onDismiss before onOkClick.
			dismiss();
			if (callBack != null) {
				callBack.onOkClick();
			}
		}
	}

	@Override
	public void show() {
		super.show();
        // The countdown starts only once the dialog is on screen.
        timer.start();
		Window window = this.getWindow();
		window.setWindowAnimations(R.style.showdialog);
		// The layout is set after super.show so the window already exists; MATCH_PARENT makes the
		// dialog fill the screen.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void dismiss() {
        // Cancelling stops a pending timer from dismissing again. The callback hears onDismiss on
        // every call to this method.
        timer.cancel();
		if (callBack != null) {
			callBack.onDismiss();
		}
		super.dismiss();
	}

}
