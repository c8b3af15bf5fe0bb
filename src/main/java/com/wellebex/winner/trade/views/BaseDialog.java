package com.wellebex.winner.trade.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * 无标题对话框的基类：创建时调用 init 设置内容。
 */
public abstract class BaseDialog extends Dialog {
	protected Context context;

	public BaseDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		init();
	}

	public abstract void init();

	/** The context the dialog was created with (the owning activity), not the themed wrapper. */
	public Context getBaseContext() {
		return context;
	}
}
