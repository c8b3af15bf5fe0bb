/*
 * Spaces the items of a RecyclerView: every item gets itemMargHeight above it, and the last item
 * also gets it below. With a height of 10, adjacent items are 10 apart and the list ends with a 10
 * gap under its last item. Nothing is drawn.
 */
package com.wellebex.trade.general.ipo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 申购列表RecyclerViewItem间隔
 * 
 */
public class MyPurchaseRecyclerViewDecoration extends RecyclerView.ItemDecoration{
	
	private Paint mPaint;
	private int itemMargHeight;
	
	/**
	 * 申购列表RecyclerViewItem间隔
	 * @param context
	 * @param itemMargHeight 每项顶部（最后一项还有底部）的间隔高度
	 */
	public MyPurchaseRecyclerViewDecoration(Context context, int itemMargHeight) {
		this.itemMargHeight = itemMargHeight;
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		// The bottom gap is added only for the adapter's last position.
		if(position == parent.getAdapter().getItemCount() - 1){
			outRect.bottom = itemMargHeight;
		}
		outRect.top = itemMargHeight;
	}
}
