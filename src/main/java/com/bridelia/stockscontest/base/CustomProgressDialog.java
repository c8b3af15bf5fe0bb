/*
 * Non-cancelable dialog holding a centered spinner; the mode switches the spinner between visible
 * and invisible while the dialog itself stays as it is.
 */
package com.bridelia.stockscontest.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 全局等待框
 */
public class CustomProgressDialog extends Dialog {

    public enum DialogMode {
        LOADING, HIDE
    }

    private DialogMode mode = DialogMode.LOADING;
    private ProgressBar progressBar;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    /**
     * Builds the layout in code; setCancelable(false) keeps the back key from closing it.
     */
    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        dialog.progressBar = new ProgressBar(context);
        layout.addView(dialog.progressBar);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        return dialog;
    }

    public void setDialogMode(DialogMode mode) {
        this.mode = mode;
        // progressBar is null when created through the public constructor instead of createDialog,
        // so only the mode is stored then. INVISIBLE keeps the spinner's space.
        if (progressBar != null) {
            progressBar.setVisibility(mode == DialogMode.LOADING ? ProgressBar.VISIBLE : ProgressBar.INVISIBLE);
        }
    }

    public DialogMode getDialogMode() {
        return mode;
    }
}
