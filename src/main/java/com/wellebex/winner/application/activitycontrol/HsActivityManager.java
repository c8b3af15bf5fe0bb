/*
 * Records open activities in a list so the whole stack can be finished together. Activities are
 * added and removed by callers. The singleton is created without locking.
 */
package com.wellebex.winner.application.activitycontrol;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class HsActivityManager {
	private List<Activity> mHistoryActivitys;
	private static HsActivityManager mInstance;

	private HsActivityManager() {
		mHistoryActivitys = new ArrayList<Activity>();
	}
	
	public static HsActivityManager getInstance(){
		if(mInstance==null){
			mInstance = new HsActivityManager();
		}
		return mInstance;
	}

	public void addActivityToHistory(Activity abstractActivity) {
		mHistoryActivitys.add(abstractActivity);
	}

	public int size() {
		return mHistoryActivitys == null ? 0 : mHistoryActivitys.size();
	}

	public void finishAllActivity(boolean isHsMainActivityFlag) {
		int size = mHistoryActivitys.size();
		// Runs from the end, so the newest activity finishes first. finish() does not remove
		// entries here; the list shrinks only through removeActivityFromHistory.
		for (int i = size-1; i >= 0; i--) {
			mHistoryActivitys.get(i).finish();
		}
	}

	public void removeActivityFromHistory(Activity abstractActivity) {
		mHistoryActivitys.remove(abstractActivity);
	}
}
