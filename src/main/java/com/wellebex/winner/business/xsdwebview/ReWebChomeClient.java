/*
 * Forwards the web engine's file-chooser calls to a single OpenFileChooserCallBack.
 * openFileChooser goes to the single-Uri method, and onShowFileChooser goes to the Uri-array
 * method, whose return value is passed back. setOpenFileChooserCallBack must be called first,
 * because both methods use the stored callback without a null check.
 */
package com.wellebex.winner.business.xsdwebview;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public final class ReWebChomeClient extends WebChromeClient {
	private OpenFileChooserCallBack chooserCallBack;

	public void setOpenFileChooserCallBack(OpenFileChooserCallBack callBack) {
		chooserCallBack = callBack;
	}

	public interface OpenFileChooserCallBack {
		public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

		public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
				FileChooserParams fileChooserParams);
	}

	/**
	 * defaultValue is dropped; only the callback and the accept type are passed on.
	 */
	public final void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String defaultValue) {
		chooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
	}

	public final boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView,
			com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback,
			com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
		return chooserCallBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
	}
}
