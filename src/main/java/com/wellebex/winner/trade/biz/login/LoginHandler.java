/*
 * Turns a login reply into a trade session and registers it. handleMessage reads the network event
 * from msg.obj. Only a reply with function id 200 that carries a non-blank fund_account builds a
 * Session. That Session gets the counter's user fields plus the account and password taken from
 * the shared LoginSessionBuilder. Once the session exists, the callback is told of success, the
 * session is added to the trade config, and follow-up loads of stock account and operation records
 * are fired.
 */
package com.wellebex.winner.trade.biz.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录回调
 */
class LoginHandler extends Handler {
	private final LoginSessionBuilder builder;

	LoginHandler(LoginSessionBuilder builder, Looper looper) {
		super(looper);
		this.builder = builder;
	}

	@Override
	public void handleMessage(Message msg) {

		// Callers must put an INetworkEvent in msg.obj, or this cast throws.
		INetworkEvent networkEvent = (INetworkEvent) msg.obj;
		Session nextSession = null;
		// Replies with any other function id leave nextSession null, so nothing at all happens and
		// the callback is not called.
		if (networkEvent.getFunctionId() == 200) {
			SecuLoginPacket loginPacket = new SecuLoginPacket(
					networkEvent.getMessageBody());
			String isBankSignUp = loginPacket.getInfoByParam("fund_account");
			if (isBankSignUp != null && isBankSignUp.trim().length() > 0) {
				Map<String, String> userInfo = new HashMap<String, String>();
				userInfo.put("fund_account", isBankSignUp);

				String branchNo = loginPacket.getInfoByParam("branch_no");
				// A blank or missing branch_no falls back to the fixed "1001" for both branch
				// keys.
				if (branchNo != null && branchNo.trim().length() > 0) {
					userInfo.put("branch_no", branchNo);
					userInfo.put("op_branch_no", branchNo);
				} else {
					userInfo.put("branch_no", "1001");
					userInfo.put("op_branch_no", "1001");
				}
				userInfo.put("client_id", loginPacket.getInfoByParam("client_id"));
				userInfo.put("init_date", loginPacket.getInfoByParam("init_date"));
				userInfo.put("login_date", TradeAccountUtils.getLastLoginDateAndTime(
						loginPacket.getInfoByParam("login_date"),
						loginPacket.getInfoByParam("login_time")));
				userInfo.put("client_rights",
						loginPacket.getInfoByParam("client_rights"));
				
				userInfo.put("SessionNo", loginPacket.getSessionNo());
				userInfo.put("UserCode", loginPacket.getUserCode());
				userInfo.put("UserParam1", loginPacket.getUserParam1());
				userInfo.put("UserParam2", loginPacket.getUserParam2());
				userInfo.put("UserParam3", loginPacket.getUserParam3());
				userInfo.put("corp_end_date", loginPacket.getCorpEndDate());

				String corp_risk_level = loginPacket.getCorpRiskLevel();
				
				userInfo.put("corp_risk_level", loginPacket.getCorpRiskLevel());

				String riskName=loginPacket.getCorpRisklevelName(); 
				
				// The packet's own risk-level name wins. Only when it is empty and a level code
				// exists is the name derived through Session.getRiskName. If both are empty, the
				// name stays empty.
				if(Tools.isEmpty(riskName)&& !Tools.isEmpty(corp_risk_level)){
					riskName = Session.getRiskName(corp_risk_level);
				}
				
				userInfo.put("corp_valid_flag", loginPacket.getValidFlag());
				userInfo.put("corp_risklevel_name", riskName);

				// 用account填写
				userInfo.put("input_content", "1");
				userInfo.put("content_type", "0");
				// These credentials are whatever the builder holds when the reply arrives, not
				// values from the packet.
				userInfo.put("account_content", builder.account);
				userInfo.put("password", builder.password);
				userInfo.put("entrust_safety", "1");

				nextSession = new Session();
				nextSession.setUserInfo(userInfo);
				// Needs at least one configured trade type. The first one is cloned and its name
				// and value are overwritten for this session.
				TradeType tradeType = HsConfiguration.getInstance()
						.getTradeConfig().getTradeTypes().get(0).clone();
				loginPacket.getInfoByParam("asset_type");

				tradeType.setTypeName("普通交易");
				tradeType.setTypeValue(1);
				nextSession.setTradeType(tradeType);
				nextSession.setAccountType("1");
				nextSession.setAccountName("资金账号");
			} else {
				// A reply with no fund account reports code -1 and adds no session.
				if (builder.callback != null) {
					builder.callback.onLogin(-1, "柜台没有返回资金账号！");
				}
			}
		}

		if (nextSession != null) {
			if (builder.callback != null) {
				// The callback fires before the session is added, so it runs before the config
				// changes below.
				builder.callback.onLogin(0, "登录成功");
			}
			// 登录成功，添加会话
			HsConfiguration.getInstance().getTradeConfig()
					.addSessions(nextSession, true);

			int config = HsConfiguration.getInstance().getParamConfig()
					.getConfigInt("margin_guarantee_submit");

			// For any margin_guarantee_submit value other than 0 or 4, the current session's stock
			// session is replaced with a fresh empty Session. This reads getCurrentSession after
			// addSessions.
			if (config != 0 && config != 4) {
				// 重置当前会话的股票会话
				HsConfiguration
						.getInstance()
						.getTradeConfig()
						.getCurrentSession()
						.setStockSession(new Session());
			}

			TradeAccountUtils.loadStockAccountAndUserInfo(null);

			// The operation-record request uses the fund account stored in the new session.
			TradeRequestAPI.requestOpRecord(nextSession.getFundAccount(), "2",
					true);
		}
	}
}
