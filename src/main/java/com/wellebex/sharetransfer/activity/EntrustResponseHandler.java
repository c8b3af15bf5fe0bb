/*
 * Receives network replies for a transfer entrust page. A nonzero return code goes to
 * netWorkError. A successful event is posted to the page's handler wrapped in an
 * EntrustResponseRunnable.
 */
package com.wellebex.sharetransfer.activity;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;

final class EntrustResponseHandler extends HsHandler {
	final AbstractTransferEntrustPage page;

	EntrustResponseHandler(AbstractTransferEntrustPage page) {
		this.page = page;
	}

	public final void errorResult() {

	}

	public final void hsHandleMessage(Message msg) {
		// msg.obj must hold an INetworkEvent; any other object makes this cast fail.
		INetworkEvent inevent = (INetworkEvent) msg.obj;
		if (inevent.getReturnCode() != 0) {
			netWorkError(inevent);
			return;
		}
		page.handler.post(new EntrustResponseRunnable(this, inevent));
	}
}
