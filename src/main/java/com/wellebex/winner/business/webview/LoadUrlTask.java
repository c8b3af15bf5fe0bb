/*
 * Runnable that, when run, loads a fixed URL into the mWebView held by a JsNormFunction, so the
 * load can be queued to another thread.
 */
package com.wellebex.winner.business.webview;

final class LoadUrlTask  implements Runnable {
	

	LoadUrlTask(JsNormFunction function, String url) {
		this.function = function;
		this.url = url;
	}

	@Override
	public final void run() {
		function.mWebView.loadUrl(url);
	}

	final JsNormFunction function;
	final String url;
}
