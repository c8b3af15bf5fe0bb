/*
 * Swipeable carousel: a ViewFlipper filled from a ListAdapter, with a NoticeNum row of dots that
 * tracks the shown page. Flings seen by a GestureDetector flip the pages and move the dot
 * highlight in step. refreshFromAdapter builds or replaces the flipper's children from the adapter
 * and resets the dot count. setAdapter only clears the flipper and moves the data observer to the
 * new adapter.
 */
package com.wellebex.winner.business.hswidget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ViewFlipper;

import com.wellebex.winner.business.R;

public class PointFlipper extends LinearLayout implements
		GestureDetector.OnGestureListener {

	public PointFlipper(Context context) {
		super(context);
		initView();
	}

	public PointFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	ViewFlipper flipper;
	NoticeNum notice;
	ListAdapter adapter;

	private void initView() {
		inflate(getContext(), R.layout.trade_hold_money_view, this);
		flipper = (ViewFlipper) findViewById(R.id.trade_hold_money_flipper);
		notice = (NoticeNum) findViewById(R.id.trade_hold_money_num);
		notice.setRadioOffBack(R.drawable.selector_trade_radio);
		// Zero dots hides the row until a refresh reports more than one item.
		notice.setNum(0);

		gestureDetector = new GestureDetector(getContext(), this);
	}

	/**
	 * Syncs the flipper's child views with the adapter and updates the point count.
	 */
	static void refreshFromAdapter(PointFlipper pointFlipper) {
		if (pointFlipper.adapter != null) {
			// Each existing child is passed back as the convertView, so an adapter that returns it
			// unchanged leaves that position untouched.
			int count = pointFlipper.adapter.getCount();
			for (int i = 0; i < count; i++) {
				View oldView = pointFlipper.flipper.getChildAt(i);
				View newView = pointFlipper.adapter.getView(i, oldView, pointFlipper.flipper);
				if (oldView != newView) {
					if (oldView != null) {
						// Replacing a child moves the flipper's shown page, so the shown index is
						// put back afterwards.
						int shown = pointFlipper.flipper.getDisplayedChild();
						pointFlipper.flipper.removeView(oldView);
						pointFlipper.flipper.addView(newView, i);
						pointFlipper.flipper.setDisplayedChild(shown);
					} else {
						// appended (it lands at i): inserting at the shown index moves the flipper off its page
						pointFlipper.flipper.addView(newView);
					}
				}
			}
			// setNum rebuilds the dots and starts the highlight from the row's tag or 0, not from
			// the flipper's shown page.
			pointFlipper.notice.setNum(count);
		}
	}

	/**
	 * Clears the pages but builds none; they appear once refreshFromAdapter runs. The observer is
	 * unregistered from the old adapter so it no longer hears that adapter's changes.
	 */
	public void setAdapter(ListAdapter adapter) {
		flipper.removeAllViews();
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (this.adapter != null) {
			this.adapter.registerDataSetObserver(dataObserver);
		}
	}

	private DataSetObserver dataObserver = new PointFlipperDataObserver(this);

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean flag = true;
		// With one page or none, the fling is not consumed. A rightward move of more than 10
		// pixels shows the previous page; any other fling, including a short one, shows the next.
		if (adapter != null && adapter.getCount() <= 1) {
			flag = false;
		} else {
			if(e2.getX()-e1.getX()>10){
				// 右滑动
				flipper.setInAnimation(getContext(), R.anim.push_left_in);
				flipper.setOutAnimation(getContext(), R.anim.push_left_out);
				flipper.showPrevious();
				notice.prev();
			} else {
				flipper.setInAnimation(getContext(), R.anim.push_right_in);
				flipper.setOutAnimation(getContext(), R.anim.push_right_out);
				flipper.showNext();
				notice.next();

			}
		}
		return flag;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	private GestureDetector gestureDetector;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Stops parents from intercepting the swipe. Events the detector does not consume still
		// reach the children, and returning true keeps the rest of the gesture coming here.
		getParent().requestDisallowInterceptTouchEvent(true);
		if (!gestureDetector.onTouchEvent(ev)){
			super.dispatchTouchEvent(ev);
		}
		return true;
	}

	public void setPointBackgroundColor(int color) {
		notice.setBackgroundColor(color);
	}
}
