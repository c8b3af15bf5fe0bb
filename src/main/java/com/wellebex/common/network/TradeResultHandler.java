/*
 * Handles the reply to the quiet trade login on the looper it was built with. A success reply
 * copies the user code, session number and user params into the helper's current session and
 * re-adds that session to the trade config; any other reply turns off the current stock trade.
 * Messages whose obj is not an INetworkEvent are ignored, and exceptions are logged.
 */
package com.wellebex.common.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;

/**
 * 处理静默登录的应答，更新当前会话信息
 */
class TradeResultHandler extends  Handler {

	final TradeQuietLoginHelper helper;

	TradeResultHandler(TradeQuietLoginHelper helper ,Looper looper) {
		super(looper);
		this.helper = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			if (msg.obj != null && msg.obj instanceof INetworkEvent) {
				INetworkEvent reEvent = (INetworkEvent) msg.obj;
				// Success needs both return code 0 and error number "0"; anything else counts as a
				// failed login.
				if (reEvent.getReturnCode() == 0 && reEvent.getErrorNo().equals("0")) {

					TablePacket table = new TablePacket(reEvent.getMessageBody());

					helper.curSession.setUserCode(table.getInfoByParam("UserCode"));


					String sesionNo = table.getInfoByParam("session_no");
					// session_no is preferred, and SessionNo is read only when session_no is
					// empty.
					if (Tools.isEmpty(sesionNo)) {
						sesionNo = table.getInfoByParam("SessionNo");
					}
					helper.curSession.setSessionNo(sesionNo);

					helper.curSession.setUserParam1(table.getInfoByParam("UserParam1"));
					helper.curSession.setUserParam2(table.getInfoByParam("UserParam2"));
					helper.curSession.setUserParam3(table.getInfoByParam("UserParam3"));
					HsConfiguration.getInstance().getTradeConfig().addSessions(helper.curSession, true);
					return;

				} else {
					// 交易登录失败，关闭交易状态
					HsConfiguration.getInstance().getTradeConfig().offCurStockTrade();
					return;
				}
			}

		} catch (final Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}


	}
}
