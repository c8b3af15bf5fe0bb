/*
 * Tracks open activities in a list held by one shared instance. onCreate sets the instance when
 * this class is the manifest application. Otherwise getInstance creates a plain object without a
 * base context, and getAppContext falls back to other context sources.
 */
package com.bridelia.event;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bridelia.stockscontest.base.MyApplication;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动模块的应用对象：记录打开的 Activity。
 * 不是清单中的 Application 时按需创建，上下文取自 MyApplication，没有时取清单中的 WinnerApplication。
 */
public class MainApplication extends Application {
    private static MainApplication instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Synchronized so concurrent first calls create a single object. A later framework onCreate
     * replaces it with the real application instance.
     */
    public static synchronized MainApplication getInstance() {
        if (instance == null) {
            instance = new MainApplication();
        }
        return instance;
    }

    public Context getAppContext() {
        // getBaseContext is null for an instance made with new, because no base context was ever
        // attached. getApplicationContext is used only when one exists.
        return getBaseContext() != null ? getApplicationContext()
                : MyApplication.mContext != null ? MyApplication.mContext : WinnerApplication.getInstance();
    }

    public void addActivity(Activity activity) {
        // An activity already in the list is ignored, so it holds no duplicates.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Activity> getActivities() {
        return activities;
    }
}
