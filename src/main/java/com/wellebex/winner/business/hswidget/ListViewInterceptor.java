/*
 * A ListView that lets the user drag a row by its handle view and drop it at another position. On
 * a DOWN inside a row's handle, onInterceptTouchEvent copies the row into a bitmap, shows it in a
 * floating window through WindowManager and records the start position. onTouchEvent then moves
 * that image with the finger, reports the row under it, scrolls the list when the finger is near
 * the top or bottom, and on UP or CANCEL removes the image and calls DropListener.drop(from, to).
 * Drag mode needs a DropListener, and clearDragState removes the floating image both before a new
 * drag and after a drop.
 */
package com.wellebex.winner.business.hswidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;

public class ListViewInterceptor extends ListView {

    /**
     * Drop Listener interface
     */
    public interface DropListener {
        /**
         * The user dropped the item
         *
         * @param from the original listView item position
         * @param to the position the item was dropped at
         */
        void drop(int from, int to);
    }

    /**
     * drag is called with the previously reported position and the new one, so consecutive calls
     * chain, for example 2→3 then 3→4. It fires only when the row under the finger changes, or on
     * a DOWN that reaches onTouchEvent.
     */
    public interface OnDragListener {
        /**
         * 在拖动的时候回调
         * @param from 拖动的开始位置
         * @param to   当前拖动到的位置
         */
        void drag(int from, int to);
    }

    private WindowManager windowManager;

    /**
     * Shared scratch rectangle. It holds the handle bounds during the DOWN hit test, then
     * getItemPosition and getDrawingRect overwrite it, so its contents matter only right after
     * each write.
     */
    private Rect dragRect = new Rect();  //记录movingView移动的上下左右边界
    private Bitmap dragBitmap;
    private ImageView dragView;
    private DropListener dropListener;
    private OnDragListener dragListener;
    private WindowManager.LayoutParams dragLayoutParams;
    private int dragOffset = 0;
    /**
     * Added to the dragged image's top edge before the row lookup, so the row chosen is the one 32
     * px below that edge, not the one right at the boundary.
     */
    private int hotZoneOffset = 32;//识别选定位置的一点偏差区域，防止如果手指触点在两个位置边界的附近的误差
    private int scrollPadding = 64;
    private int scrollStep = 128;

    /**
     * Keeps the point where the row was grabbed under the finger: the image top is always y -
     * touchOffsetY.
     */
    private int touchOffsetY; //拖动children距离手指的Y方向距离
    /**
     * Raw screen Y minus list Y at DOWN; adding it turns a list coordinate into the screen
     * coordinate the floating window needs.
     */
    private int rawOffsetY;//window和窗口的偏差
    private int lastDragPosition;       // 上一次回调的拖动位置
    private int dragPosition;       //记录当前拖动项的位置
    private int dragSourcePosition; //开始拖动的位置
    private int topOffset;//距父容器的距离

    /**
     * Auto-scroll zones: a finger above upperBound scrolls up, and a finger below lowerBound
     * scrolls down.
     */
    private int upperBound;         //上面扔掉的界限
    private int lowerBound;         //下面扔掉的界限
    private int listHeight;
    private int extraOffset = 0;
    private int screenHeight = 0;
    /**
     * The platform's scaled touch slop, used at DOWN to widen the zones so a drag that starts near
     * an edge does not scroll at once.
     */
    private final int touchSlop;
    private ViewGroup dragItemView;

    public ListViewInterceptor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Only this constructor sets topOffset (47 dp). The three-argument constructor
     * leaves it 0.
     */
    public ListViewInterceptor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        topOffset = Tools.dpToPx(47.0F);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Drag mode runs only while a listener is set and a floating image exists. Otherwise the
        // list scrolls normally, and returning true below consumes every event of the drag so the
        // list does not also scroll itself.
        if (dropListener != null && dragView != null) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    Rect r = dragRect;
                    dragView.getDrawingRect(r);
                    // The image is removed before the drop callback, so the callee can rebuild
                    // rows without the snapshot still on screen. dragPosition still holds the last
                    // row found.
                    clearDragState();
                    // The range check is against the current item count, so drop fires only with a
                    // position the adapter still has.
                    if (dropListener != null && dragPosition >= 0 && dragPosition < getCount()) {
                        dropListener.drop(dragSourcePosition, dragPosition);
                    }
                    break;

                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    int x = (int) ev.getX();
                    int y = (int) ev.getY();

