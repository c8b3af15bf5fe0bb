/*
 * Base WebViewClient that hands page load errors to the abstract onError, opens tel: links through
 * an ACTION_VIEW intent on the stored context, and cancels any page with an SSL error. Subclasses
 * supply onError and can use the errorView and the WEB_ERROR_URL asset page kept here.
 */
package com.wellebex.winner.business.deprecatedwebview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class ErrorWebViewClient extends WebViewClient {

	protected View errorView;
	protected Context mContext;
	
	public static final String WEB_ERROR_URL = "file:///android_asset/web_error/404x.html";
	
	public ErrorWebViewClient(Context context,View errorView) {
		this.errorView = errorView;
		this.mContext  = context;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		onError(view, errorCode, description, failingUrl);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		boolean result = false;
		// A null URL is passed to the default handling as an empty string.
		if(null == url) {
			result = super.shouldOverrideUrlLoading(webView, "");
		} else if(url.startsWith(WebView.SCHEME_TEL)){
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			mContext.startActivity(intent);
			result = true;
		} else {
			result = super.shouldOverrideUrlLoading(webView, url);
		}
		return result;
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
        // Cancelling makes the WebView abort the load rather than continue past the certificate
        // error.
        handler.cancel();
	}

	public abstract void onError(WebView view, int errorCode, String description, String failingUrl);

}
