/*
 * Confirm button of an entrust summary dialog. It dismisses the dialog and sends the packet given
 * at construction, so the reply arrives at the page's handler.
 */
package com.wellebex.sharetransfer.activity;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;

final class ConfirmSendListener implements OnDialogClickListener {
	final AbstractTransferEntrustPage page;
	final ThirdMarketEntrustPacket packet;

	ConfirmSendListener(AbstractTransferEntrustPage page, ThirdMarketEntrustPacket packet) {
		this.page = page;
		this.packet = packet;
	}

	public final void onClickListener(MiddleRealMiddleList dialog) {
		dialog.dismiss();
		RequestAPI.sendJYrequest(packet, page.handler);
	}
}
