package com.wellebex.winner.trade.biz.adequacy.special;

import android.content.Intent;

import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

/**
 * 适当性流程入口：start 后按 prof_flag 决定直接通过或进入弹窗流程，通过时回调 STAdequacyListener。
 */
public class STAdequacyHelper {
	private final AbstractTradeActivity activity;
	private STAdequacyListener listener;
	/** The running flow, held so that its 272 reply handler lives until the reply comes. */
	private STAdequacyFlowHelper flow;

	public STAdequacyHelper(AbstractTradeActivity activity) {
		this.activity = activity;
	}

	public STAdequacyHelper(AbstractTradeActivity activity, STAdequacyListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public void start(STAHelperData data) {
		start(data, listener);
	}

	public void start(STAHelperData data, final STAdequacyListener listener) {
		this.listener = listener;
		flow = new STAdequacyFlowHelper();
		flow.activity = activity;
		flow.listener = listener;
		flow.helperData = data;
		flow.handler = new STAdequacyFlowHelper.ProfFlagHandler(flow);
		flow.helperListener = new STAdequacyHelperListener() {
			@Override
			public void onSucceed() {
				if (listener != null) {
					listener.onSucceed();
				}
			}

			@Override
			public void onCallback(String nextId) {
				onCallback(nextId, new Intent());
			}

			@Override
			public void onCallback(String nextId, Intent intent) {
				// The next popup of the flow, or a page of its own for any other id.
				if (!STAdequacyUtils.showProcessPopwindow(nextId, intent, activity, this)) {
					TradeForwardUtils.forward(activity, nextId, intent);
				}
			}
		};
		STAdequacyFlowHelper.checkProfFlag(flow);
	}
}
