/*
 * Shows a horizontal bar of equal-width buttons, one per title, and highlights one button at a
 * time. initBar sets the colours and size and builds the shared click handler, so it must run
 * before setTitle. setTitle creates the buttons, tags each with its 0-based index and highlights
 * the first one. addView puts a thin separator before every child after the first, so the buttons
 * sit at even child positions. A click goes to the FunctionbarListener, and the highlight moves
 * only when the listener returns true; select and forceRefresh move it directly.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.winner.application.hsactivity.base.hsinterface.FunctionbarListener;
import com.wellebex.winner.tools.ColorUtils;
import com.bridelia.event.R;

import java.util.ArrayList;

public class FunctionBar extends LinearLayout {
	FunctionbarListener onClickListener;

	/**
	 * Child currently highlighted. setTitle sets it to the first button, and each accepted click,
	 * select or forceRefresh replaces it.
	 */
	View view;

	private int len;

	View.OnClickListener privateOnClickListener;

	/**
	 * Last button clicked. It is kept even when the listener refused the change, so forceRefresh
	 * can apply it later.
	 */
	View thisTimeView;

	/**
	 * Tags of buttons that still reach the listener when clicked while already highlighted.
	 */
	ArrayList<Integer> excludeList = new ArrayList<Integer>();

	private int colorStyle = 0;

	public FunctionBar(Context context) {
		super(context);
	}

	public void initBar(int colorStyle) {
		this.colorStyle = colorStyle;
		setOrientation(LinearLayout.HORIZONTAL);

		setBackgroundColor(colorStyle == 0 ? ColorUtils
				.getColor(R.color.quote_title_bg_color) : ColorUtils
				.getColor(R.color.product_page_bg));
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				(int) getResources().getDimension(R.dimen.title_height) + 10));
		((LinearLayout.LayoutParams) getLayoutParams()).setMargins(0, 0, 0, 0);

		// Buttons get this listener only if initBar ran first, because setTitle passes on whatever
		// this field holds.
		privateOnClickListener = new OnClickListener() {
			public void onClick(View v) {
				// This is recorded before the check, so forceRefresh knows about the click even if
				// nothing changes now.
				thisTimeView = v;

				// 点击的view与当前相同时不处理(排除列表中的除外)
				if (v != view || excludeList.contains((Integer) v.getTag()))
					if (onClickListener.onClick(v)) {// 返回true表示可以改变颜色
						lostFoucs(view);
						view = v;
						foucsView(view);
					}
			}
		};
	}

	/**
	 * 设置选中菜单
	 */
	public void select(int pos) {
		lostFoucs(view);
		// Children alternate button and separator, so button pos is child pos*2. For example, pos
		// 2 is child 4.
		view = getChildAt(pos * 2);
		foucsView(view);
	}

	public void forceRefresh() {
		// Does nothing when there has been no click yet or the clicked button is already
		// highlighted.
		if (thisTimeView != null && view != thisTimeView) {
			lostFoucs(view);
			view = thisTimeView;
			foucsView(view);
		}
	}

	protected void foucsView(final View view) {
		// The tag is the button's 0-based index. Index 0 gets the left-edge highlight, len-1 gets
		// the right-edge one, and all others get the centre one.
		int taget = (Integer) view.getTag();

		if (view instanceof Button) {
			((Button) view).setTextColor(ColorUtils
					.getColor(R.color.pressed_btn_color));
		}

		if (taget == 0) {
			view.setBackgroundResource(R.drawable.quote_functionbar_tab_l_highlighted);
		} else if (taget == len - 1) {
			view.setBackgroundResource(R.drawable.quote_functionbar_tab_r_highlighted);
		} else {
			view.setBackgroundResource(R.drawable.quote_functionbar_tab_c_highlighted);
		}
	}

	public void setTitle(String[] titles, final FunctionbarListener ocl) {
		onClickListener = ocl;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.FILL_PARENT);
		params.weight = 1;
		params.setMargins(0, 0, 0, 0);
		int k = 0;
		len = titles.length;

		for (String i : titles) {

			Button b = new Button(getContext());
			b.setPadding(0, 0, 0, 0);
			b.setSingleLine(true);
			b.setEllipsize(TextUtils.TruncateAt.MIDDLE);
			b.setTextColor(colorStyle == 0 ? getResources().getColor(
					R.color.tab_normal_btn_color) : getResources().getColor(
					R.color.product_store_text_black));
			b.setText(i);
			b.setBackgroundResource(R.drawable.transparent);
			b.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimensionPixelSize(R.dimen.font_small));

			if (k == 0) {
				view = (View) b;
				b.setBackgroundResource(R.drawable.quote_functionbar_tab_l_highlighted);
				b.setTextColor(ColorUtils.getColor(R.color.pressed_btn_color));
			} else if (k == titles.length - 1) {
				b.setBackgroundResource(R.drawable.quote_functionbar_tab_r);
			} else {
				b.setBackgroundResource(R.drawable.quote_functionbar_tab_c);
			}

			// Tags run 0, 1, 2 and so on; the highlight methods and excludeList compare against
			// them.
			b.setTag(k++);
			b.setOnClickListener(privateOnClickListener);
			b.setLayoutParams(params);
			addView(b);
		}
	}

	/**
	 * Takes string resource ids; each id sets the text and also becomes the button's view id.
	 * Unlike the String version, it leaves padding and text size at their defaults and ignores
	 * colorStyle.
	 */
	public void setTitle(int[] titles, final FunctionbarListener ocl) {
		onClickListener = ocl;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.FILL_PARENT);
		params.weight = 1;
		int k = 0;
		len = titles.length;

		for (int i : titles) {

			Button b = new Button(getContext());
			b.setTextColor(getResources().getColor(R.color.tab_normal_btn_color));
			b.setBackgroundResource(R.drawable.transparent);
			b.setText(getContext().getResources().getString(i));
			b.setId(i);

			if (k == 0) {
				view = (View) b;
				b.setBackgroundResource(R.drawable.quote_functionbar_tab_l_highlighted);
			} else if (k == titles.length - 1) {
				b.setBackgroundResource(R.drawable.quote_functionbar_tab_r);
			} else {
				b.setBackgroundResource(R.drawable.quote_functionbar_tab_c);
			}

			b.setTag(k++);
			b.setOnClickListener(privateOnClickListener);
			b.setLayoutParams(params);
			addView(b);
		}
	}

	public void addView(View view) {

		if (this.getChildCount() != 0) {
			ImageView imageView = new ImageView(getContext());
			imageView
					.setBackgroundResource(R.drawable.quote_functionbar_tab_line);
			// Here 2 and FILL_PARENT are width and height, so the separator is 2 px wide and as
			// tall as the bar. This overload does not pass through addView(View), so no separator
			// is added before the separator itself.
			this.addView(imageView, 2, LayoutParams.FILL_PARENT);
		}

		super.addView(view);
	}

	public void setTitle(int[] titles, FunctionbarListener onClickListener,
			ArrayList<Integer> exclude) {
		this.excludeList = exclude;
		setTitle(titles, onClickListener);
	}

	public void setTitle(String[] titles, FunctionbarListener onClickListener,
			ArrayList<Integer> exclude) {
		this.excludeList = exclude;
		setTitle(titles, onClickListener);
	}

	private void lostFoucs(View view2) {
		// Restores the plain look with the same index rules as foucsView, and picks the text
		// colour by colorStyle.
		int taget = (Integer) view2.getTag();
		if (view2 instanceof Button) {
			((Button) view2)
					.setTextColor(colorStyle == 0 ? ColorUtils
							.getColor(R.color.tab_normal_btn_color)
							: ColorUtils
									.getColor(R.color.product_store_text_black));
		}
		if (taget == 0) {
			view2.setBackgroundResource(R.drawable.quote_functionbar_tab_l);
		} else if (taget == len - 1) {
			view2.setBackgroundResource(R.drawable.quote_functionbar_tab_r);
		} else {
			view2.setBackgroundResource(R.drawable.quote_functionbar_tab_c);
		}
	}
}
