/*
 * Handles the reply to one speed-test probe. It looks up the address and send time registered
 * under the event id, and reports the elapsed time and an error flag to the measure listener. On
 * success it also stores the server's remote_address field as the address's local IP.
 */
package com.wellebex.armo.sdk.common.util;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;

final class SpeedTestResponseListener extends NetworkListener {
	final SpeedTestStatusListener statusListener;

	SpeedTestResponseListener(SpeedTestStatusListener statusListener) {
		this.statusListener = statusListener;
	}

	@Override
	public final void onNetResponse(INetworkEvent event) {
		if (this.statusListener.speedThread.sentAddrs.containsKey(event.getEventId())) {
			NetworkAddr addr = (NetworkAddr) this.statusListener.speedThread.sentAddrs
					.get(event.getEventId());
			DtkConfig.getInstance().setMarkId(null);
			long time = System.currentTimeMillis()
					- ((Long) this.statusListener.speedThread.sentTimes
							.get(event.getEventId())).longValue();
			boolean error = event.getReturnCode() != 0;

			if (!error) {
				TablePacket positionPacket = new TablePacket(
						event.getMessageBody());
				addr.setLocalIp(positionPacket
						.getInfoByParam("remote_address"));
			}
			this.statusListener.speedThread.listener.onSpeed(addr, time, error);
		}
		// Runs even for event ids not in the map, so each service is terminated after its first
		// response.
		this.statusListener.speedThread.service.terminate();
	}
}
