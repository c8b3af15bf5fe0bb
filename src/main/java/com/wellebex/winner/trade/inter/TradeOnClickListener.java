/*
 * Routes a click on a trade entry to the matching trade session. The Bundle stored as the clicked
 * view's tag carries the wanted "tradeType". If user info must first be completed, the user is
 * forwarded to a setup page instead. Otherwise the current session, or the first session whose
 * type matches, is made current. Only then is the OnTradeClick callback told whether a login is
 * still needed.
 */
package com.wellebex.winner.trade.inter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

public class TradeOnClickListener implements View.OnClickListener {

	/**
	 * May be null; in that case every branch of handleBusiness finishes without any visible
	 * result.
	 */
	private OnTradeClick onTradeClick;

	public void setOnTradeClick(OnTradeClick onTradeClick) {
		this.onTradeClick = onTradeClick;
	}

	public static interface OnTradeClick {
		void onTradeClick(Context context, Bundle bundle, boolean needLogin);
	}

	public TradeOnClickListener(OnTradeClick onTradeClick) {
		this.onTradeClick = onTradeClick;
	}

	public TradeOnClickListener() {
	}

	public void handleBusiness(Context context, Bundle bundle) {
		int typeValue = bundle.getInt("tradeType");
		// Completing user info takes priority over everything else: the trade type and a next-page
		// id go into the intent so the flow can resume, and no session is touched.
		if (HsConfiguration.getInstance().getRuntimeConfig()
				.isNeedPerfectUserInfo()) {
			Intent intent = new Intent();
			intent.putExtra("tradeType", typeValue);
			intent.putExtra("next_activity_id", "1-21-1");
			// A user_active_mode value of 1 selects the "1-875" page, and any other value selects
			// "1-3".
			if (HsConfiguration.getInstance().getParamConfig()
					.getConfigInt("user_active_mode") == 1) {
				TradeForwardUtils.forward(context, "1-875", intent);
			} else {
				TradeForwardUtils.forward(context, "1-3", intent);
			}
			return;
		}
		Session session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		// Fast path: the current session already matches, so no switch happens and needLogin is
		// false.
		if (session != null
				&& session.getTradeType().getTypeValue() == typeValue) {
			if (onTradeClick != null) {
				onTradeClick.onTradeClick(context, bundle, false);
			}
		} else {
			boolean hasMatchSession = false;
			// The first session with a matching type becomes current; later duplicates of the same
			// type are ignored.
			for (Session session2 : HsConfiguration.getInstance()
					.getTradeConfig().getSessions()) {
				if (session2.getTradeType().getTypeValue() == typeValue) {
					HsConfiguration.getInstance().getTradeConfig()
							.setCurrentSession(session2);
					hasMatchSession = true;
					break;
				}
			}
			if (hasMatchSession) {
				if (onTradeClick != null) {
					onTradeClick.onTradeClick(context, bundle, false);
				}
			} else {
				// No session of this type exists, so needLogin is true. For example, with only a
				// type-1 session and tradeType 2, this branch is taken.
				if (onTradeClick != null) {
					onTradeClick.onTradeClick(context, bundle, true);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The view's tag must hold a Bundle carrying "tradeType"; getInt returns 0 when the key is
		// absent.
		Bundle bundle = (Bundle) v.getTag();
		Context context = v.getContext();
		handleBusiness(context, bundle);
	}

}
