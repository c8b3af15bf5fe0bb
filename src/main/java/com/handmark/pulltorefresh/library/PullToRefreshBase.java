/*
 * Stacks a header label, the refreshable view and a footer label vertically, and turns vertical
 * drags into refresh states. onInterceptTouchEvent watches for a move past the touch slop while
 * the subclass reports the content at an allowed edge. onTouchEvent then tracks the pull distance
 * and switches between PULL_TO_REFRESH and RELEASE_TO_REFRESH. Lifting the finger in the release
 * state enters REFRESHING and calls the refresh listener. mCurrentMode holds which end is pulled,
 * and so picks the label, the listener method and the sign of the distance; the refresh lasts
 * until onRefreshComplete resets the state.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical container around a refreshable view. Dragging down at the top of the content (or up at
 * its end) past a threshold starts a refresh, which the owner ends with onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which pulls may start a refresh.
     */
    public enum Mode {
        /**
         * MANUAL_REFRESH_ONLY rejects drags yet still counts as showing the footer.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        /**
         * Aliases that name the same constants, so PULL_DOWN_TO_REFRESH == PULL_FROM_START.
         */
        public static Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
        public static Mode PULL_UP_TO_REFRESH = PULL_FROM_END;

        boolean permitsPullToRefresh() {
            return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public enum State {
        /**
         * REFRESHING comes from a finished drag and calls the listener; MANUAL_REFRESHING comes
         * from setRefreshing and does not.
         */
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    private final T mRefreshableView;
    private final TextView mHeaderLayout;
    private final TextView mFooterLayout;
    private final LoadingLayoutProxy mLoadingLayoutProxy;
    private final int mTouchSlop;
    /**
     * mMode is the allowed set of pulls; mCurrentMode is the single end in use and is never BOTH.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private boolean mIsBeingDragged;
    /**
     * Y of the touch-down that began the gesture; the pull distance is measured from it.
     */
    private float mInitialMotionY;
    /**
     * Latest Y; moved when a drag starts and on each move while dragging.
     */
    private float mLastMotionY;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private OnPullEventListener<T> mOnPullEventListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLayout = createLoadingView(context);
        mFooterLayout = createLoadingView(context);
        mLoadingLayoutProxy = new LoadingLayoutProxy(mHeaderLayout, mFooterLayout);
        // Runs inside the base constructor after both labels exist, so fields a subclass
        // initializes itself are still unset when this hook runs.
        mRefreshableView = createRefreshableView(context, attrs);
        addViewInternal(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 makes the refreshable view fill whatever space the two
        // labels leave.
        addViewInternal(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addViewInternal(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView createLoadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(View.GONE);
        return view;
    }

    protected final void addViewInternal(View child, LayoutParams params) {
        // Goes straight to LinearLayout, past the override below that sends children into the
        // refreshable view.
        super.addView(child, -1, params);
    }

    /**
     * Children declared inside this view in XML go into the refreshable view when it is a group.
     */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // XML children inflated into this layout come through here too; a refreshable view that is
        // not a group rejects them.
        if (mRefreshableView instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
            // BOTH maps to PULL_FROM_START until a drag picks an end; setting the same mode again
            // leaves mCurrentMode as it is.
            mCurrentMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
        }
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final State getState() {
        return mState;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return mLoadingLayoutProxy;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        // Only one listener kind is held at a time, so setting either one clears the other.
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        mOnPullEventListener = listener;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
    }

    public final boolean isPullToRefreshEnabled() {
        return mMode.permitsPullToRefresh();
    }

    /**
     * Shows the refreshing state without telling the listener.
     */
    public final void setRefreshing() {
        // Ignored while a refresh is already showing.
        if (!isRefreshing()) {
            setState(State.MANUAL_REFRESHING, false);
        }
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET, false);
        }
    }

    /**
     * Sets the label for the end in mCurrentMode and reports every change, RESET included, to the
     * pull event listener; only the refreshing states with notify true reach the refresh listener.
     */
    private void setState(State state, boolean notify) {
        mState = state;
        switch (state) {
            case RESET:
                // RESET hides both labels, whichever end was pulled.
                mHeaderLayout.setVisibility(View.GONE);
                mFooterLayout.setVisibility(View.GONE);
                break;
            case PULL_TO_REFRESH:
                currentLoadingView().setText(mLoadingLayoutProxy.pullLabel);
                currentLoadingView().setVisibility(View.VISIBLE);
                break;
            case RELEASE_TO_REFRESH:
                currentLoadingView().setText(mLoadingLayoutProxy.releaseLabel);
                currentLoadingView().setVisibility(View.VISIBLE);
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                currentLoadingView().setText(mLoadingLayoutProxy.refreshingLabel);
                currentLoadingView().setVisibility(View.VISIBLE);
                if (notify) {
                    callRefreshListener();
                }
                break;
        }
        if (mOnPullEventListener != null) {
            mOnPullEventListener.onPullEvent(this, mState, mCurrentMode);
        }
    }

    private TextView currentLoadingView() {
        // Every current mode other than PULL_FROM_END, DISABLED and MANUAL_REFRESH_ONLY included,
        // uses the header.
        return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
    }

    private void callRefreshListener() {
        // OnRefreshListener gets every refresh; OnRefreshListener2 is called per end and gets
        // nothing for any other current mode.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private boolean isReadyForPull() {
        // BOTH is ready at either edge; DISABLED and MANUAL_REFRESH_ONLY are never ready.
        switch (mMode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While pulls are disabled or a refresh runs, every touch goes to the children unchanged.
        if (!isPullToRefreshEnabled() || isRefreshing()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    // Only a touch-down at a ready edge resets the start point, so later moves are
                    // measured from here.
                    mInitialMotionY = mLastMotionY = event.getY();
                    mIsBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsBeingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the children and sends it to
        // onTouchEvent.
        return mIsBeingDragged;
    }

    /**
     * Starts a drag once the finger has moved past the touch slop in a direction the mode and the
     * content position allow.
     */
    private void checkStartDrag(MotionEvent event) {
        if (!isReadyForPull()) {
            return;
        }
        // Measured from mLastMotionY, which stays at the touch-down point until a drag starts.
        // With a slop of 8, a 12 px move down starts a pull from the start if that is allowed and
        // the content is at its top; a 5 px move does nothing.
        float diff = event.getY() - mLastMotionY;
        if (Math.abs(diff) > mTouchSlop) {
            // The sign gives the direction, and the edge is checked again because in BOTH mode
            // only the other edge may be ready.
            if (diff >= 1f && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                mLastMotionY = event.getY();
                mIsBeingDragged = true;
                mCurrentMode = Mode.PULL_FROM_START;
            } else if (diff <= -1f && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                mLastMotionY = event.getY();
                mIsBeingDragged = true;
                mCurrentMode = Mode.PULL_FROM_END;
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled() || isRefreshing()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true claims a gesture whose touch-down no child consumed.
                if (isReadyForPull()) {
                    mInitialMotionY = mLastMotionY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // A move that only starts the drag claims the event without changing state, so the
                // label first shows on the next move.
                if (!mIsBeingDragged) {
                    checkStartDrag(event);
                    return true;
                }
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    // With a slop of 8 the threshold is 32, so a 40 px pull shows the release
                    // label and a 20 px pull shows the pull label.
                    setState(pullDistance() > getPullThreshold() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH, false);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Cancel counts as lifting the finger: only a release past the threshold
                    // refreshes and notifies, and a shorter pull hides the labels.
                    if (mState == State.RELEASE_TO_REFRESH) {
                        setState(State.REFRESHING, true);
                    } else {
                        setState(State.RESET, false);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private float pullDistance() {
        float diff = mLastMotionY - mInitialMotionY;
        // The sign flips for the footer so that an upward pull also gives a positive distance: a
        // start of 300 and a current Y of 240 give 60.
        return mCurrentMode == Mode.PULL_FROM_END ? -diff : diff;
    }

    /**
     * Distance a pull has to cover before release starts a refresh.
     */
    protected int getPullThreshold() {
        // Four touch slops; subclasses can override this.
        return mTouchSlop * 4;
    }

    private static final class LoadingLayoutProxy implements ILoadingLayout {
        private final TextView header;
        private final TextView footer;
        /**
         * Defaults until set through the ILoadingLayout methods; setState reads them on the next
         * state change, so a label already on screen keeps its old text until then.
         */
        CharSequence pullLabel = "下拉刷新";
        CharSequence releaseLabel = "释放立即刷新";
        CharSequence refreshingLabel = "正在刷新...";

        LoadingLayoutProxy(TextView header, TextView footer) {
            this.header = header;
            this.footer = footer;
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            // Written as the hint of both labels, which a TextView shows only while its text is
            // empty.
            header.setHint(label);
            footer.setHint(label);
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            this.pullLabel = pullLabel;
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            this.refreshingLabel = refreshingLabel;
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            this.releaseLabel = releaseLabel;
        }
    }
}
