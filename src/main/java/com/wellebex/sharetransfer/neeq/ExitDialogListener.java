/*
 * A click finishes the owning menu activity first and then dismisses the dialog itself, so both
 * the screen and the dialog go away.
 */
package com.wellebex.sharetransfer.neeq;

import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;

/**
 * 权限验证失败窗口的按钮事件，点击确定后退出界面
 * 
 */
final class ExitDialogListener implements CommonSelectDialog.OnDialogClickListener {

    final NeeqStockMainActivity activity;

    ExitDialogListener(final NeeqStockMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClickListener(CommonSelectDialog dialog) {
        activity.finish();
        dialog.dismiss();
    }
}
