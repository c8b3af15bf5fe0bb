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
	 * Passes a response that already passed the return-code check to the page, through its
	 * dispatcher, so the holdings (403) reach its list and the quotes its five prices.
	 */
	public final void run() {
		AbstractTransferEntrustPage.handleNetworkEvent(owner.page, event);
	}
}
