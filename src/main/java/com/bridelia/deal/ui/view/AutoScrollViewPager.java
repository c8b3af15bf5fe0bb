/*
 * Pages forward on a main-thread timer. onResume schedules scrollTask, which moves one page ahead
 * with animation, wraps from the last page to the first, and reposts itself every INTERVAL ms
 * until onDestroy clears the running flag and removes pending posts.
 */
package com.bridelia.deal.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播的 ViewPager：onResume 开始每隔 INTERVAL 毫秒翻到下一页（末页后回到首页），onDestroy 停止
 */
public class AutoScrollViewPager extends ViewPager {
    public static final long INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // The flag check means a post already dequeued after onDestroy neither scrolls nor
            // reposts.
            if (!running) {
                return;
            }
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // With 3 pages the index goes 0→1→2→0. With zero or one page nothing scrolls, but
                // the task still reposts itself.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
        // Removing pending posts first keeps repeated onResume calls from queuing two chains that
        // would scroll twice per interval.
        handler.removeCallbacks(scrollTask);
        running = true;
        handler.postDelayed(scrollTask, INTERVAL);
    }

    public void onDestroy() {
        running = false;
        handler.removeCallbacks(scrollTask);
    }
}
