package com.wellebex.winner.business.deprecatedwebview;

import android.content.Context;
import android.view.View;

/**
 * Older name of ErrorWebViewClient, kept for the user info web screens: load errors go to onError,
 * tel: links open the dialer and SSL errors cancel the load.
 */
public abstract class GeneralWebClient extends ErrorWebViewClient {

	public GeneralWebClient(Context context, View errorView) {
		super(context, errorView);
	}
}
