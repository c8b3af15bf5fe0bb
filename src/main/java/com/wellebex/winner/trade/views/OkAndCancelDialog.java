/*
 * A confirmation dialog with a title, an optional second title and ok/cancel buttons. The
 * constructors store the texts and callbacks, onCreate binds them into ok_and_cancel_dialog, and
 * onClick runs the matching callback and then dismisses. show stretches the window to fill the
 * screen. The five-argument constructor sets no cancel callback, so cancel only dismisses.
 */
package com.wellebex.winner.trade.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.toastdialog.ToastDialogCallBack;
import com.wellebex.winner.trade.R;

public class OkAndCancelDialog extends Dialog implements android.view.View.OnClickListener {
	private String toastTitle;
	private String okText;
	private String cancelText;
	private ToastDialogCallBack okCallBack;
	private TextView toastTitleTV2;
	private String toastTitle2;
	private Context context;
	/**
	 * Cancel callback; okCallBack receives only onOkClick, and this field receives only
	 * onCancelClick.
	 */
	private ToastDialogCallBack callBack;


	public OkAndCancelDialog(Context context, String toastTitle1,
			String okText, String cencelText, ToastDialogCallBack okCallBack) {
		super(context, R.style.WinnerDialog);
		this.context = context;
		this.toastTitle = toastTitle1;
		this.okText = okText;
		this.cancelText = cencelText;
		this.okCallBack = okCallBack;
	}

	public OkAndCancelDialog(Context context, String toastTitle1,
			String toastTitle2, String okText, ToastDialogCallBack okCallBack, String cencelText,
			ToastDialogCallBack cancelCallBack) {
		super(context, R.style.WinnerDialog);
		this.context = context;
		this.toastTitle = toastTitle1;
		this.okText = okText;
		this.cancelText = cencelText;
		this.okCallBack = okCallBack;
		this.toastTitle2 = toastTitle2;
		this.callBack = cancelCallBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(1);
		setContentView(R.layout.ok_and_cancel_dialog);

		TextView toastTitle1 = (TextView) this.findViewById(R.id.toast_title);
		toastTitleTV2 = (TextView) this.findViewById(R.id.toast_title_2);

		TextView okBtn = (TextView) this.findViewById(R.id.ok_btn);
		TextView cancelBtn = (TextView) this.findViewById(R.id.cancel_btn);
		okBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);

		toastTitle1.setText(toastTitle);
		okBtn.setText(okText);
		cancelBtn.setText(cancelText);

		// GONE rather than hiding, so an empty second title takes no space in the layout.
		if (Tools.isEmpty(toastTitle2)) {
			toastTitleTV2.setVisibility(View.GONE);
		} else {
			toastTitleTV2.setText(toastTitle2);
		}
	}

	@Override
	public void onClick(View v) {
		int viewID = v.getId();
		if (viewID == R.id.ok_btn) {

			if (okCallBack != null) {
				okCallBack.onOkClick();
			}

		} else  if (viewID == R.id.cancel_btn) {
			if (callBack != null) {
				callBack.onCancelClick();
			}
		}
		// Every click on either button dismisses the dialog, after its callback (if any) has run.
		dismiss();
	}

	@Override
	public void show() {
		// The animation and size are applied on every show; MATCH_PARENT in both directions makes
		// the window as large as its parent.
		super.show();
		Window window = this.getWindow();
		window.setWindowAnimations(R.style.showdialog);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}
}
