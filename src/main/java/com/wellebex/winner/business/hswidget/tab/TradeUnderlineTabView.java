/*
 * Supplies the views and colours a TabView asks for. The focus marker is a coloured bar inside a
 * wrap-content LinearLayout, tab items are grey TextViews, and focused text is darker.
 * onPrepareFocusView sizes the bar to the tab item width.
 */
package com.wellebex.winner.business.hswidget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.business.R;

public class TradeUnderlineTabView extends TabView {
	/**
	 * Created in getFocusView and resized in onPrepareFocusView, so getFocusView must run first.
	 */
	private View focusView;

	public TradeUnderlineTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeUnderlineTabView(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		super.init();
	}

	@Override
	protected View getFocusView() {
		// The wrapper uses wrap-content, so the bar's own layout params decide the visible size.
		LinearLayout ll = new LinearLayout(getContext());
		ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		focusView = new View(getContext());
		focusView.setBackgroundColor(getResources().getColor(
				R.color._f24957));
		ll.addView(focusView);
		return ll;
	}

	@Override
	protected TextView getTabItemView() {
		TextView tabItem = new TextView(getContext());
		// Starts in the same grey that getDefaultTextColor returns.
		tabItem.setTextColor(getContext().getResources()
				.getColor(R.color._999999));
		tabItem.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.textsize_16));
		return tabItem;
	}

	@Override
	protected void onPrepareFocusView(int tabItemWidth) {
		// The bar is as wide as one tab item and as tall as the underline_tab_focus_height
		// dimension.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabItemWidth,
				getResources().getDimensionPixelSize(
						R.dimen.underline_tab_focus_height));
		focusView.setLayoutParams(params);
	}

	@Override
	protected int getFocusTextColor() {
		// Darker colour used for the focused tab's text.
		return getResources().getColor(R.color._333333);
	}

	@Override
	protected int getDefaultTextColor() {
		return getResources().getColor(R.color._999999);
	}
}
