/*
 * Keeps at most one app-wide progress dialog in a static field. show and showLoading create and
 * show a dialog only when none is visible; otherwise they just switch the visible dialog's mode.
 * dismiss closes it and clears the field, so the next show builds a fresh dialog for whatever
 * Context it is given. Failures are logged, never thrown.
 */
package com.bridelia.stockscontest.base;

import android.content.Context;

import com.bridelia.stockscontest.util.LogUtil;

/**
 * 加载效果通用封装
 */
public final class Loading {
    private static final String TAG = "Loading";

    /**
     * Shared by every caller, it holds the last created dialog until dismiss sets it back to null.
     */
    private static CustomProgressDialog progressDialog = null;

    private Loading() {
    }

    public static void show(Context myContext,
                            CustomProgressDialog.DialogMode mode) {
        if (isShowing() == false) {
            try {
                progressDialog = CustomProgressDialog.createDialog(myContext);
                progressDialog.setDialogMode(mode);
                progressDialog.show();
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage(), e);
            }
        } else {
            // A dialog that is already showing is reused, so a second call with a different
            // Context changes only the mode.
            if (progressDialog != null) {
                progressDialog.setDialogMode(mode);
            }
        }
    }

    /**
     * 显示闪动的circle图标
     *
     * @param myContext
     */
    public static void showLoading(Context myContext) {
        if (isShowing() == false) {
            try {
                progressDialog = CustomProgressDialog.createDialog(myContext);
                progressDialog.setDialogMode(CustomProgressDialog.DialogMode.LOADING);
                progressDialog.show();
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage(), e);
            }
        } else {
            if (progressDialog != null) {
                progressDialog.setDialogMode(CustomProgressDialog.DialogMode.LOADING);
            }
        }
    }

    public static void dismiss() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Any exception from the dialog is logged and treated as not showing, so show then builds a
     * new dialog.
     */
    public static Boolean isShowing() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage(), e);
        }
        return false;
    }

}
