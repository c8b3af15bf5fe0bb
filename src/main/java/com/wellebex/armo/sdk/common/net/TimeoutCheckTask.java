/*
 * A timer check that fires when the request at the tail of a NetworkService's pending list has
 * waited longer than the configured socket timeout. It then drains every pending request, keeps
 * those with a nonzero function id in a newly created deferred list, and shuts the channel down.
 */
package com.wellebex.armo.sdk.common.net;

import com.wellebex.armo.sdk.common.config.DtkConfig;

import java.util.LinkedList;
import java.util.TimerTask;

final class TimeoutCheckTask extends TimerTask {
	final NetworkService service;

	TimeoutCheckTask(NetworkService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		// The unlocked test skips taking the lock in the common case. The same conditions are
		// tested again under the lock because they may have changed.
		if (service.pendingRequests.size() > 0 && !service.channel.isBroken()) {
			synchronized (service.pendingRequests) {
				if (service.pendingRequests.size() > 0
						&& !service.channel.isBroken()
						&& System.currentTimeMillis()
								- service.pendingRequests.getLast().sendTime > DtkConfig
								.getInstance().getSoTimeOut()) {
					service.deferredRequests = new LinkedList();

					while (service.pendingRequests.size() > 0) {
						NetworkService.PendingRequest request = service.pendingRequests
								.removeFirst();
						if (request.bizPacket.getFunctionId() != 0) {
							service.deferredRequests.add(request);
						}
					}
					service.channel.shutdown();
				}
			}
		}
	}
}
