/*
 * getItemOffsets reserves a 1-pixel gap after every child, below it in a vertical list and to its
 * right in a horizontal one, and onDraw fills exactly that gap for each child on screen. The
 * constructor rejects any other orientation with IllegalArgumentException.
 */
package com.wellebex.winner.trade.base.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分隔线：按方向在每个条目后画一条 1 像素的线，颜色取自颜色资源。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
	private final Paint paint;
	private final int orientation;
	private final int dividerHeight = 1;

	public RecycleViewDivider(Context context, int orientation, int colorRes) {
		if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
			throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
		}
		this.orientation = orientation;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(context.getResources().getColor(colorRes));
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (orientation == LinearLayoutManager.VERTICAL) {
			// Without this gap the line would be painted under the next item.
			outRect.set(0, 0, 0, dividerHeight);
		} else {
			outRect.set(0, 0, dividerHeight, 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int count = parent.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
			if (orientation == LinearLayoutManager.VERTICAL) {
				// The line starts below the bottom margin: a child ending at 100 with margin 8
				// gets a line from 108 to 109, spanning the padded width.
				int top = child.getBottom() + lp.bottomMargin;
				c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
						top + dividerHeight, paint);
			} else {
				// The same rule applies across the list: right edge plus right margin.
				int left = child.getRight() + lp.rightMargin;
				c.drawRect(left, parent.getPaddingTop(), left + dividerHeight,
						parent.getHeight() - parent.getPaddingBottom(), paint);
			}
		}
	}
}
