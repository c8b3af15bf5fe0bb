package com.wellebex.winner.trade.biz.adequacy.special;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;

/**
 * 272 查询结果处理：保存 prof_flag 后继续适当性流程。
 */

class STAdequacyFlowHelper$2 extends HsHandler {
	final STAdequacyFlowHelper this$0;
	STAdequacyFlowHelper$2(STAdequacyFlowHelper localSTAdequacyFlowHelper)
	{
		this$0 = localSTAdequacyFlowHelper;
	}
	@Override
	public void hsHandleMessage(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;
		// Replies for other functions are ignored, and errorResult does nothing, so a failed query
		// ends the flow without calling the listener.
		if(event.getFunctionId() == 272) {
			TradePacket tPacket = new TradePacket(event.getMessageBody());
			// Stored before re-entering, or checkProfFlag would send 272 again.
			STAdequacyFlowHelper.getCurrentSession2().getUserInfo().put("prof_flag", tPacket.getInfoByParam("prof_flag"));
			STAdequacyFlowHelper.checkProfFlag(this$0);
		}
		
	}
	@Override
	public void errorResult() {
	}
}
