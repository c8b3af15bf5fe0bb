/*
 * Singleton that sends SuscribeRQ requests through SocketManager.sendSuscribeRequest, with flag 1
 * to subscribe to a symbol and flag 0 to cancel. Both operations draw request IDs from one shared
 * counter. A cancel without a handler gets a handler that ignores the response.
 */
package com.bridelia.quota.delegate;

import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.core.SocketManager;
import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.requestmsg.SuscribeRQ;

import java.util.Map;

public class SubscribeDataSocketDelegate {

	private static volatile SubscribeDataSocketDelegate instance = null;

	private SubscribeDataSocketDelegate() {
	}

	public static SubscribeDataSocketDelegate getIstance() {
		if (instance == null) {
			synchronized (SubscribeDataSocketDelegate.class) {
				if (instance == null) {
					instance = new SubscribeDataSocketDelegate();
				}
			}
		}
		return instance;
	}

	/**
	 * Counter shared by subscribe and cancel; each call increments it before an ID is derived from
	 * it.
	 */
	private int id;

	public void suscribeData(String symbol, ISocketResponseHandler handler) {
		// Maps the counter into 1..30000: id 1 gives 2, 29999 gives 30000, and 30000 wraps to 1.
		Short tempId = (short) (++id % 30000 + 1);
		SuscribeRQ sub = new SuscribeRQ(symbol, 1);
		sub.setID(tempId);
		SocketManager.sendSuscribeRequest(sub, handler);
	}

	/**
	 * Cancels the subscription for the symbol; a handler that ignores the
	 * response is used when none is given.
	 * 
	 * @param symbol
	 * @param handler
	 */
	public void cancelSubscribeData(String symbol, ISocketResponseHandler handler) {
		Short tempId = (short) (++id % 30000 + 1);
		// The flag 0 here, against 1 in suscribeData, is the only difference between the two
		// requests.
		SuscribeRQ sub = new SuscribeRQ(symbol, 0);
		sub.setID(tempId);

		if (handler == null) {
			handler = new ISocketResponseHandler() {

				@Override
				public Object parseData(DdePacket data, Map context) {
					return null;
				}

				@Override
				public void resultHandler(Object data, Map context) {
				}

				@Override
				public void faultHandler(Object data, Map context) {
				}
			};
		}

		SocketManager.sendSuscribeRequest(sub, handler);
	}

	/**
	 * @param symbol
	 */
	public void cancelSubscribeData(String symbol) {
		cancelSubscribeData(symbol, null);
	}
}
