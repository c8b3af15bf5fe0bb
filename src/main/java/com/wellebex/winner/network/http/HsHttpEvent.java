/*
 * Pairs a queued HTTP request with the listener HttpManager calls when it completes.
 */
package com.wellebex.winner.network.http;

public class HsHttpEvent{
	HsHttpRequest request;
	HttpNetworkListener listener;
	public HsHttpEvent(HsHttpRequest request, HttpNetworkListener listener){
		this.request = request;
		this.listener = listener;
	}
}
