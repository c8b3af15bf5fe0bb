/*
 * Holds one process-wide HttpManager, created lazily with double-checked locking on a shared lock
 * over volatile fields, and sends packets through it asynchronously.
 */
package com.wellebex.winner.network.http;

import com.wellebex.winner.network.http.packet.HsHttpPacket;

/**
 * http network request management
 * 
 */

public class WinnerNetManager {

	private static volatile WinnerNetManager instance;
	private volatile HttpManager infoConn;
	private static Object lock = new Object();

	public static WinnerNetManager getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new WinnerNetManager();
				}
			}
		}
		return instance;
	}

	public void initInfoConnection() {
		if (infoConn == null) {
			synchronized (lock) {
				if (infoConn == null) {
					infoConn = new HttpManager();
				}
			}
		}
	}

	/**
	 * Returns the id from the request head right after queuing, or -1 if no connection exists; the
	 * reply comes later through the listener.
	 */
	public int sendHttp(HsHttpPacket packet, HttpNetworkListener listener) {
		
		int requestId = -1;
		
		initInfoConnection();
		
		if (infoConn != null) {
			infoConn.sendRequestAsyn(packet.getRequest(), listener);
			requestId = packet.getRequest().getHead().getRequestId();
		}
		
		return requestId;
	}

}
