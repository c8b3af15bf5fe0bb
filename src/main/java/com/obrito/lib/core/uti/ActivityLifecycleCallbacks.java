/*
 * Tracks live activities in creation order: each is added when created and dropped when destroyed.
 * getTopActivity therefore returns the most recently created activity still alive, which is not
 * necessarily the one in front.
 */
package com.obrito.lib.core.uti;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the started activities in order, so the library can reach the top one.
 */
public class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * One shared instance, so every caller reads the same list.
     */
    private static final ActivityLifecycleCallbacks instance = new ActivityLifecycleCallbacks();
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityLifecycleCallbacks getInstance() {
        return instance;
    }

    public Activity getTopActivity() {
        // Returns null when no activity is alive.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Prevents a duplicate entry if the same activity is reported as created twice.
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }
}
