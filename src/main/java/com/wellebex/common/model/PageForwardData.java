package com.wellebex.common.model;

import android.content.Context;
import android.content.Intent;

/**
 * Request to open a page of another module: where from, which page id and with which intent.
 */
public class PageForwardData {
	private final Context context;
	private final String toActivityId;
	private final Intent intent;

	public PageForwardData(Context context, String toActivityId, Intent intent) {
		this.context = context;
		this.toActivityId = toActivityId;
		this.intent = intent;
	}

	public Context getContext() {
		return context;
	}

	public String getToActivityId() {
		return toActivityId;
	}

	public Intent getIntent() {
		return intent;
	}
}
