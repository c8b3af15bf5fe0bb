/*
 * Shows the bundled service-agreement HTML from the app's assets in a WebView under the title
 * "服务协议".
 */
package com.wellebex.user.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.wellebex.hs_person.R;
import com.wellebex.winner.business.base.AbstractBaseActivity;

public class UserRegProtocolActivity extends AbstractBaseActivity {

	private WebView mWebView = null;
	
	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.web_general_layout, mLayout.getContent());
	}

	@Override
	protected void onWellebexInitPage() {
		// The WebView comes from web_general_layout, which onSetContentView inflates, so this
		// lookup depends on that layout being in place.
		mWebView = (WebView) findViewById(R.id.wv_general);
		mWebView.loadUrl("file:///android_asset/uc_reg_protocol.html");
	}
	
	@Override
	protected CharSequence getCustomeTitle() {
		return "服务协议";
	}
}
