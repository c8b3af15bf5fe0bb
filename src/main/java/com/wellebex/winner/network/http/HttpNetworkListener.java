package com.wellebex.winner.network.http;

/**
 * Gets the answer to an HTTP request queued on HttpManager; it runs on the manager's worker
 * thread.
 */
public interface HttpNetworkListener {
	void onHttpResponse(HsHttpResponse response);
}
