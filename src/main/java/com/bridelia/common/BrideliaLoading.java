/*
 * Keeps one app-wide loading dialog in a static field. show creates and displays a dialog only
 * when none is showing, dismiss cancels it and drops the reference, and isShowing reports the
 * current state. Failures in any of the three are logged and swallowed rather than thrown.
 */
package com.bridelia.common;

import android.content.Context;

import com.bridelia.common.utils.BrideliaLogUtil;
import com.bridelia.mylibrary.R;

/**
 * 等待框(loading)
 */
public final class BrideliaLoading {
	private static final String TAG = "BrideliaLoading";
	/**
	 * Null until show succeeds and again after dismiss; shared by every caller, so one dismiss
	 * closes a dialog any caller opened.
	 */
	private static BrideliaLoadingAnimDialog progressDialog = null;

	private BrideliaLoading() {
	}

	/**
	 * 显示等待框
	 */
	public static void show(Context myContext) {
		if (!isShowing()) {
			try {
				progressDialog = BrideliaLoadingAnimDialog.createDialog(myContext, R.anim.loading_frame_dlib);
				progressDialog.show();
			} catch (Exception e) {
				BrideliaLogUtil.e(TAG, e.getMessage(), e);
			}
		} else {
			if (progressDialog != null) {
			}
		}
	}

	/**
	 * 关闭等待框
	 */
	public static void dismiss() {
		try {
			if (progressDialog != null) {
				progressDialog.cancel();
				progressDialog = null;
			}
		} catch (Exception e) {
			BrideliaLogUtil.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * 判断等待对话框是否显示
	 * 
	 * @return 等待对话框【true】显示/【false】未显示
	 */
	public static Boolean isShowing() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				return true;
			}
		} catch (Exception e) {
			BrideliaLogUtil.e(TAG, e.getMessage(), e);
		}
		return false;
	}

}
