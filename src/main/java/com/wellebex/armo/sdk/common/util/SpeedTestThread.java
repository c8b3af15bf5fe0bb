/*
 * Per-address speed-test worker holding the service, the target address, the shared event-id maps
 * and the result listener, all of which both speed-test listeners read. run adds the address,
 * attempts a connection and then installs a SpeedTestStatusListener.
 */
package com.wellebex.armo.sdk.common.util;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.net.NetworkService;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;

import java.util.Map;

final class SpeedTestThread extends Thread {
	final NetworkService service;
	final NetworkAddr addr;
	final Map<Integer, NetworkAddr> sentAddrs;
	final Map<Integer, Long> sentTimes;
	final NetworkMeasureListener listener;

	SpeedTestThread(NetworkService service, NetworkAddr addr,
			Map<Integer, NetworkAddr> sentAddrs, Map<Integer, Long> sentTimes,
			NetworkMeasureListener listener) {
		this.service = service;
		this.addr = addr;
		this.sentAddrs = sentAddrs;
		this.sentTimes = sentTimes;
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.service.addNetworkAddr(this.addr);
		try {
			this.service.establishConnection(1);
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		this.service
				.setNetworkStatusListener(new SpeedTestStatusListener(this));
	}
}
