/*
 * Inactivity timer that locks the trading account once a configured period passes. onStart records
 * an end time on the elapsed-real-time clock and starts a handler loop that re-checks about once
 * per second. When the end time is reached, onFinish sets the static gotoLock flag and calls
 * lockAccount on the trade configuration. Calling onStart again restarts the full period, and
 * jumpLockActivity separately schedules a forward to screen "5-1" three seconds later.
 */
package com.wellebex.winner.business.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.common.utils.ForwardUtils;

public class MyCount {
    private static final int MSG = 1;
    private static final int MSG_JUMP_LOCK_ACTIVITY = 2;
    public static boolean gotoLock = false;
    private static MyCount myCount;
    long mCountdownInterval;
    long mStopTimeInFuture;
    private long mMillisInFuture;
    /**
     * Each message recomputes the remaining time instead of counting ticks, so late delivery does
     * not stretch the period. With 600 ms left and a 1000 ms interval, the next check waits only
     * 600 ms and then finishes.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            synchronized (MyCount.this) {

                if (msg.what == MSG_JUMP_LOCK_ACTIVITY) {
                    Activity ac = HsActivityManager.getInstance().getTopActivity();
                    if (ac != null) {
                        ForwardUtils.forward(ac, "5-1");
                    }
                    return;
                }
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < mCountdownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    sendMessageDelayed(obtainMessage(MSG), mCountdownInterval);
                }
            }
        }
    };

    private MyCount(long mMillisInFuture, long mCountdownInterval) {

        this.mMillisInFuture = mMillisInFuture;
        this.mCountdownInterval = mCountdownInterval;
    }

    /**
     * Double-checked lazy creation reads "trade_timeinterval" as the period, added directly to
     * elapsedRealtime milliseconds, and fixes the check interval at 1000 ms. The setting is read
     * only here, so a changed value takes effect after clean discards the instance.
     */
    public static MyCount getInstance() {
        if (myCount == null) {
            synchronized (MyCount.class) {
                if (myCount == null) {
                    myCount = new MyCount(HsConfiguration.getInstance().getParamConfig().getConfigInt("trade_timeinterval"), 1000);
                }
            }
        }
        return myCount;
    }

    public final synchronized void onStart() {
        // Clears any pending check first, so a restart does not leave two loops running.
        cleanHandler();
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
    }

    public void onFinish() {
        gotoLock = true;
        cleanHandler();
        if (HsConfiguration.getInstance().getTradeConfig() != null) {
            HsConfiguration.getInstance().getTradeConfig().lockAccount();
        }
    }

    public final synchronized void clean() {
        cleanHandler();
        // Later getInstance calls build a new timer, while this object's handler is left with no
        // queued messages.
        myCount = null;
    }

    private void cleanHandler() {
        mHandler.removeMessages(MSG);
        mHandler.removeMessages(MSG_JUMP_LOCK_ACTIVITY);
    }

    public final synchronized void jumpLockActivity() {
        mHandler.removeMessages(MSG_JUMP_LOCK_ACTIVITY);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_JUMP_LOCK_ACTIVITY), 3000);
    }
}
