/*
 * Passes each network reply to the UI thread by storing it in the shared event field and posting a
 * BuyActivityEventTask that reads it.
 */
package com.wellebex.sharetransfer.activity;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;

final class BuyActivityHandler extends HsHandler {

	final ProtocolEachBuyActivity activity;

	/**
	 * Overwritten by every message and read later on the UI thread by the posted task.
	 */
	INetworkEvent event;

	BuyActivityHandler(ProtocolEachBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void hsHandleMessage(Message msg) {
		event = (INetworkEvent) msg.obj;
		activity.runOnUiThread(new BuyActivityEventTask(this));
	}

	@Override
	public final void errorResult() {

	}

}
