/*
 * Drives the product suitability check before a trade: it reads the session's prof_flag and then
 * reports success, opens a suitability popup, or sends the user to a risk assessment page. When
 * the flag is absent it sends a 272 query instead. ProfFlagHandler then writes the reply into the
 * session's user info and calls checkProfFlag again, so the decision is made on the second pass.
 * State lives in the helper's fields, which must be filled before checkProfFlag runs, and in the
 * shared session returned by getCurrentSession.
 */
package com.wellebex.winner.trade.biz.adequacy.special;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

/**
 * 适当性流程辅助类。
 * 使用该类可以调转到适当性相关的流程
 *
 */

public final class STAdequacyFlowHelper {
	
	/**
	 * checkProfFlag reads every one of these fields: handler receives the 272 reply, listener
	 * hears success, helperData supplies the fund extras, and activity and helperListener are
	 * handed to the popup or the forward call.
	 */
	AbstractTradeActivity activity;
	STAdequacyListener listener;
	HsHandler handler;
	STAHelperData helperData;
	STAdequacyHelperListener helperListener;
	
	/**
	 * The session is looked up from the global configuration on each call, so a prof_flag stored
	 * by ProfFlagHandler is visible to the next checkProfFlag pass.
	 */
	static Session getCurrentSession() {
		return HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
	}

	/**
	 * 根据 prof_flag 继续适当性流程
	 */
	static void checkProfFlag(STAdequacyFlowHelper helper) {
		String prof_flag = getCurrentSession().getUserInfo().get("prof_flag");
		if (prof_flag == null) {//如果没有prof_flag标记，发送272 查询接口获取
             TradeRequestAPI.sendJYrequest(new TradePacket(272), helper.handler);
		} else {
			// Only the exact string "1" counts as passing; any other non-null value goes to the
			// branch below.
			if("1".equals(prof_flag)) {
				helper.listener.onSucceed();
			} else {// 如果prof_flag为其它值则跳转相关页面
				String corp_valid_flag = getCurrentSession().getUserInfo().get("corp_valid_flag");
				Intent intent = new Intent();
				// A corp_valid_flag of "0" or "3" shows a popup carrying the product fields; any
				// other value, null included, leads to a fresh risk assessment instead.
				if ("0".equals(corp_valid_flag)
						|| "3".equals(corp_valid_flag)) {
					intent.putExtra("fund_code", helper.helperData.getCode());
					intent.putExtra("fund_company", helper.helperData.getCompany());
					intent.putExtra("fund_name", helper.helperData.getName());
					intent.putExtra("sta_product_type", helper.helperData.getType());
					
					AbstractTradeActivity lContext = helper.activity;
					STAdequacyHelperListener iListener = helper.helperListener;
					// 风险提示
					String POPTYPE_RISK_NOTIFY = "1-21-4-27-4";
					// 风险告知
					String POPTYPE_RISK_INFORM = "1-21-4-27-5";
					// 禁止购买
					String POPTYPE_FORBID = "1-21-4-27-6";
					// 不适当购买警示
					String POPTYPE_WARN = "1-21-4-27-7";
					// popType is set to the risk-notify constant, so this branch shows the risk
					// notify popup with the intent built above.
					String popType = POPTYPE_RISK_NOTIFY;
					
					if (popType.equals(POPTYPE_RISK_NOTIFY)) {
						STAdequacyRiskNotifyPopwindow riskNotifyPW = new STAdequacyRiskNotifyPopwindow(lContext, intent);
						riskNotifyPW.setHelperListener(iListener);
						riskNotifyPW.showPop();
					} else if (popType.equals(POPTYPE_RISK_INFORM)) {
						STAdequacyRiskInformPopwindow riskInformPW = new STAdequacyRiskInformPopwindow(lContext, intent);
						riskInformPW.setHelperListener(iListener);
						riskInformPW.showPop();
					} else if (popType.equals(POPTYPE_FORBID)) {
						STAdequacyForbidPopwindow forbidPW = new STAdequacyForbidPopwindow(lContext, intent);
						forbidPW.setHelperListener(iListener);
						forbidPW.showPop();
					} else if (popType.equals(POPTYPE_WARN)) {
						STAdequacyWarnPopwindow warnPW = new STAdequacyWarnPopwindow(lContext, intent);
						warnPW.setHelperListener(iListener);
						warnPW.showPop();
					}
						
				} else {
					// Under Tools.isHXZQ the configured web page is opened for a result in place
					// of the built-in assessment page; neither path receives the fund extras.
					if (Tools.isHXZQ()) {
						intent = new Intent();
						String url = HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url");
						intent.putExtra("key_url", url);
						intent.putExtra("activity_title_key", "示例掌厅");
						TradeForwardUtils.forwardForResult(helper.activity, "1-826", intent);
					} else {
						TradeForwardUtils.forward(helper.activity, "1-21-4-27-1", intent);
					}
				}
			}
		}
	}

	/**
	 * The forward is built at click time from the stored helper, so helper.activity is read when
	 * the button is pressed, not when the listener is created.
	 */
	static final class ForwardClickListener implements DialogInterface.OnClickListener {
		
		final STAdequacyFlowHelper helper;
		
		final Intent intent;
		
		ForwardClickListener(STAdequacyFlowHelper helper, Intent intent)
		{
			this.helper = helper;
			this.intent = intent;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Forwards with the intent captured at creation, then closes the dialog. helper.activity
			// must already be set.
			TradeForwardUtils.forward(helper.activity, "1-21-4-27-1", intent);
			dialog.dismiss();
		}
	}

	/**
	 * 272 查询结果处理：保存 prof_flag 后继续适当性流程。
	 */

	static final class ProfFlagHandler extends HsHandler {
		final STAdequacyFlowHelper helper;
		ProfFlagHandler(STAdequacyFlowHelper helper)
		{
			this.helper = helper;
		}
		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			// Replies with any other function id are ignored, which leaves the flow paused.
			if(event.getFunctionId() == 272) {
				TradePacket tPacket = new TradePacket(event.getMessageBody());
				// Storing the value before re-entering checkProfFlag is what stops the next pass
				// from sending another 272 query, provided the reply carries prof_flag.
				STAdequacyFlowHelper.getCurrentSession().getUserInfo().put("prof_flag", tPacket.getInfoByParam("prof_flag"));
				STAdequacyFlowHelper.checkProfFlag(helper);
			}
			
		}
		/**
		 * Errors are swallowed, so after a failed query neither the listener nor any popup is
		 * reached.
		 */
		@Override
		public void errorResult() {
		}
	}
}
