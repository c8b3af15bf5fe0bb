/*
 * The default HTTabView: plain titles on a white background, with a triangle image as the focus
 * view. The parent moves the wrapping container by padding, while onPrepareFocusView gives the
 * triangle inside it a fixed size and offset.
 */
package com.wellebex.winner.business.hswidget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.common.R;

/**
 * 带三角箭头指示的默认tab实现
 * 
 */
public class HTUnderlineTabView extends HTTabView {
	/**
	 * Holds the triangle ImageView and hides the parent's same-named field, which gets the
	 * wrapping container. It is assigned in getFocusView during the super constructor, so it must
	 * keep no initializer, or that value would be wiped once super returns.
	 */
	private View focusView;
	public HTUnderlineTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HTUnderlineTabView(Context context) {
		super(context);
	}
	@Override
	protected void init() {
		super.init();

		setBackgroundColor(getResources().getColor(com.wellebex.common.R.color._ffffff));
	}
	@Override
	protected View getFocusView() {
		// 外层容器
		LinearLayout lay = new LinearLayout(getContext());
		lay.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// 三角
		focusView = new ImageView(getContext());

		lay.addView(focusView);

		((ImageView) focusView).setImageResource(com.wellebex.winner.business.R.drawable.hs_triangle);
		return lay;
	}

	@Override
	protected TextView getTabItemView() {
		TextView tv = new TextView(getContext());
		tv.setTextColor(getContext().getResources().getColor(
				com.wellebex.common.R.color._333333));
		// setTabItems measures titles at this size. setArrowIndex later replaces both size and
		// colour once positions are known.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelSize(R.dimen.textsize_14));

		return tv;
	}
	@Override
	protected void onPrepareFocusView(int width) {
		// 设置箭头大小和位置
		LinearLayout.LayoutParams lp;
		 // The parent centers using half the whole container's width, so this size and margin
		 // decide where the triangle lands under each title.
		 lp = new LinearLayout.LayoutParams(
				 25, 15);
			lp.setMargins(66, 5, 0, 0);
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
			focusView.setLayoutParams(lp);
	}

}
