/*
 * Copies each non-null title the page reports into the activity's header view, after the default
 * handling has run.
 */
package com.wellebex.winner.business.xsdwebview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class TitleChromeClient extends WebChromeClient {
	final KeFuHybridActivity activity ;
	TitleChromeClient(KeFuHybridActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if(title != null){
			activity.mHeaderView.setTitle(title);
		}
	}

}
