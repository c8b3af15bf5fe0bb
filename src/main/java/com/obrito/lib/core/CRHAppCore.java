/*
 * Keeps the application context and a main-thread Handler in static fields for app-wide use.
 * setApplication must run first: until then get returns null.
 */
package com.obrito.lib.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obrito.lib.core.uti.ActivityLifecycleCallbacks;
import com.obrito.lib.core.uti.SettingProperties;

/**
 * 核心类，
 */
public class CRHAppCore {

    private static Context mApplication;
    /**
     * Bound to the main looper when the class loads, so runUIThread can be called from any thread
     * and its runnables still run on the UI thread.
     */
    private static Handler mUIHandler = new Handler(Looper.getMainLooper());

    public static void setApplication(Context context) {
        mApplication = context;
        // Also initialises SettingProperties with the package name and registers the shared
        // lifecycle callbacks on the Application.
        SettingProperties.init(context.getPackageName());
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks.getInstance());
    }

    public static Context get() {
        return mApplication;
    }

    public static void runUIThread(Runnable runnable, int delayMillis) {
        mUIHandler.postDelayed(runnable, delayMillis);
    }

    public static void runUIThread(Runnable runnable) {
        mUIHandler.post(runnable);
    }

}
