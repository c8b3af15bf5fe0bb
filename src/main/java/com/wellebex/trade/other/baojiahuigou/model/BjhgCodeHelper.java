/*
 * Keeps one offer-repurchase code query result in static state and answers per-code flag lookups
 * from it. When a network reply arrives, the handler parses its body into currentQuery, attaches
 * it to the current trade session and marks the data loaded. Each getter then moves the query's
 * row cursor to the given code and reads a flag from that row. If there is no query or the flag is
 * empty, the getter returns a fixed default instead.
 */
package com.wellebex.trade.other.baojiahuigou.model;

import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCodeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;

public final class BjhgCodeHelper {
	/**
	 * Set to true only by the handler, after a reply has been parsed and stored on the session.
	 */
	private static boolean dataLoaded = false;
	/** 当前查询对象 */
	private static BjhgCodeQuery currentQuery;

	private static final HsHandler handler = new HsHandler() {
		@Override
		public final void hsHandleMessage(Message msg) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			currentQuery = new BjhgCodeQuery(event.getMessageBody());
			HsConfiguration.getInstance().getTradeConfig()
					.getCurrentSession().setBjhgPinZhong(currentQuery);
			dataLoaded = true;
		}

		@Override
		public final void errorResult() {
		}
	};

	public static String getApptermDateFlag(String code) {
		// Positions the shared row cursor before reading. For example, if no reply has been parsed
		// yet, currentQuery is null and this returns "1".
		seekRowByCode(code);
		return (currentQuery != null && !TextUtils.isEmpty(currentQuery
				.getApptermDateFlag())) ? currentQuery.getApptermDateFlag()
				: "1";
	}

	public static String getBuyFlag(String code) {
		seekRowByCode(code);
		return (currentQuery != null && !TextUtils.isEmpty(currentQuery
				.getBuyFlag())) ? currentQuery.getBuyFlag() : "1";
	}

	private static void seekRowByCode(String code) {
		// A null query or an empty code skips the scan, and the cursor stays wherever the last
		// lookup left it.
		if (currentQuery != null && !TextUtils.isEmpty(code)) {
			int count = currentQuery.getRowCount();
			for (int i = 0; i < count; i++) {
				currentQuery.setIndex(i);
				if (code.equals(currentQuery.getStockCode())) {
					break;
				}
			}
		}
	}

	public static String getEndDateFlag(String code) {
		seekRowByCode(code);
		return (currentQuery != null && !TextUtils.isEmpty(currentQuery
				.getEndDateFlag())) ? currentQuery.getEndDateFlag() : "0";
	}
}