                    dragLayoutParams.alpha = 1.0f;
                    // Example: finger at list y 300, touchOffsetY 20 and rawOffsetY 200 put the
                    // image top at screen y 480.
                    dragLayoutParams.y = y - touchOffsetY + rawOffsetY;

                    // Example: with topBound 200, a 1920 px screen and 44 dp = 132 px, bottomBound
                    // is 1588. The image moves only while its top is strictly between the two, and
                    // outside that range it stays where it was last placed.
                    int topBound = topOffset + Tools.getStatusBarHeight();//上边界所对应的状态栏高度
                    int bottomBound = screenHeight - dip2px(getContext(), 44) - topBound;//下边界的位置

                    if (dragLayoutParams.y > topBound && dragLayoutParams.y < bottomBound)
                        windowManager.updateViewLayout(dragView, dragLayoutParams);

                    // 获取底层位置的item
                    int pos = getItemPosition(y - touchOffsetY + hotZoneOffset);
                    if (pos >= 0) {
                        // lastDragPosition starts at the source row, so the first call is (source,
                        // pos).
                        if (action == MotionEvent.ACTION_DOWN || pos != dragPosition) {
                            dragPosition = pos;
                            int tempPosition = dragPosition;
                            if (dragListener != null) {
                                dragListener.drag(lastDragPosition, tempPosition);
                                lastDragPosition = tempPosition;
                            }
                            getAdapter();
                        }
                        //根据手指位置觉得ListView是否可以往上和下滚动

                        if (y>=listHeight/3) {
                            // At DOWN the zones start at min(y - slop, h/3) and max(y + slop,
                            // 2h/3). Once the finger reaches h/3 or below, upperBound snaps to
                            // h/3, and once it reaches 2h/3 or above, lowerBound snaps to 2h/3.
                            // Example: h 900, DOWN at y 100, slop 24 gives upperBound 76, which
                            // becomes 300 after the finger reaches 300.
                            upperBound = listHeight / 3;
                        }
                        if (y<=listHeight*2/3) {
                            lowerBound = listHeight * 2 / 3;
                        }

                        int speed = 0;

                        // Example with h 900 and lowerBound 600: y above 750 gives speed 16, and y
                        // from 601 to 750 gives 4. With upperBound 300, y below 150 gives -16, and
                        // y from 150 to 299 gives -4.
                        if (y > lowerBound) {
                            //向下滑动的速度（手指越下，速度越快）
                            if (y > (lowerBound + listHeight) / 2) {
                                speed = 16;
                            } else {
                                speed = 4;
                            }
                        } else if (y < upperBound) {
                            //向上滑动的速度（手指越靠近上面，速度越快）
                            if (y < upperBound / 2) {
                                speed = -16;
                            } else {
                                speed = -4;
                            }
                        }

                        if (speed != 0) {
                            // The reference row is the one at the list's mid-height. If that point
                            // is a divider, the point one divider plus 64 px lower is tried.
                            int ref = pointToPosition(0, listHeight / 2);
                            if (ref == AdapterView.INVALID_POSITION) {
                                //ListView还没有一个item可见
                                ref = pointToPosition(0, listHeight / 2 + getDividerHeight() + 64);
                            }
                            View v = getChildAt(ref - getFirstVisiblePosition());
                            if (v != null) {
                                int top = v.getTop();
                                // Keeps the reference row but shifts its top by speed pixels, so a
                                // positive speed moves the content up and shows later rows.
                                // Scrolling happens once per touch event, not on a timer.
                                setSelectionFromTop(ref, top - speed);
                            }
                        }
                    }
                    break;
            }
            return true;
        }

        return super.onTouchEvent(ev);
    }

    // 按子项的点击区域找到纵坐标所在的位置，超出顶部时视为第一项
    private int getItemPosition(int y) {
        Rect frame = dragRect;
        int position = -1;
        // Walks from the last visible child upward and uses each child's hit rect; only y is
        // tested, at x 0. y below the last child or on a divider leaves -1.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            getChildAt(i).getHitRect(frame);
            if (frame.contains(0, y)) {
                position = i + getFirstVisiblePosition();
                break;
            }
        }
        // A point above the list's top counts as the first row, so a drag past the top can still
        // drop at position 0.
        if (y < 0) {
            position = 0;
        }
        return position;
    }

    //初始化初始化拖动需要的view
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only DOWN is examined here; every other action, and a DOWN that starts no drag, goes to
        // the normal ListView intercept.
        if (dropListener != null) {
            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // A DOWN on a divider or below the last row gives INVALID_POSITION and starts
                    // no drag.
                    int itemnum = pointToPosition(x, y);
                    if (itemnum == AdapterView.INVALID_POSITION)
                        break;

                    //得到所点的Item的view
                    dragItemView = (ViewGroup) getChildAt(itemnum - getFirstVisiblePosition());
                    //手指离开体边的距离
                    touchOffsetY = y - dragItemView.getTop();
                    //view到屏幕的距离
                    rawOffsetY = ((int) event.getRawY() - y);
                    // Each row layout must contain a view with id dragId; its visibility and
                    // bounds decide whether a drag can start.
                    View dragHandler = dragItemView.findViewById(R.id.dragId);
                    //处于隐藏防止，没有移动范围
                    if (dragHandler.getVisibility() != VISIBLE) return super.onInterceptTouchEvent(event);
                    // The handle bounds are in its parent's coordinates, and only x is compared
                    // with them, so any y inside the row counts.
                    dragRect.left = dragHandler.getLeft();
                    dragRect.right = dragHandler.getRight();
                    dragRect.top = dragHandler.getTop();
                    dragRect.bottom = dragHandler.getBottom();

                    //当且进按下才能唤出放置模块
                    if (dragRect.left >= x || x >= dragRect.right) {
                        // A DOWN outside the handle column, for example at x 900 with a handle
                        // spanning 900 to 1000 (bounds are exclusive), clears dragView so
                        // onTouchEvent treats the gesture as a normal list touch.
                        dragView = null;
                        break;
                    }

                    // The drawing cache must be on for getDrawingCache to return the row's
                    // rendering that is copied next.
                    dragItemView.setDrawingCacheEnabled(true);
                    // Create a copy of the drawing cache so that it does not get recycled
                    // by the framework when the list tries to clean up memory
                    Bitmap bitmap = Bitmap.createBitmap(dragItemView.getDrawingCache());

                    // Must run before dragBitmap is set to the new copy, because it recycles
                    // whatever dragBitmap holds at that moment.
                    clearDragState();

                    dragLayoutParams = new WindowManager.LayoutParams();
                    dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    dragLayoutParams.y = y - touchOffsetY + rawOffsetY;//现在view的位置，在屏幕上
                    dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    // Not touchable, so touches pass through the floating image to the list
                    // beneath, which keeps receiving MOVE and UP. Layout-in-screen makes y a
                    // screen coordinate.
                    dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                    dragLayoutParams.format = PixelFormat.TRANSLUCENT;
                    dragLayoutParams.windowAnimations = 0;
                    dragLayoutParams.alpha = 1.0f;

                    ImageView img = new ImageView(getContext());
                    img.setBackgroundResource(R.drawable.s_round_bord);
                    img.setImageBitmap(bitmap);

                    dragBitmap = bitmap;

                    // "window" is the value of Context.WINDOW_SERVICE.
                    windowManager = (WindowManager) getContext().getSystemService("window");
                    windowManager.addView(img, dragLayoutParams);
                    dragView = img;

                    dragPosition = itemnum;
                    dragSourcePosition = dragPosition;
                    lastDragPosition = dragPosition;
                    // Both heights are captured at DOWN and used for the rest of this drag.
                    listHeight = getHeight();
                    screenHeight = getResources().getDisplayMetrics().heightPixels;
                    int touchSlop = this.touchSlop;
                    upperBound = Math.min(y - touchSlop, listHeight / 3);
                    lowerBound = Math.max(y + touchSlop, listHeight * 2 / 3);
                    // Returning false lets the DOWN still reach the row under the finger.
                    return false;
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    private void clearDragState() {
        if (dragView != null) {
            // The image is taken out of the window and its drawable cleared before the bitmap is
            // recycled, so nothing draws a recycled bitmap.
            WindowManager wm = (WindowManager) getContext().getSystemService("window");
            wm.removeView(dragView);
            dragView.setImageDrawable(null);
            dragView = null;
        }
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    public void setOnDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * 根据手机的分辨率从dp单位转成为px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 10 dp at density 1.75 is 17.5, plus 0.5 gives 18.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从px(像素)转成为dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The inverse rounding: 18 px at density 1.75 is about 10.29, plus 0.5 truncates to 10.
        return (int) (pxValue / scale + 0.5f);
    }

}
