package com.wellebex.winner.business.thirdwidget.pulllist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A paged list: pulling down past the first row asks the PagerListener for the previous page
 * (up), pulling up past the last row asks for the next page (down). A header shows the current
 * page number; while a page is loading further pulls are ignored until compeleteRefresh.
 */
public class PullToRefreshListView extends ListView {

    /** How far (px) the finger has to travel past the end of the list to turn the page. */
    private static final int PULL_DISTANCE = 80;

    private final TextView pageLabel;
    private PagerListener pageListener;
    private boolean refreshing;
    private boolean canUp = true;
    private boolean canDown = true;
    private float downY;
    private boolean tracking;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageLabel = new TextView(context);
        pageLabel.setGravity(Gravity.CENTER);
        addHeaderView(pageLabel, null, false);
    }

    public void setPageChangListener(PagerListener listener) {
        this.pageListener = listener;
    }

    /**
     * Shows page index (1-based); up and down say whether pulls towards the previous and the next
     * page are allowed.
     */
    public void setCurrentIndex(int index, boolean up, boolean down) {
        pageLabel.setText("第" + index + "页");
        canUp = up;
        canDown = down;
    }

    /** Ends the loading state started by a pull. */
    public void compeleteRefresh() {
        refreshing = false;
    }

    public void setselection(int position) {
        setSelection(position);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                tracking = true;
                break;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    pull(ev.getY() - downY);
                }
                tracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** A pull of distance dy (positive: finger moved down). */
    void pull(float dy) {
        if (refreshing || pageListener == null) {
            return;
        }
        if (dy > PULL_DISTANCE && canUp && isAtTop()) {
            refreshing = true;
            pageListener.up();
        } else if (-dy > PULL_DISTANCE && canDown && isAtBottom()) {
            refreshing = true;
            pageListener.down();
        }
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private boolean isAtBottom() {
        int count = getCount();
        return count == 0 || getLastVisiblePosition() >= count - 1;
    }
}
