/*
 * Re-sends the current session's login packet with its stored password on the trade channel. The
 * session is kept in curSession so TradeResultHandler can update it when the reply arrives on the
 * main thread. Any exception, such as a missing current session, is only logged.
 */
package com.wellebex.common.network;

import android.os.Handler;
import android.os.Looper;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.LogUtils;

/**
 * 处理交易账户的静默登录助手
 */
public class TradeQuietLoginHelper {

	Session curSession;
	private Handler mHandler = new TradeResultHandler(this,Looper.getMainLooper());

	

	public void startLogin(){

		try {
			curSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
			TablePacket builder = curSession.getLoginPacket();
			builder.setInfoByParam("password", curSession.getPassword());
			RequestAPI.sendJYrequest(builder, mHandler);

		} catch (final Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}

	}

}
