/*
 * A ListView subclass whose constructors and measurement hand everything to ListView unchanged, so
 * it measures with exactly the width and height specs its parent passes in.
 */
package com.wellebex.trade.general.securitiesmargin.warehouse_receipt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.wellebex.common.utils.Tools;

public class MaxListView extends ListView {
	public MaxListView(Context context) {
		super(context);
	}

	public MaxListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaxListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 计算出的最大高度规格不参与测量，高度沿用传入的规格
		View.MeasureSpec.makeMeasureSpec(Tools.dpToPx
				(270.0F), View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
