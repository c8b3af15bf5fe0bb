/*
 * Drives a pull-to-refresh list view with synthetic touch drags inside a Robolectric activity and
 * checks which refresh callbacks fire. newView builds the view in a fresh activity, sets its mode
 * and installs a listener that appends "down;" or "up;" to the calls buffer. drag feeds one
 * complete gesture. Each test then compares the buffer with the expected trace of callbacks.
 */
package com.handmark.pulltorefresh.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class PullToRefreshListViewTest {

    /**
     * Records callbacks in firing order. It starts empty in every test because JUnit makes a new
     * instance for each test method.
     */
    private final StringBuilder calls = new StringBuilder();

    private PullToRefreshListView newView(PullToRefreshBase.Mode mode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is placed as the activity's content, so touch dispatch reaches a view that
        // belongs to a window.
        PullToRefreshListView view = new RxhuiPullToRefreshListView(activity);
        activity.setContentView(view);
        view.setMode(mode);
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.append("down;");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.append("up;");
            }
        });
        return view;
    }

    /**
     * Builds one gesture: ACTION_DOWN at fromY, a move a quarter of the way, a move to toY, then
     * ACTION_UP, 10 ms apart and all at x=10. For drag(view, 10, 400) the moves land at 107.5 and
     * 400.
     */
    private static void drag(PullToRefreshListView view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) / 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void pullDownPastThresholdRefreshesUntilComplete() {
        PullToRefreshListView view = newView(PullToRefreshBase.Mode.BOTH);
        // A 390-pixel downward drag in BOTH mode is expected to pass the threshold and fire only
        // the pull-down callback.
        drag(view, 10, 400);
        assertEquals("down;", calls.toString());
        assertTrue(view.isRefreshing());

        // Finishing the refresh should both clear the refreshing flag and return the view's state
        // to RESET.
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());
        assertEquals(PullToRefreshBase.State.RESET, view.getState());
    }

    @Test
    public void disabledModeAndShortPullDoNotRefresh() {
        PullToRefreshListView disabled = newView(PullToRefreshBase.Mode.DISABLED);
        // DISABLED mode must ignore even the long drag.
        drag(disabled, 10, 400);
        PullToRefreshListView enabled = newView(PullToRefreshBase.Mode.PULL_FROM_START);
        // This is a 15-pixel drag (10 to 25), which is expected to stay under the refresh
        // threshold.
        drag(enabled, 10, 25);
        // Both views write to the same buffer, so an empty string shows that neither one fired.
        assertEquals("", calls.toString());
        assertFalse(enabled.isRefreshing());
    }

    @Test
    public void pullDownUtilForwardsOnlyPullDown() {
        PullToRefreshListView view = newView(PullToRefreshBase.Mode.BOTH);
        // This replaces the listener that newView installed, so "down;" and "up;" can no longer
        // appear; only the util's callback writes to the buffer.
        view.setOnRefreshListener(RxhuiPullDownToRefreshUtil.createOnRefreshListener(new RxhuiPullDownToRefreshUtil.IOnPullDownToRefresh() {
            @Override
            public void onPullDownToRefresh() {
                calls.append("util;");
            }
        }));
        drag(view, 10, 400);
        // The first refresh is completed so the second drag starts from a view that is no longer
        // refreshing.
        view.onRefreshComplete();
        // An upward drag from 400 to 10 in BOTH mode. The single "util;" in the expected trace
        // shows the util forwards nothing for the pull-up end.
        drag(view, 400, 10);
        assertEquals("util;", calls.toString());
    }
}
