/*
 * Pairs a queued request with the listener that HttpManager's worker thread notifies once that
 * request completes.
 */
package com.wellebex.common.network.center;

public class HsHttpEvent {
	public HsHttpRequest request;
	public HttpNetworkListener listener;
	public HsHttpEvent(HsHttpRequest req,HttpNetworkListener listener){
		this.request=req;
		this.listener=listener;
	}
}
