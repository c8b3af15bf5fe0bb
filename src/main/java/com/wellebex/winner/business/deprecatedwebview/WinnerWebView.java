/*
 * LinearLayout that wraps a WebView and a network-error panel, both inflated from one layout.
 * WinnerWebViewClient reports load errors by calling loadUrl with the winner_web_error marker,
 * which shows the panel and hides the WebView. The panel's reload button goes through
 * ReloadClickListener, tryLoad and ReloadRunnable back to loadUrl with currentUrl. currentUrl
 * holds the last real URL and is package-visible so ReloadRunnable can read it. A presenter can be
 * attached for one use: the client runs it after the next page finishes and then clears it.
 */
package com.wellebex.winner.business.deprecatedwebview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellebex.winner.business.R;
import com.wellebex.winner.business.webview.TitleChromeClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class WinnerWebView extends LinearLayout {

	private Context context;
	private WebView webView;
	private WinnerWebViewClient webViewClient;
	private TitleChromeClient chromeClient;
	private DeWinnerWebInterface presenter;
	private FrameLayout errorLayout;
	String currentUrl;
	private ArrayList<Pattern> patterns = new ArrayList<Pattern>();
	private HashMap<String, Boolean> tagMap = new HashMap<String, Boolean>();

	public WinnerWebView(Context context) {
		super(context);
		this.context = context;
		initWebView();
	}

	public WinnerWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initWebView();
	}

	public WinnerWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initWebView();
	}

	/**
	 * Every constructor calls this after storing the context, because inflating the layout needs
	 * it.
	 */
	private void initWebView() {
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setOrientation(VERTICAL);
		final View view = LayoutInflater.from(context).inflate(R.layout.winner_webview_layout, null);
		addView(view);
		webView = (WebView) view.findViewById(R.id.winner_webview);
		errorLayout = (FrameLayout) view.findViewById(R.id.FL_network_error);
		view.findViewById(R.id.BT_reload).setOnClickListener(new ReloadClickListener(this));
		webViewClient = new WinnerWebViewClient(context, this);
		chromeClient = new TitleChromeClient();
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(chromeClient);
		//防webview安全漏洞
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");

		webView.setBackgroundColor(0x00000000);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setSavePassword(false);
		webSettings.setTextZoom(100);
	}

	/**
	 * WinnerWebViewClient reads this presenter in onPageFinished, calls stockPriceInteract on it
	 * once and then sets it back to null.
	 */
	public void setWebHomeTradePresenter(DeWinnerWebInterface webInterface) {
		this.presenter = webInterface;
	}

	public DeWinnerWebInterface getWebHomeTradePresenter() {
		return presenter;
	}

	/**
	 * A Bundle tag makes WinnerWebViewClient forward each link it handles to another screen, with
	 * the bundle plus the url, instead of loading it here.
	 */
	public void setWebViewTag(Bundle bundle) {
		webView.setTag(bundle);
	}

	@JavascriptInterface
	public void addJavascriptInterface(Object object, String name) {
		webView.addJavascriptInterface(object, name);
	}

	public void setWebChromeClient(WebChromeClient chromeClient) {
		webView.setWebChromeClient(chromeClient);
	}

	public Boolean canGoBack() {
		return webView.canGoBack();
	}

	public void loadUrl(String url) {
		// The marker loads the bundled error page behind the native error panel; currentUrl is
		// left unchanged, so the reload button returns to the failed page.
		if (url.equals("winner_web_error")) {
			webView.loadUrl("file:///android_asset/web_error/404x.html");
			errorLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		} else {
			// Any real URL clears an earlier error state before it loads.
			if (errorLayout.getVisibility() == View.VISIBLE) {
				errorLayout.setVisibility(View.GONE);
			}
			if (webView.getVisibility() == View.GONE) {
				webView.setVisibility(View.VISIBLE);
			}
			currentUrl = url;
			webView.loadUrl(currentUrl);
		}
	}

	/**
	 * Posting defers the reload to the view's message queue, so it runs after the click handling
	 * has returned.
	 */
	public void tryLoad() {
		post(new ReloadRunnable(this));
	}

	public void setkeyTag(int key, Object url2) {
		webView.setTag(key, url2);
	}

	/**
	 * Does nothing before the first load. When the bundled error page is showing, the stored
	 * currentUrl is loaded again rather than reloading the error page itself.
	 */
	public void reload() {
		if (webView == null || webView.getUrl() == null) {
			return;
		}
		if (webView.getUrl().equals("file:///android_asset/web_error/404x.html")) {
			loadUrl(currentUrl);
		} else {
			webView.reload();
		}

	}
}
