/*
 * Wraps a platform alert dialog in a custom layout. The constructor creates and shows the dialog
 * at once, replaces its content with a titled or untitled layout, and caches the title, message,
 * button and spacer views. Every setter then changes those cached views on a dialog that is
 * already on screen. setView swaps the message text for a custom view held in a relative
 * container, and dismiss closes the dialog.
 */
package com.solneria.util.dialog;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solneria.util.R;
import com.solneria.util.util.StringUtil;

/**
 * 对话框组件
 * 
 */
@Keep
public class AlertDialog {

	private Context mContext;
	private android.app.AlertDialog ad;
	private boolean hasTitle;
	private TextView titleView;
	private TextView messageView;
	private TextView btnCancel;
	private TextView btnOK;
	private View spaceView;
	private RelativeLayout customRL = null;
	private View customView = null;

	public AlertDialog(Context context) {

		this(context, true);
	}

	public AlertDialog(Context context, boolean hasTitle) {
		this.mContext = context;

		// 创建对话框
		ad = new android.app.AlertDialog.Builder(context).create();
		// The dialog is shown before its content is replaced, so the layout set below is the one
		// that stays visible and the instance is on screen as soon as it is built.
		ad.show();

		Window window = ad.getWindow();
		// The platform sets this flag on dialogs that have no focusable views, which blocks the
		// soft keyboard; clearing it lets text fields in a custom view bring up the keyboard.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		// 设置对话框布局
		if (hasTitle) {
			window.setContentView(R.layout.alert_dialog_view);

			// 标题
			titleView = (TextView) window.findViewById(R.id.alert_dialog_title);

		} else {
			// In this branch titleView stays null, so both setTitle overloads need an instance
			// built with hasTitle true.
			window.setContentView(R.layout.alert_dialog_notitle_view);

		}

		// 消息
		messageView = (TextView) window.findViewById(R.id.alert_dialog_message);

		// Button
		btnCancel = (TextView) window.findViewById(R.id.alert_dialog_cancel);
		btnOK = (TextView) window.findViewById(R.id.alert_dialog_ok);

		// The spacer between the two buttons is made visible only by setNegativeButton.
		spaceView = window.findViewById(R.id.alert_dialog_space);

	}

	/**
	 * 设置标题
	 * 
	 * @param titleId
	 * 
	 */
	public void setTitle(int titleId) {
		// A resource id of 0 means no title and hides the title view instead of setting text.
		if (titleId != 0) {
			titleView.setText(titleId);
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}
	}
	/**
	 * Passes straight to the platform dialog; with false, the back key and outside taps no longer
	 * close it.
	 */
	public void seCancelable(boolean cancelable){
		ad.setCancelable(cancelable);
	}
	/**
	 * 设置标题
	 * 
	 * @param title
	 *            标题
	 */
	public void setTitle(String title) {
		// A null or empty string hides the title row, so it takes no space.
		if (!StringUtil.isEmpty(title)) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}
	}

	/**
	 * 自定义View
	 * 
	 * @param view
	 * 
	 * 
	 */
	public void setView(View view) {
		// A null view is ignored. Each call appends to the container, so two calls leave both
		// views on screen while customView keeps only the last one.
		if (view != null) {
			customView = view;
			customRL = (RelativeLayout) ad.getWindow().findViewById(
					R.id.rl_alert_dialog_custom_view);
			customRL.addView(view);
			customRL.setVisibility(View.VISIBLE);

			messageView.setVisibility(View.GONE);
		}
	}

	/**
	 * 自定义View
	 * 
	 * @param layoutResID
	 * 
	 * 
	 */
	public void setView(int layoutResID) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		customRL = (RelativeLayout) ad.getWindow().findViewById(
				R.id.rl_alert_dialog_custom_view);
		// inflate with a non-null root attaches the layout and returns that root, so getCustomView
		// then returns the container itself, not the inflated layout's top view.
		customView = inflater.inflate(layoutResID, customRL);
		customRL.setVisibility(View.VISIBLE);

		messageView.setVisibility(View.GONE);
	}

	/**
	 * 获取自定义View
	 * 
	 * 
	 */
	public View getCustomView() {
		// Null until one of the setView overloads has run.
		return customView;
	}

	/**
	 * 设置消息
	 * 
	 * @param messageId
	 * 
	 * 
	 */
	public void setMessage(int messageId) {
		messageView.setText(messageId);
	}

	/**
	 * 设置消息
	 * 
	 * @param message
	 *            消息
	 */
	public void setMessage(String message) {
		messageView.setText(message);
	}

	/**
	 * 设置消息
	 * 
	 * @param message
	 *            消息
	 * @param gravity
	 *            文本位置
	 */
	public void setMessage(String message, int gravity) {
		// Gravity is set before the text, so the new message is laid out with the new alignment.
		messageView.setGravity(gravity);
		messageView.setText(message);
	}

	/**
	 * 设置文本位置
	 * 
	 * @param gravity
	 */
	public void setMessageGravity(int gravity) {
		messageView.setGravity(gravity);
	}

	/**
	 * 设置确认按钮
	 * 
	 * @param text
	 *            按钮文本
	 * @param listener
	 *            回调
	 */
	public void setPositiveButton(String text, View.OnClickListener listener) {
		if (btnOK != null) {
			btnOK.setText(text);
			btnOK.setOnClickListener(listener);

		}
	}

	/**
	 * 设置取消按钮
	 * 
	 * @param text
	 *            按钮文本
	 * @param listener
	 *            回调
	 */
	public void setNegativeButton(String text, View.OnClickListener listener) {
		// With a cancel view in the layout, the cancel button and spacer are shown and OK gets the
		// right-hand background, giving a two-button row.
		if (btnCancel != null) {
			btnCancel.setVisibility(View.VISIBLE);
			spaceView.setVisibility(View.VISIBLE);

			btnOK.setBackgroundResource(R.drawable.sl_alert_dialog_btn_right);

			btnCancel.setText(text);
			btnCancel.setOnClickListener(listener);

			btnOK.setBackgroundDrawable(mContext.getResources().getDrawable(
					R.drawable.sl_alert_dialog_btn_right));
		} else {
			// Without a cancel view, OK gets the left-and-right background and fills the row
			// alone.
			btnOK.setBackgroundDrawable(mContext.getResources().getDrawable(
					R.drawable.sl_alert_dialog_btn_left_right));
		}
	}

	/**
	 * 设置确认按钮文字
	 * 
	 * @param text
	 *            按钮文本
	 */
	public void setPositiveButtonText(String text) {
		btnOK.setText(text);
	}

	/**
	 * 关闭
	 */
	public void dismiss() {
		// The class has no show method, so after dismiss a new instance is needed to show the
		// dialog again.
		ad.dismiss();
	}
}
