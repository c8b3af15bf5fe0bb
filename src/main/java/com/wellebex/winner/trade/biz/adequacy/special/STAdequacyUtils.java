/*
 * Maps a flow page id to one of four process popups, hands the popup the flow's listener and shows
 * it. Callers fall back to other handling when the method reports that the id names no popup.
 */
package com.wellebex.winner.trade.biz.adequacy.special;

import android.content.Intent;

import com.wellebex.winner.trade.base.AbstractTradeActivity;

/**
 * 适当性流程弹窗：按页面号显示对应的弹窗。
 */
public final class STAdequacyUtils {
	/** 风险提示 */
	public static final String POPTYPE_RISK_NOTIFY = "1-21-4-27-4";
	/** 风险告知 */
	public static final String POPTYPE_RISK_INFORM = "1-21-4-27-5";
	/** 禁止购买 */
	public static final String POPTYPE_FORBID = "1-21-4-27-6";
	/** 不适当购买警示 */
	public static final String POPTYPE_WARN = "1-21-4-27-7";

	private STAdequacyUtils() {
	}

	/**
	 * Shows the popup named by popType with the intent's extras; returns false for an id that
	 * names no popup.
	 */
	public static boolean showProcessPopwindow(String popType, Intent intent, AbstractTradeActivity activity,
			STAdequacyHelperListener listener) {
		AbstractStaProcessPopwindow pw;
		if (POPTYPE_RISK_NOTIFY.equals(popType)) {
			pw = new STAdequacyRiskNotifyPopwindow(activity, intent);
		} else if (POPTYPE_RISK_INFORM.equals(popType)) {
			pw = new STAdequacyRiskInformPopwindow(activity, intent);
		} else if (POPTYPE_FORBID.equals(popType)) {
			pw = new STAdequacyForbidPopwindow(activity, intent);
		} else if (POPTYPE_WARN.equals(popType)) {
			pw = new STAdequacyWarnPopwindow(activity, intent);
		} else {
			// Any other id ends here, null included: equals is called on the constant, so a null
			// popType takes this branch and does not throw.
			return false;
		}
		// The listener is set before showing, so the popup has it from the moment it appears.
		pw.setHelperListener(listener);
		pw.showPop();
		return true;
	}
}
