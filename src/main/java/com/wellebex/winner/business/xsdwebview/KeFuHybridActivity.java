/*
 * Hosts a web page whose address comes from the online_service_url config. JavaScript and DOM
 * storage are on, and the app type is appended to the user agent. onWellebexInitPage needs the
 * layout inflated by onSetContentView, because it looks up the WebView there. File-chooser
 * requests arrive through the two OpenFileChooserCallBack methods, which store the page's callback
 * in one of two fields and show a source dialog. The stored callback is answered later by
 * onActivityResult, with the picked Uri or with null, or by the dialog's cancel listener with
 * null.
 */
package com.wellebex.winner.business.xsdwebview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;

public class KeFuHybridActivity extends AbstractBaseActivity implements ReWebChomeClient.OpenFileChooserCallBack {

	
	private WebView webView ;
	
	/**
	 * Callback for the single-Uri chooser path, set by openFileChooserCallBack and answered in
	 * onActivityResult or on cancel.
	 */
	private ValueCallback<Uri> fileUploadCallback;

	/**
	 * Callback for the Uri-array chooser path, set by openFileChooserCallBackAndroid5.
	 */
	public ValueCallback<Uri[]> mUploadMsgForAndroid5;

	private final class PageWebViewClient extends WebViewClient {
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Every navigation is loaded in this same WebView, and returning true tells the
			// WebView that the app has handled the URL.
			view.loadUrl(url);
			return true;
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

		}

		@Override
		public final void onPageFinished(WebView view, String url) {

			super.onPageFinished(view, url);

		}
		
	}

	public final class JsInterface{

		

	}

	@Override
	protected void onSetContentView(Context context,ViewGroup mainlayout) {
		// Inflates into getMainLayout() rather than into the mainlayout argument.
		View.inflate(context, R.layout.hybrid_home_kefu_activity,
				getMainLayout());
		
	}
	@Override
	protected void onWellebexInitPage() {
		
		String url = HsConfiguration.getInstance().getParamConfig().getConfig("online_service_url");
		webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl(url);
		webView.setWebChromeClient(new TitleChromeClient(this));
		webView.setWebViewClient(new PageWebViewClient());
		webView.addJavascriptInterface(new JsInterface(), "Android");

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);

		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setUseWideViewPort(true);
		settings.setBuiltInZoomControls(false);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDatabaseEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // APP标记
		String appType = HsConfiguration.getInstance().getParamConfig().getConfig("app_type");
		// Appends ";/" and the app_type config value, so a type X gives the default agent followed
		// by ";/X".
		settings.setUserAgentString(settings.getUserAgentString() + ";/" + appType);
		// 设置硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // Color 0 is fully transparent, so the views behind the WebView show through until the
        // page paints.
        webView.setBackgroundColor(0);
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any result other than OK, including a cancel, answers each pending callback with null.
		if (resultCode != Activity.RESULT_OK) {
			if (fileUploadCallback != null) {
				fileUploadCallback.onReceiveValue(null);
			}
			if (mUploadMsgForAndroid5 != null) {
				mUploadMsgForAndroid5.onReceiveValue(null);
			}
		} else {
			// data or its Uri may be null; the array path then gets null rather than an empty
			// array, and a single Uri becomes a one-element array.
			Uri result = data == null ? null : data.getData();
			if (fileUploadCallback != null) {
				fileUploadCallback.onReceiveValue(result);
				fileUploadCallback = null;
			}
			if (mUploadMsgForAndroid5 != null) {
				mUploadMsgForAndroid5.onReceiveValue(result == null ? null : new Uri[] { result });
				mUploadMsgForAndroid5 = null;
			}
		}
	}
	
    public void showOptions() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setOnCancelListener(new ChooserCancelListener());
		builder.setTitle("请选择操作");
		// The items are album at index 0 and camera at index 1, and the click listener receives
		// that index.
		builder.setItems(new String[] { "相册", "拍照" }, new ChooserClickListener(
				this));
		builder.show();
	}
    
	private final class ChooserCancelListener implements DialogInterface.OnCancelListener {
		@Override
		public final void onCancel(DialogInterface dialog) {
			// Only one callback is answered per cancel; the single-Uri one wins when both are set.
			if (fileUploadCallback != null) {
				fileUploadCallback.onReceiveValue(null);
				fileUploadCallback = null;
			} else if (mUploadMsgForAndroid5 != null) {
				mUploadMsgForAndroid5.onReceiveValue(null);
				mUploadMsgForAndroid5 = null;
			}
		}
	}

	@Override
	public void openFileChooserCallBack(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg,String acceptType) {
		
		fileUploadCallback = uploadMsg;

		showOptions();
	}

	@Override
	public boolean openFileChooserCallBackAndroid5(com.tencent.smtt.sdk.WebView webView,
			com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams) {

		mUploadMsgForAndroid5 = filePathCallback;

		showOptions();
		// Returning true claims the request, so the stored callback still has to be answered
		// later.
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions,int[] grantResults) {
		
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
}
