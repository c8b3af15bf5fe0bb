/*
 * Shows and hides one progress dialog for an activity. The dialog is created on first use and then
 * reused, so repeated show calls only change its message.
 */
package com.obrito.app.ca.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One progress dialog per screen.
 */
public class ViewUtil {

    private final Activity mActivity;
    /**
     * Null until the first show call, then kept and reused.
     */
    private ProgressDialog mProgressDialog;

    public ViewUtil(Activity activity) {
        mActivity = activity;
    }

    public void showProgressDialog(String message) {
        // A finishing activity can no longer host a new window, so nothing is shown.
        if (mActivity.isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.setMessage(message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }
}
