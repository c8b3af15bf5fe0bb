/*
 * Wraps an AlertDialog that uses a custom style. It shows the dialog at once and swaps in its own
 * layout, then lets callers fill in the title, message and two buttons on that shown window. Title
 * text also sets the message alignment: left when there is a title, centered when there is none.
 */
package com.bridelia.common;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bridelia.mylibrary.R;
import com.bridelia.utils.StringUtil;

public class BrideliaAlertDialog {
	Context context;
	AlertDialog ad;
	TextView titleView;
	TextView messageView;
	TextView btnCancel;
	TextView btnOK;
	View spaceView;

	public BrideliaAlertDialog(Context context) {

		initView(context);

	}

	private void initView(Context context) {
		this.context = context;
		ad = new AlertDialog.Builder(context, R.style.CustomDialog).create();
		// The dialog is shown before its window content is replaced, so the views looked up below
		// come from the custom layout. This means merely constructing the wrapper puts the dialog
		// on screen.
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.alert_dialog_view_dlib);
		titleView = (TextView) window.findViewById(R.id.alert_dialog_title);
		messageView = (TextView) window.findViewById(R.id.alert_dialog_message);
		btnCancel = (TextView) window.findViewById(R.id.alert_dialog_cancel);
		btnOK = (TextView) window.findViewById(R.id.alert_dialog_ok);
		spaceView = window.findViewById(R.id.alert_dialog_space);
	}

	/**
	 * Sets only the message alignment up front. The title view's visibility is left as the layout
	 * has it until setTitle is called.
	 */
	public BrideliaAlertDialog(Context context, boolean hasTitle) {
		initView(context);
		if (hasTitle) {
			messageView.setGravity(Gravity.LEFT);

		} else {
			messageView.setGravity(Gravity.CENTER);

		}

	}

	/**
	 * A zero resource id hides the title. Unlike the String overload, this one leaves the message
	 * alignment unchanged.
	 */
	public void setTitle(int titleId) {
		if (titleId != 0) {
			this.titleView.setText(titleId);
			this.titleView.setVisibility(View.VISIBLE);

		} else {
			this.titleView.setVisibility(View.GONE);
		}
	}

	/**
	 * An empty or null title hides the title view and centers the message. Any other text shows it
	 * and left-aligns the message.
	 */
	public void setTitle(String title) {
		if (!StringUtil.isEmpty(title)) {
			this.titleView.setText(title);
			this.titleView.setVisibility(View.VISIBLE);
			messageView.setGravity(Gravity.LEFT);

		} else {
			messageView.setGravity(Gravity.CENTER);
			this.titleView.setVisibility(View.GONE);
		}
		messageView.invalidate();
	}

	public void setMessage(int messageId) {
		this.messageView.setText(messageId);
	}

	public void setMessage(String message) {
		this.messageView.setText(message);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		// Both buttons are skipped quietly if the layout lacks their view ids.
		if (btnOK != null) {
			btnOK.setText(text);
			btnOK.setOnClickListener(listener);
		}
	}

	/**
	 * Besides setting text and listener, this makes the cancel button and its spacer visible.
	 * Without this call they keep the visibility the layout gives them.
	 */
	public void setNegativeButton(String text, View.OnClickListener listener) {
		if (btnCancel != null) {
			btnCancel.setVisibility(View.VISIBLE);
			if (spaceView != null) {
				spaceView.setVisibility(View.VISIBLE);
			}

			btnCancel.setText(text);
			btnCancel.setOnClickListener(listener);
		}
	}

	public void dismiss() {
		ad.dismiss();
	}
}
