/*
 * Hands out increasing event numbers from one shared instance built in the static initializer, and
 * formats an event as a pipe-joined label.
 */
package com.wellebex.armo.t2sdk.common.share.util;

import com.wellebex.armo.t2sdk.interfaces.share.event.IEvent;

public class EventUtils {
	private static EventUtils instance = null;
	private byte[] lock = new byte[0];
	private long eventNo = (long) 500;

	static {
		instance = new EventUtils();
	}

	public static EventUtils getInstance() {
		return instance;
	}

	private EventUtils() {
		lock = new byte[0];
	}

	public long generateEventNo() {
		// Increment and read happen under one lock, so concurrent callers get distinct numbers;
		// the first call returns 501, and the call after Long.MAX_VALUE returns 500.
		synchronized (lock) {
			if (eventNo == Long.MAX_VALUE) {
				eventNo = (long) 500;
			} else {
				eventNo++;
			}
			return eventNo;
		}
	}

	public static String getEventName(IEvent event) {
		if (event == null) {
			return "null";
		} else {
			StringBuffer strBuf = new StringBuffer(100);
			// The label is attribute "11" as an integer, then the event type, service id and
			// service alias, joined by '|'.
			strBuf.append(event.getIntegerAttributeValue("11")).append("|").append(event.getEventType()).append("|");
			strBuf.append(event.getServiceId()).append("|").append(event.getServiceAlias());

			return strBuf.toString();
		}
	}

}
