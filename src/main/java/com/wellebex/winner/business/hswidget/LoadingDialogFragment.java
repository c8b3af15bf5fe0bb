/*
 * Builds an indeterminate progress dialog with a fixed loading message that can be cancelled by
 * the back key or by its close button, whose DialogCancelListener calls cancel on the dialog.
 */
package com.wellebex.winner.business.hswidget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

public final class LoadingDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("加载数据,请稍候……");
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setButton("关闭", new DialogCancelListener(this));
        return dialog;
    }
}
