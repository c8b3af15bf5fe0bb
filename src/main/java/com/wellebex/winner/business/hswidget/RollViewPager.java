/*
 * Shows a strip of images given as URL or resource-id strings and advances it every 4000 ms.
 * startRoll installs the adapter on first use and posts a RollRunnable to rollHandler. The
 * runnable steps currentPage forward with wraparound and sends a message to that handler, while
 * PageChangeListener keeps currentPage and the NoticeNum indicator in step with swipes. Touches on
 * a page pause the timer, report short taps through OnPagerClickCallback and restart the timer on
 * release. dispatchTouchEvent decides for each gesture whether it stays here or a vertical drag
 * goes to the parent.
 */
package com.wellebex.winner.business.hswidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wellebex.winner.business.R;

/**
 * 自动滚动的图片列表
 */
public class RollViewPager extends ViewPager {
    /**
     * viewpager显示的数据
     */
    private String[] pageUrls;

    /**
     * viewpager适配器
     */
    private PagerAdapter adapter;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 点击回调
     */
    private OnPagerClickCallback clickCallback;

    /**
     * 当前页
     */
    int currentPage;

    private String TAG = "RollViewPager";

    private NoticeNum noticeNum;

    PointF pressPoint = new PointF();

    PointF movePoint = new PointF();

    private float downY;

    private float downX;

    /**
     * 1 while the gesture direction is still open, 0 once a mostly vertical drag has been handed
     * to the parent; reset to 1 on each press.
     */
    private int interceptState = 1;

    private long pressTime = 0;

    private Handler rollHandler = new RollViewPagerHandler(this);

    /**
     * Set only by the first startRoll; resetAdapter leaves it unchanged.
     */
    private boolean adapterSet = false;

    RollRunnable rollTask;

    TouchListener touchListener;

    /**
     * This constructor and the next leave rollTask and touchListener unset, so init must run
     * before startRoll or before any pages are built.
     */
    public RollViewPager(Context context) {
        super(context);
        this.context = context;
    }


