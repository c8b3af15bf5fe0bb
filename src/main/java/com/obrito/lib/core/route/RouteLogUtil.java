package com.obrito.lib.core.route;

import android.util.Log;

/**
 * Log output of the route bus under one tag.
 */
class RouteLogUtil {
    private static final String TAG = "CRHRoute";

    static void d(String msg) {
        Log.d(TAG, msg);
    }

    static void e(String msg) {
        Log.e(TAG, msg);
    }
}
