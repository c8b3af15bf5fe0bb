/*
 * Tracks open activities by weak reference, oldest first. Creating or resuming a page removes any
 * earlier entry for it and then appends it, so each activity appears once and the newest one is
 * last.
 */
package com.wellebex.gmubase.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of open pages; the last resumed page is the current one.
 */
public class PageManager {

	private final List<WeakReference<Activity>> pages = new ArrayList<WeakReference<Activity>>();

	public synchronized void onPageCreated(Activity activity) {
		remove(activity);
		pages.add(new WeakReference<Activity>(activity));
	}

	/** Moves the page to the top of the stack. */
	public synchronized void onPageResumed(Activity activity) {
		onPageCreated(activity);
	}

	public synchronized void onPageDestroyed(Activity activity) {
		remove(activity);
	}

	private void remove(Activity activity) {
		// Walks backward so that removing an index does not skip the next entry; cleared
		// references are dropped here as well.
		for (int i = pages.size() - 1; i >= 0; i--) {
			Activity a = pages.get(i).get();
			if (a == null || a == activity) {
				pages.remove(i);
			}
		}
	}

	public synchronized Activity getCurrentActivity() {
		for (int i = pages.size() - 1; i >= 0; i--) {
			Activity a = pages.get(i).get();
			// Pages already finishing are passed over, so the page below them counts as current.
			if (a != null && !a.isFinishing()) {
				return a;
			}
		}
		return null;
	}

	public synchronized int getPageCount() {
		int count = 0;
		for (WeakReference<Activity> ref : pages) {
			if (ref.get() != null) {
				count++;
			}
		}
		return count;
	}
}
