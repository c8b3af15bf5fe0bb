package com.wellebex.sharetransfer.activity;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

final class EntrustResponseRunnable implements Runnable {
	final EntrustResponseHandler owner;
	final INetworkEvent event;

	EntrustResponseRunnable(EntrustResponseHandler owner, INetworkEvent event) {
		this.owner = owner;
		this.event = event;
	}

	/**
	 * Passes a response that already passed the return-code check to the page.
	 */
	public final void run() {
		owner.page.handleEvent(event);
	}
}
