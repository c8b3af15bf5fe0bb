/*
 * Date picker dialog whose title stays as last set: setTitle records the text, and after each date
 * change the recorded text is written back over whatever the parent put there. Until setTitle has
 * been called, the parent's own title behaviour stands.
 */
package com.wellebex.winner.trade.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * 报价回购到期日选择对话框：标题固定为调用方设置的标题，不随所选日期改变。
 */
public class BjhgDatePickerDialog extends DatePickerDialog {
	private CharSequence fixedTitle;

	public BjhgDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
		super(context, listener, year, month, dayOfMonth);
	}

	@Override
	public void setTitle(CharSequence title) {
		fixedTitle = title;
		super.setTitle(title);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
		super.onDateChanged(view, year, month, dayOfMonth);
		if (fixedTitle != null) {
			super.setTitle(fixedTitle);
		}
	}
}
