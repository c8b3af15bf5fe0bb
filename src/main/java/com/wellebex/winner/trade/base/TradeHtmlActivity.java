/*
 * Shows a web page in a WebView, taking the URL and title from intent extras and keeping links
 * inside the same view. onWellebexInitPage sets up the view and starts loading with a progress
 * dialog, and HelpClient dismisses that dialog when a page finishes. Both system back and the
 * header back button step back through the WebView history before leaving the activity.
 */
package com.wellebex.winner.trade.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.winner.trade.R;

public class TradeHtmlActivity extends AbstractTradeActivity {
	private WebView webView;
	private String url;
	private String titleStr;

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.html_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		webView = (WebView) this.findViewById(R.id.help_contents);
		webView.setWebViewClient(new HelpClient());

		// remove possible security holes related to addJavascriptInterface.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");

		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSavePassword(false);
		// Each value has two extra names. "url" and "title_name" are read after "key_url" and
		// "activity_title_key", so they win when both are present.
		if (getIntent().hasExtra("key_url")) {
			url = getIntent().getStringExtra("key_url");
		}
		if (getIntent().hasExtra("activity_title_key")) {
			titleStr = getIntent().getStringExtra("activity_title_key");
		}
		if (getIntent().hasExtra("url")) {
			url = getIntent().getStringExtra("url");
		}
		if (getIntent().hasExtra("title_name")) {
			titleStr = getIntent().getStringExtra("title_name");
		}
		// Without any URL extra nothing is loaded and no progress dialog is shown.
		if (url != null) {
			showProgressDialog();
			webView.loadUrl(url);
		}
	}

	@Override
	protected void createTitleView() {
		super.createTitleView();
		ViewGroup.LayoutParams layoutParams = mHeaderView.getTitleView().getLayoutParams();
		// The title view is stretched to the full header width so longer titles have room.
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		mHeaderView.getTitleView().setLayoutParams(layoutParams);
	}

	@Override
	public CharSequence getCustomeTitle() {
		// The base title is used when neither title extra was supplied.
		return titleStr == null ? super.getCustomeTitle() : titleStr;
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onHeaderClick(String id) {
		if (id.equals("head_btn_back")) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				// When there is no history left, the header back button leaves through exit()
				// rather than through onBackPressed.
				exit();
			}
		} else {
			super.onHeaderClick(id);
		}
	}

	private final class HelpClient extends WebViewClient {

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link is loaded in this WebView, and returning true tells the WebView the app
			// handled the navigation.
			view.loadUrl(url);
			return true;
		}

		public void onPageFinished(WebView view, String url) {
			// Only pages under the bundled assets replace the header with the document's own
			// title; other pages keep the intent title.
			if (url.startsWith("file:///android_asset/")){
				mHeaderView.getTitleView().setText(view.getTitle());
			}
			// Runs for every finished page, so a dialog shown in onWellebexInitPage is dismissed
			// after the first load completes.
			dismissProgressDialog();
		}
	}
}
