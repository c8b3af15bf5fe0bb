/*
 * Base handler for trade requests whose network error handling shows a "提示" dialog on the top
 * activity, using the error info text when it is not blank and otherwise the error number.
 */
package com.wellebex.winner.trade.utils;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;

/**
 * 交易网络请求Handler
 */
public abstract class TradeHandler extends HsHandler {

	@Override
	protected void netWorkError(INetworkEvent networkEvent) {
		try {
			if (!Tools.isEmpty(networkEvent.getErrorInfo()) && networkEvent.getErrorInfo().trim().length() != 0) {
				TradeDialogUtils.showTradeDialog(HsActivityManager.getInstance().getTopActivity(), "提示", networkEvent.getErrorInfo());
			} else if (!Tools.isEmpty(networkEvent.getErrorNo())){
				TradeDialogUtils.showTradeDialog(HsActivityManager.getInstance().getTopActivity(), "提示", networkEvent.getErrorNo());
			}
		}catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		// errorResult runs after the dialog attempt, even when showing it threw.
		errorResult();
	}
	
}
