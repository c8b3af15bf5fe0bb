// Stand-in for the TalkingData statistics wrapper (com.hundusn.statistic): analytics can't be had
// here, so events are only written to the log.
package com.hundusn.statistic;

import android.content.Context;
import android.util.Log;

public class TDBaseTools {
    private static final String TAG = "TDBaseTools";

    public static void TDInit(Context context, boolean needCrashReport, boolean isHtzq) {
        Log.d(TAG, "init crashReport=" + needCrashReport + " htzq=" + isHtzq);
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }

    public static void onPageStart(Context context, String pageId) {
        Log.d(TAG, "page start " + pageId);
    }

    public static void onPageEnd(Context context, String pageId) {
        Log.d(TAG, "page end " + pageId);
    }
}
