package com.wellebex.winner.business.utils.viewprotect;

/**
 * Guards buttons against repeated taps.
 */
public class ViewProtectUtils {

    /** Taps of the same view closer together than this count as one. */
    private static final long MIN_CLICK_INTERVAL = 500;

    private static int lastViewId;
    private static long lastClickTime;

    /**
     * True when the view with this id was tapped less than 500 ms ago; a tap on another view is
     * never a double click.
     */
    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = System.currentTimeMillis();
        boolean fast = viewId == lastViewId && now - lastClickTime < MIN_CLICK_INTERVAL;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }
}
