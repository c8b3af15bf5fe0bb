package com.wellebex.common.interaction;

import org.greenrobot.eventbus.EventBus;

/**
 * Delivers {@link EventMsg}s to the subscribers registered on the app's event bus.
 */
public class EventExcute {

	private static final EventExcute instance = new EventExcute();

	public static EventExcute getDefault() {
		return instance;
	}

	public void register(Object subscriber) {
		if (!EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().register(subscriber);
		}
	}

	public void unregister(Object subscriber) {
		EventBus.getDefault().unregister(subscriber);
	}

	public void post(EventMsg msg) {
		EventBus.getDefault().post(msg);
	}
}
