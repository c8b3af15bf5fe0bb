/*
 * Confirm button of the protocol entrust summary. It dismisses the dialog and sends the packet
 * given at construction through TradeRequestAPI, so the activity's handler receives the reply.
 */
package com.wellebex.sharetransfer.activity;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

final class ProtocolConfirmListener implements OnDialogClickListener {
	final ProtocolEachBuyActivity activity;
	final ThirdMarketEntrustPacket packet;

	ProtocolConfirmListener(ProtocolEachBuyActivity activity, ThirdMarketEntrustPacket packet) {
		this.activity = activity;
		this.packet = packet;
	}

	public final void onClickListener(MiddleRealMiddleList dialog) {
		dialog.dismiss();
		TradeRequestAPI.sendJYrequest(packet, activity.handler);
	}
}
