/*
 * Trade dialog built on one fixed layout. The title, message, custom content area, close button
 * and two action buttons are looked up once in the constructor and then driven through setters.
 * Each action button becomes visible only when setButton gives it text, and a tap on it runs the
 * optional listener before dismissing. The close button calls cancel rather than dismiss, so
 * cancel listeners fire for it. setContentView(View) replaces only the middle area, never the
 * whole layout.
 */
package com.wellebex.winner.trade.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellebex.winner.trade.R;

/**
 * 交易通用对话框：标题、文字或自定义内容、右上角关闭按钮，以及确定/取消两个按钮。
 * 按钮在构造时就已存在，设置文字后才显示；点击按钮先回调再关闭对话框。
 */
public class WinnerDialog extends Dialog {
	private TextView titleView;
	private TextView messageView;
	private FrameLayout contentLayout;
	private View closeBtn;
	private Button positiveBtn;
	private Button negativeBtn;

	public WinnerDialog(Context context) {
		super(context, R.style.WinnerDialog);
		// The no-title feature must be requested before any content is set, or the platform
		// refuses the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.trade_winner_dialog);
		titleView = (TextView) findViewById(R.id.winner_dialog_title);
		messageView = (TextView) findViewById(R.id.winner_dialog_message);
		contentLayout = (FrameLayout) findViewById(R.id.winner_dialog_content);
		closeBtn = findViewById(R.id.winner_dialog_close);
		positiveBtn = (Button) findViewById(R.id.winner_dialog_positive);
		negativeBtn = (Button) findViewById(R.id.winner_dialog_negative);
		positiveBtn.setVisibility(View.GONE);
		negativeBtn.setVisibility(View.GONE);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
		messageView.setVisibility(View.VISIBLE);
	}

	/**
	 * The view goes into the content area between the title and the buttons.
	 */
	@Override
	public void setContentView(View view) {
		// Clearing first keeps at most one custom view in the area across repeated calls.
		contentLayout.removeAllViews();
		contentLayout.addView(view);
	}

	public void setCloseBtnVisible(int visibility) {
		closeBtn.setVisibility(visibility);
	}

	/**
	 * which is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE; a null listener only closes.
	 */
	public void setButton(final int which, CharSequence text, final DialogInterface.OnClickListener listener) {
		// Any which other than positive or negative gets null from getButton, so the call does
		// nothing.
		Button button = getButton(which);
		if (button == null) {
			return;
		}
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(WinnerDialog.this, which);
				}
				dismiss();
			}
		});
	}

	public Button getButton(int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			return positiveBtn;
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			return negativeBtn;
		}
		return null;
	}
}