    public RollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RollViewPager(Context context, NoticeNum noticeNum, OnPagerClickCallback clickCallback) {
        super(context);
        this.context = context;
        this.noticeNum = noticeNum;
        this.clickCallback = clickCallback;
        rollTask = new RollRunnable();
        touchListener = new TouchListener();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claim the gesture until its direction is known, so a scrolling parent cannot
                // take a horizontal swipe.
                getParent().requestDisallowInterceptTouchEvent(true);
                interceptState = 1;
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (interceptState == 1) {
                    float xMove = Math.abs(x - downX);
                    float yMove = Math.abs(y - downY);
                    // While the state is still 1, each move re-checks: dx 10 and dy 30 hand the
                    // rest of the gesture to the parent and set 0, while 20 and 20 keeps it here
                    // and checks again on the next move.
                    if (xMove < yMove) {
                        interceptState = 0;
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release the parent and restart the 4000 ms countdown that a touch on a page
                // cancelled.
                getParent().requestDisallowInterceptTouchEvent(false);
                startRoll();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Replaces the data and callbacks and builds a fresh rollTask and touchListener. The adapter
     * is refreshed only if startRoll already created one, and the pager and indicator are reset to
     * page 0.
     */
    public void init(String[] pageUrls, NoticeNum noticeNum, OnPagerClickCallback clickCallback) {
        this.noticeNum = noticeNum;
        this.pageUrls = pageUrls;
        this.clickCallback = clickCallback;
        rollTask = new RollRunnable();
        touchListener = new TouchListener();
        if (adapter != null) {
            notifyDataChange();
        }
        setCurrentItem(0, true);
        noticeNum.select(0);
    }

    /**
     * Needs the adapter to exist, which holds only after startRoll or resetAdapter.
     */
    public void notifyDataChange() {
        adapter.notifyDataSetChanged();
    }

    public void setNoticeNum(NoticeNum noticeNum) {
        this.noticeNum = noticeNum;
    }

    public boolean isHasSetAdapter() {
        return adapterSet;
    }


    /**
     * The first call installs the adapter and page listener. Each call replaces any pending roll
     * step with one posted 4000 ms later.
     */
    public void startRoll() {
        if (!adapterSet) {
            adapterSet = true;
            setOnPageChangeListener(new PageChangeListener());
            adapter = new RollPagerAdapter();
            setAdapter(adapter);
        }
        rollHandler.removeCallbacks(rollTask);
        rollHandler.postDelayed(rollTask, 4000);
    }


    /**
     * Clears every pending rollTask and any message RollRunnable has sent but that has not yet
     * been handled.
     */
    public void stopRoll() {
        rollHandler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onDetachedFromWindow() {
        // rollHandler holds this view, so queued steps are dropped before the view leaves the
        // window.
        rollHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void resetAdapter() {
        adapter = new RollPagerAdapter();
        setAdapter(adapter);
        setOnPageChangeListener(new PageChangeListener());
    }


    final class PageChangeListener implements OnPageChangeListener {

        /**
         * Keeps currentPage on the visible page so that RollRunnable advances from wherever the
         * user swiped to.
         */
        public final void onPageSelected(int position) {
            currentPage = position;
            noticeNum.select(currentPage);
        }

        public final void onPageScrollStateChanged(int state) {

        }

        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    }

    /**
     * Installed on each page view; returning true makes the page keep the rest of the gesture
     * after ACTION_DOWN.
     */
    public final class TouchListener implements OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        public final boolean onTouch(View v, MotionEvent event) {
            movePoint.x = event.getX();
            movePoint.y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressTime = System.currentTimeMillis();
                    // Rolling pauses for the whole press, and ACTION_UP restarts it.
                    rollHandler.removeCallbacksAndMessages(null);
                    pressPoint.x = event.getX();
                    pressPoint.y = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    pressPoint.x = event.getX();
                    pressPoint.y = event.getY();
                    // A release within 500 ms of the press counts as a tap: at 300 ms currentPage
                    // is reported, at 600 ms it is not.
                    if (System.currentTimeMillis() - pressTime <= 500 && pressPoint.x == movePoint.x) {
                        clickCallback.onPagerClick(currentPage);
                    }
                    // startRoll removes before posting, so this call and the one from
                    // dispatchTouchEvent leave a single pending step.
                    startRoll();
                    break;
                case MotionEvent.ACTION_MOVE:
                    rollHandler.removeCallbacks(rollTask);
                    break;
            }
            return true;
        }
    }

    public final class RollRunnable implements Runnable {

        public final void run() {
            // Wraps back to the first page: with 3 urls, page 2 becomes 0. The message then goes
            // to rollHandler for handling.
            currentPage = (currentPage + 1) % pageUrls.length;
            rollHandler.obtainMessage().sendToTarget();
        }
    }

    final class RollPagerAdapter extends PagerAdapter {

        public final int getCount() {
            return pageUrls == null ? 0 : pageUrls.length;
        }

        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public final Object instantiateItem(ViewGroup container, int position) {
            View pageView = View.inflate(context, R.layout.viewpager_item, null);
            pageView.setOnTouchListener(touchListener);
            ImageView image = (ImageView) pageView.findViewById(R.id.image);
            // 数据为数字时按资源id加载，否则按地址加载
            try {
                // Entries that parse as integers, such as "123", load as resource ids; anything
                // else throws and is loaded as a URL string instead.
                int resId = Integer.valueOf(pageUrls[position]);
                Glide.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            } catch (Exception e) {
                Glide.with(context).load(pageUrls[position]).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            }
            container.addView(pageView);
            return pageView;
        }

        public final void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        public final Parcelable saveState() {
            // Null means no pager state is saved, so nothing is restored.
            return null;
        }

        public final void startUpdate(ViewGroup container) {

        }

        public final void restoreState(Parcelable state, ClassLoader loader) {

        }

        public final void finishUpdate(ViewGroup container) {

        }
    }

    public interface OnPagerClickCallback {
        void onPagerClick(int position);
    }


}
