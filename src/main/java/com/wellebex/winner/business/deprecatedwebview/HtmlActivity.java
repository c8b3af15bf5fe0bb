/*
 * Activity that shows, inside a WebView, either a URL or an HTML string passed in its intent.
 * onWellebexInitPage reads the URL from key_url, falling back to url, optionally switches to
 * night-skin pages, configures the WebView and then loads the value. PageWebViewClient hides the
 * progress dialog once a page finishes. DownloadStartListener handles downloads and uses
 * buildFileName to derive the APK name. onDestroy closes dialogs and undoes the skin registration
 * made during setup.
 */
package com.wellebex.winner.business.deprecatedwebview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.wellebex.winner.business.R;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.skin_module.SkinManager;

public class HtmlActivity extends AbstractBaseActivity {
	private String title = null;
	private String url;
	private String changeSkin;
	private AlertDialog confirmDialog;

	/**
	 * Keeps the name if it has a dot after its first character; otherwise it appends the URL's
	 * text from its last dot. For example, the name "kaihu" with a URL ending in /app.apk gives
	 * "kaihu.apk", and the name ".apk" (dot at index 0) also gets the suffix appended.
	 */
	static String buildFileName(String url,String name){
        int index = name.lastIndexOf(".");
        if(index <= 0){
            index = url.lastIndexOf(".");
            name = name + url.substring(index);
        }
        return name;
    }

	@Override
	protected void onSetContentView(Context context, ViewGroup viewGroup) {
		View.inflate(context, R.layout.html_activity, getMainLayout());
	}
	
	protected static void noop(){
		
	}
	
	@Override
	protected void createTitleView() {
		super.createTitleView();
		if (!TextUtils.isEmpty(title)){
			mHeaderView.setTitle(title);
		}
	}

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onWellebexInitPage() {
		WebView webContent = (WebView) this.findViewById(R.id.help_contents);
		webContent.setWebViewClient(new PageWebViewClient());
		url = this.getIntent().getStringExtra("key_url");
		if (TextUtils.isEmpty(url)) {
			url = this.getIntent().getStringExtra("url");
		}
		changeSkin = this.getIntent().getStringExtra("changeSkin");
		// Night pages apply only when the caller passes changeSkin=yes and the current skin is
		// night; the _red.html page is swapped for its _black.html twin and the WebView is made
		// transparent over the night background colour.
		if (changeSkin != null && changeSkin.equals("yes") && SkinManager.getInstance().isEqual("night")) {
			if (url != null) url = url.replace("_red.html", "_black.html");
			SkinManager.getInstance().register(this);
			((LinearLayout) webContent.getParent()).setBackgroundColor(this.getResources().getColor(R.color.bg_EEEEEE_1A1D26_night));
			webContent.setBackgroundColor(0x00000000);
		}

		WebSettings webSettings = webContent.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setUseWideViewPort(true); //关键点  
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(false);

		//修复webview的安全漏洞
		webContent.removeJavascriptInterface("searchBoxJavaBridge_");
		webContent.removeJavascriptInterface("accessibility");
		webContent.removeJavascriptInterface("accessibilityTraversal");

		title = this.getIntent().getStringExtra("activity_title_key");
		if (url != null) {
			if (url.startsWith("http://") || url.startsWith("https://")){
				webContent.loadUrl(url);
			} else {
				url = url.replace("\n", "<br/>");
				webContent.getSettings().setJavaScriptEnabled(true);
				webContent.getSettings().setDefaultTextEncodingName("utf-8");
				// Only this inline-HTML path exposes the activity to page scripts, under the name
				// myObject.
				webContent.addJavascriptInterface(this, "myObject");
				String mimeType = "text/html";
				String encoding = "utf-8";
				String historyUrl = null;
				webContent.loadDataWithBaseURL(null, url, mimeType,
						encoding, historyUrl);
			}
		} else {
			// When neither intent extra supplies a URL, a fixed default page is loaded.
			url = "http://www.baidu.com";
			webContent.loadUrl(url);
		}
		webContent.setDownloadListener(new DownloadStartListener(this));
	}

	private final class PageWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView webContent, String assemLine) {
			HtmlActivity.this.dismissProgressDialog();
			noop();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return url.startsWith("android://");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.dismissProgressDialog();
		if(confirmDialog != null && confirmDialog.isShowing()){
			confirmDialog.dismiss();
		}
		// Matches the registration in onWellebexInitPage, keyed on the same changeSkin=yes extra.
		if(changeSkin != null && changeSkin.equals("yes")){
			SkinManager.getInstance().unregister(this);
		}
	}
}
