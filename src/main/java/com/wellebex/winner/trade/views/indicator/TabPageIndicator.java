/*
 * Builds a horizontally scrolling tab bar from radio buttons, with an underline image that slides
 * under the checked tab. setSomeParam must be called first: it reads the screen width, gives each
 * of count slots an equal share, inflates the layout, adds one button per title plus a trailing
 * non-clickable filler, and checks the first button. A later check change resizes the underline to
 * that title's measured text width, animates it to the new centred position, scrolls the strip and
 * tells the listener. Scrolling shows or hides the left and right arrow images.
 */
package com.wellebex.winner.trade.views.indicator;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.winner.trade.R;

public class TabPageIndicator extends HorizontalScrollView {
	private Activity mContext;
	// HorizontalScrollView显示的总长度（屏幕的宽度）
	private int windowWitdh = 0;
	// 每个标签按钮的宽度（屏幕宽度 / count）
	private int radioGroupWidth;
	private View view;
	private RadioGroup rg_nav_content;
	private ImageView iv_nav_indicator;
	private LayoutInflater mInflater;
	/**
	 * Left edge of the underline in strip coordinates; it is reused as the scroll target after
	 * each tab change.
	 */
	private int scrollX;
	private ImageView rightImage;
	private ImageView leftImage;
	/**
	 * Width in pixels of the last-measured title plus 3.
	 */
	private int indicatorWidth;
	private String[] tabTitle;
	private OnTabChangeListener onTabChangeListener;
	private TextPaint textPaint;
	private int count;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabPageIndicator(Context context) {
		super(context);
	}

	public void setSomeParam(OnTabChangeListener onTabChangeListener,
			ImageView leftImage, ImageView rightImage, String[] tabTitle,
			int count, Activity context) {
		textPaint = new TextPaint();
		// Titles are measured at 15sp converted to pixels, so the underline width follows the text
		// rather than the slot.
		textPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 15);
		this.mContext=context;
		this.onTabChangeListener = onTabChangeListener;
		mInflater = LayoutInflater.from(context);
		view = mInflater.inflate(R.layout.tab_main, null);
		this.addView(view);
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		this.tabTitle = tabTitle;

		DisplayMetrics outMetrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		windowWitdh = outMetrics.widthPixels;

		this.count = count;
		// count must be above zero or this division throws. For example, 1080 px over 4 tabs gives
		// 270 px per slot.
		radioGroupWidth = windowWitdh / count;

		// Requires at least one title, because the first title sets the starting underline width.
		resetIndicatorWidth(0);
		// Centres the underline in slot 0. With a 270 px slot and a 60 px title (width 63), the
		// left edge is (270 - 63) / 2 = 103.
		scrollX = (radioGroupWidth - indicatorWidth) / 2;
		init(tabTitle);
	}

	/**
	 * Needs view, scrollX and indicatorWidth to be set already, which is why setSomeParam calls it
	 * last.
	 */
	private void init(String[] tabTitle) {
		rg_nav_content = (RadioGroup) view.findViewById(R.id.rg_nav_content);
		iv_nav_indicator = (ImageView) view.findViewById(R.id.iv_nav_indicator);
		initIndicatorWidth();

		initNavigationHSV(tabTitle);
		// The listener is attached after the first button has been checked, so the initial
		// selection does not call onPageSelected.
		setListener();

	}

	private void initIndicatorWidth() {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) iv_nav_indicator
				.getLayoutParams();
		layoutParams.leftMargin = scrollX;
		layoutParams.width = indicatorWidth;
		iv_nav_indicator.setLayoutParams(layoutParams);

	}

	private void initNavigationHSV(String[] tabTitle) {
		rg_nav_content.removeAllViews();
		for (int i = 0; i < tabTitle.length; i++) {
			RadioButton button = (RadioButton) mInflater.inflate(
					R.layout.tab_item, null);
			// The id equals the position, so the check listener can use the checked id directly as
			// a child index and page number.
			button.setId(i);
			button.setText(tabTitle[i]);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					radioGroupWidth, FrameLayout.LayoutParams.MATCH_PARENT);
			button.setLayoutParams(layoutParams);
			rg_nav_content.addView(button);
		}

		// The filler button has no title or fixed width and cannot be clicked; it only sits after
		// the real tabs.
		RadioButton button = (RadioButton) mInflater.inflate(R.layout.tab_item,
				null);
		button.setClickable(false);
		rg_nav_content.addView(button);

		rg_nav_content.check(rg_nav_content.getChildAt(0).getId());
	}

	private void setListener() {
		rg_nav_content
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int idId) {
						// getChildAt returns null for an out-of-range id, such as -1 when the
						// check is cleared, so nothing moves in that case.
						if (rg_nav_content.getChildAt(idId) != null) {
							
							moveAnimation(idId);
							onTabChangeListener.onPageSelected(idId);

						}
					}
				});
	}

	private void resetIndicatorWidth(int idId) {
		int width = (int) textPaint.measureText(tabTitle[idId]);
		this.indicatorWidth = width + 3;
	}

	private void moveAnimation(int idId) {
		resetIndicatorWidth(idId);
		int lastX = scrollX;
		// Centres the underline in the chosen slot. With 270 px slots and a width of 63, tab 2
		// gives 2 * 270 + 103 = 643.
		scrollX = idId * radioGroupWidth + (radioGroupWidth - indicatorWidth)
				/ 2;
		TranslateAnimation ta = new TranslateAnimation(lastX, scrollX, 0F, 0F);
		ta.setInterpolator(new LinearInterpolator());
		ta.setDuration(100);
		ta.setFillAfter(true);
		
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) iv_nav_indicator.getLayoutParams();
		// The margin is reset to 0 because the translation now carries the full offset, and
		// setFillAfter keeps the underline at scrollX once the animation ends.
		lp.leftMargin = 0;
		lp.width = indicatorWidth;
		iv_nav_indicator.setLayoutParams(lp);
		iv_nav_indicator.startAnimation(ta);
		// The scroll is posted instead of run here, so it takes place in a later message-loop pass
		// after the layout change above has been requested.
		this.post(runnable);
	}

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			smoothScrollTo(scrollX, 0);
		}
	};

	/**
	 * Does nothing before setSomeParam or when index is not below the child count; that count
	 * includes the trailing filler.
	 */
	public void performLabelClick(int index) {
		if (rg_nav_content != null && rg_nav_content.getChildCount() > index) {
			((RadioButton) rg_nav_content.getChildAt(index)).performClick();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (!mContext.isFinishing() && view != null && rightImage != null
				&& leftImage != null) {
			// With content no wider than the screen there is nothing to scroll, so both arrows are
			// hidden. With 1350 px of content on 1080 px, l = 0 shows only the right arrow, l =
			// 270 shows only the left arrow, and any other l shows both.
			if (view.getWidth() <= windowWitdh) {
				leftImage.setVisibility(View.GONE);
				rightImage.setVisibility(View.GONE);
			} else {
				if (l == 0) {
					leftImage.setVisibility(View.GONE);
					rightImage.setVisibility(View.VISIBLE);
				} else if (view.getWidth() - l == windowWitdh) {
					leftImage.setVisibility(View.VISIBLE);
					rightImage.setVisibility(View.GONE);
				} else {
					leftImage.setVisibility(View.VISIBLE);
					rightImage.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public int getIndicatorWidth() {
		return indicatorWidth;
	}

}
