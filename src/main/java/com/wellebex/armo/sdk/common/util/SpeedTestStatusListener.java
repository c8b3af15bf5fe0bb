/*
 * Reacts to the outcome of a speed-test connection. On success it sends one small probe packet
 * with a single "test" column and row; on failure it reports an error at once and terminates the
 * service.
 */
package com.wellebex.armo.sdk.common.util;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.armo.sdk.interfaces.net.NetworkStatusListener;

final class SpeedTestStatusListener implements NetworkStatusListener {
	final SpeedTestThread speedThread;

	SpeedTestStatusListener(SpeedTestThread speedThread) {
		this.speedThread = speedThread;
	}

	@Override
	public final void onConnect(NetworkManager manager, boolean connected) {
		if (connected) {
			INetworkEvent event = EventFactory.getEvent();
			// The address and send time are registered under the event id before posting, so they
			// are present however quickly the reply arrives. Elapsed time is measured from this
			// point.
			this.speedThread.sentAddrs.put(event.getEventId(), this.speedThread.addr);
			this.speedThread.sentTimes.put(event.getEventId(), System.currentTimeMillis());
			TablePacket packet = new TablePacket(104, 203);
			packet.getDataset().addColumn("test");
			packet.getDataset().appendRow();
			packet.getDataset().updateString(1, "test");
			event.setBizPacket(packet);
			DtkConfig.getInstance().setMarkId(null);
			this.speedThread.service.postEvent(event, new SpeedTestResponseListener(this));
		} else {
			// Failure is reported with time 0 and the error flag set, for the first address in the
			// manager's list.
			this.speedThread.listener.onSpeed(manager.getNetworkList().get(0), 0L, true);
			this.speedThread.service.terminate();
		}
	}

	@Override
	public final void onAuthenticate(int code) {
	}

	@Override
	public final void onClose(NetworkManager manager) {
	}
}
