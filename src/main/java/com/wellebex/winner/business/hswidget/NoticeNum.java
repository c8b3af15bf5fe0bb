/*
 * Row of dot images marking which of count pages is current: refresh rebuilds the dots, and
 * select, next and prev move the highlight. With fewer than two dots the whole row is hidden.
 */
package com.wellebex.winner.business.hswidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;

public class NoticeNum extends LinearLayout {
	private int count = 3;
	private Context context;
	private int radioOnRes;
	private int radioOffRes;
	private int currentIndex = 0;
	private boolean horizontal;

	public NoticeNum(Context context) {
		super(context);
		this.context = context;
		refresh();
	}

	public NoticeNum(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		radioOnRes = R.drawable.gray_point;
		radioOffRes = R.drawable.red_point;
		refresh();
	}

	public void setHorizontalFlag(boolean flag) {
		horizontal = flag;
	}

	public void setNum(int n) {
		count = n;
		refresh();
	}

	/**
	 * The starting position comes from the view's tag, which must be a String of digits; a tag of
	 * another type is logged and 0 is used. Rebuilding discards any previous highlight.
	 */
	private void refresh() {
		removeAllViews();
		setGravity(Gravity.CENTER);
		currentIndex = 0;
		Object tag = this.getTag();
		if (tag != null) {
			try {
				currentIndex = Integer.parseInt((String) tag);
			} catch (ClassCastException e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}
		}
		if (count > 1) {
			setVisibility(View.VISIBLE);
			LayoutParams layoutParams = horizontal ? getHorizontalViewLayoutParams()
					: getViewLayoutParams();
			for (int i = 0; i < count; i++) {
				ImageView view = new ImageView(context);
				view.setLayoutParams(layoutParams);
				view.setBackgroundResource(radioOffRes);
				addView(view);
			}
			ImageView view = (ImageView) getChildAt(currentIndex);
			view.setBackgroundResource(radioOnRes);
		} else {
			setVisibility(View.GONE);
		}
	}

	/**
	 * Splits the pixel width of 24dp among the dots, each 1dp tall; with count 4, each dot gets a
	 * quarter of it.
	 */
	private LayoutParams getHorizontalViewLayoutParams() {
		int width = Tools.dpToPx(24.0F);
		return new LayoutParams(width / count, Tools.dpToPx(1.0F));
	}

	private LayoutParams getViewLayoutParams() {
		LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Margins are raw pixels, not dp.
		layoutParams.leftMargin = 10;
		layoutParams.rightMargin = 10;
		return layoutParams;
	}

	/**
	 * With one dot or none, no dots exist, so nothing changes.
	 */
	public void select(int index) {
		if (count > 1) {
			ImageView view = (ImageView) getChildAt(this.currentIndex);
			view.setBackgroundResource(radioOffRes);
			view = (ImageView) getChildAt(index);
			view.setBackgroundResource(radioOnRes);
			currentIndex = index;
		}
	}

	/**
	 * New resources show only on the next refresh or select, not on dots already drawn.
	 */
	public void setRadioOffBack(int res) {
		radioOffRes = res;
	}

	public void setRadioOnBack(int res) {
		radioOnRes = res;
	}

	public void next() {
		if (count <= 0) {
			return;
		}
		// Wraps forward: with count 3, position 2 goes to 0.
		int index = (currentIndex + 1) % count;
		select(index);
	}

	public void prev() {
		// Wraps backward: position 0 goes to count - 1.
		int index = currentIndex == 0 ? count - 1 : currentIndex - 1;
		select(index);
	}
}
