/*
 * A ListView that turns vertical drags and D-pad up and down presses into next-page and
 * previous-page callbacks while moveEnabled is true. It also reports, when scrolling goes idle,
 * the item count and the last visible position. Every constructor installs the touch, key and
 * scroll listeners, and the touch and key listeners never consume events, so normal list
 * scrolling, clicks and focus movement still happen. moveDown records which way the first visible
 * position last moved.
 */
package com.wellebex.winner.business.hswidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class MovePageListView extends ListView {

    /**
     * moveNext fires on an upward drag (finger moving toward the top) or DPAD_DOWN; movePrevious
     * fires on a downward drag or DPAD_UP; moveStop fires when scrolling becomes idle.
     */
    public interface OnPageMovedListener {
        void moveNext();

        void movePrevious();

        void moveStop(int itemCount, int lastVisibleItem);
    }

    int touchStartY;
    int lastTouchY;
    /**
     * A move step must exceed this many pixels before a callback fires; smaller steps build up in
     * lastTouchY.
     */
    protected short moveThreshold = 20;
    int scrollOffset = 0;
    /**
     * Public and read by all three listeners; while it is false no callback fires, though the
     * scroll listener still updates moveDown.
     */
    public boolean moveEnabled = false;
    protected OnPageMovedListener pageMovedListener;
    /**
     * Starts true, so a list that has not scrolled reports downward movement.
     */
    boolean moveDown;

    public MovePageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Field initializers run as soon as super returns, so touchListener and the others are
        // already built here. An outside call to setOnScrollListener would replace scrollListener
        // and stop moveStop and moveDown updates.
        setOnTouchListener(touchListener);
        setOnKeyListener(keyListener);
        setOnScrollListener(scrollListener);
        moveDown = true;
    }

    public MovePageListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnTouchListener(touchListener);
        setOnKeyListener(keyListener);
        setOnScrollListener(scrollListener);
        moveDown = true;
    }

    public MovePageListView(Context context) {
        super(context);

        setOnTouchListener(touchListener);
        setOnKeyListener(keyListener);
        setOnScrollListener(scrollListener);
        moveDown = true;
    }

    private OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!moveEnabled) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = (int) event.getY();
                    lastTouchY = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example from touchStartY 500: y 495 gives move 5 and lastTouchY 5, y 490
                    // gives move 15 and lastTouchY 15, and y 485 gives move 30, which passes the
                    // threshold.
                    int move = touchStartY - (int) event.getY() + lastTouchY;
                    lastTouchY += touchStartY - (int) event.getY();
                    if (Math.abs(move) > moveThreshold) {
                        scrollOffset += move;
                        scrollBy(0, move);
                        // Once past the threshold, exactly one of the two callbacks fires, because
                        // the offset is always non-zero here. scrollBy(-scrollOffset) undoes the
                        // nudge, so the list's scroll position ends where it started.
                        if (scrollOffset > 0) {
                            if (pageMovedListener != null) {
                                pageMovedListener.moveNext();
                            }
                            scrollBy(0, -scrollOffset);
                            scrollOffset = 0;
                            lastTouchY = 0;
                        }
                        if (scrollOffset < 0) {
                            if (pageMovedListener != null) {
                                pageMovedListener.movePrevious();
                            }
                            scrollBy(0, -scrollOffset);
                            scrollOffset = 0;
                            lastTouchY = 0;
                        }
                        // The new baseline makes the next step measure from this point; lastTouchY
                        // was already cleared by whichever branch ran.
                        touchStartY = (int) event.getY();
                    }
                    break;
            }
            // Returning false lets ListView's own touch handling run as well.
            return false;
        }
    };

    private OnKeyListener keyListener = new OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down is handled, so each press or auto-repeat fires once, and the false
            // return leaves D-pad focus movement to the list.
            if (!moveEnabled || event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (pageMovedListener != null) {
                        pageMovedListener.moveNext();
                    }
                    // Clears any touch step in progress, so a following drag starts counting from
                    // zero.
                    scrollBy(0, -scrollOffset);
                    scrollOffset = 0;
                    lastTouchY = 0;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (pageMovedListener != null) {
                        pageMovedListener.movePrevious();
                    }
                    scrollBy(0, -scrollOffset);
                    scrollOffset = 0;
                    lastTouchY = 0;
                    break;
            }
            return false;
        }
    };

    protected OnScrollListener scrollListener = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    if (moveEnabled && pageMovedListener != null) {
                        // Example: 50 items with the last visible position 49 means the end of the
                        // list is on screen.
                        pageMovedListener.moveStop(view.getCount(), view.getLastVisiblePosition());
                    }
                    break;
            }
        }

        // Both positions start at -1, so the first onScroll call (-1 to 0) sets moveDown to true.
        int firstItem = -1;
        int preFirstItem = -1;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            preFirstItem = firstItem;
            firstItem = view.getFirstVisiblePosition();

            // Compares first visible positions across consecutive calls: 3 to 5 sets true, 5 to 4
            // sets false, and 4 to 4 leaves moveDown unchanged.
            if (preFirstItem > firstItem) {
                moveDown = false;
            } else if (preFirstItem < firstItem) {
                moveDown = true;
            }
        }
    };

    public boolean isMoveDown() {
        return moveDown;
    }

    public void setOnPageMovedListener(OnPageMovedListener onPageMovedListener) {
        pageMovedListener = onPageMovedListener;
    }
}
