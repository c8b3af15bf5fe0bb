package com.wellebex.winner.application.activitycontrol;

import android.app.Activity;

/**
 * Pairs a display title with the Activity class started for an activity id. The title stays
 * settable so ActivityMapping can replace it with the configured desktop name.
 */
public class ActivityStruct {
	private String title;

	private Class<? extends Activity> className;

	public ActivityStruct(String title, Class<? extends Activity> className) {
		this.title = title;
		this.className = className;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Class<? extends Activity> getClassName() {
		return className;
	}
}
