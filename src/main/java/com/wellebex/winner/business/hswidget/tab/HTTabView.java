/*
 * Shows a row of tab titles above a focus view (an arrow by default) that is moved by left padding
 * to sit under the selected title, kept in step with an HTTabViewPager. setTabItems rebuilds the
 * row, alternating titles with weighted gap containers, and seeds martixs. A pre-draw listener
 * then measures the laid-out row, turns martixs into center-to-center distances and sets init.
 * From then on, setArrowIndex and setArrowOffset place the arrow. Title clicks and the pager's
 * scroll callbacks both end in one of those two methods.
 */
package com.wellebex.winner.business.hswidget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.business.R;

import java.util.List;

/**
 * 
 * 头部滚动箭头，用于和viewpager联动，同时提供点击快速切换viewpager页面的功能。提供默认实现，按需定制
 * 
 * HTTabView根据从tabItems生成的view和箭头view，计算出每个view的位置和横向跨度，动力滑动到指定位置。
 * 
 * 注意：需配合HTTabViewPager使用。同时，添加到Activity或Fragment上之后，务必调用setTabItems方法进行初始化。
 * 
 * 
 */
public abstract class HTTabView extends LinearLayout {

	/**
	 * 存放tab 内容布局
	 */
	protected LinearLayout tabLayout;
	/**
	 * 与HTTabViewPager关联
	 */
	HTTabViewPager pager;
	/**
	 * 箭头或者其他焦点图
	 */
	View focusView;
	/**
	 * 焦点图宽度的一半
	 */
	int halfFocusWidth;
	/**
	 * 焦点图应该在的位置
	 */
	protected int[] martixs;
	/**
	 * 当前tab ID
	 */
	int current = 0;
	/**
	 * 是否初始化完毕
	 */
	boolean init = false;
	protected List<String> tabItems;

	/**
	 * 原始左侧内边距
	 */
	private int basePadding;

	/**
	 * 计算箭头位置的监听，每次setTabItems后重新注册
	 */
	private ViewTreeObserver.OnPreDrawListener preDrawListener;

	public HTTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HTTabView(Context context) {
		super(context);
		init();
	}

	protected void init() {
		// tab 子元素从上而下排列，按权重分配内容区域和焦点区域
		setOrientation(VERTICAL);
		tabLayout = new LinearLayout(getContext());
		// The title row takes all height left after the focus view (height 0, weight 1). Its side
		// margins are twice this view's padding, read before that padding is cleared below.
		LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 0, 1f);
		// 去除热点和边缘的间距
		lp.leftMargin = getPaddingLeft() * 2;
		lp.rightMargin = getPaddingRight() * 2;
		tabLayout.setLayoutParams(lp);

		// 热点
		focusView = getFocusView();
		// 延迟显示热点，当我们准确地计算出热点大小和位置时并重绘后，再呈现给用户
		focusView.setVisibility(View.INVISIBLE);

		// 添加元素
		addView(tabLayout);
		addView(focusView);

		// The original left padding is added back to every arrow position, so it is cleared here
		// to keep it from also shifting the row.
		basePadding = getPaddingLeft();
		// consume padding
		setPadding(0, 0, 0, 0);

		preDrawListener =
				new ViewTreeObserver.OnPreDrawListener() {

					@Override
					public boolean onPreDraw() {
						if (focusView != null) {
							int w = focusView.getWidth();

							if (w == 0) {// 尚未初始化完成
								return true;
							} else {// 计算箭头位置
								getViewTreeObserver().removeOnPreDrawListener(
										this);
								halfFocusWidth = w / 2;
							}
						}

						// 计算中线坐标
						int count = tabLayout.getChildCount();
						int martix = 0;
						for (int i = 0; i < count; i++) {
							View v = tabLayout.getChildAt(i);
							if (i == 0) {// first
								martix = v.getWidth() - martixs[i];
							} else if (i % 2 == 1) {// 空隙
								martix += v.getWidth();
							} else {
								if (i == count - 1) {// last
									martixs[i / 2] = martix + v.getWidth()
											- martixs[i / 2];
								} else {
									martix += v.getWidth() / 2;
									martixs[i / 2] = martix;
									martix = v.getWidth() / 2;
								}
							}
						}

						// 标识已经初始化完毕，可响应setArrowIndex
						init = true;

						setArrowIndex(current);

						return false;
					}
				};
		getViewTreeObserver().addOnPreDrawListener(preDrawListener);
	}

	protected void onPrepareFocusView(int width){

	}
	/**
	 * 重新设置标签
	 */
	public void setTabItems(List<String> tabItems) {
		if (tabItems == null) {
			return;
		}
		this.tabItems = tabItems;

		// WRAP_CONTENT is -2, so any measured width replaces it; it stays -2 only for an empty
		// list.
		int maxWidth = LayoutParams.WRAP_CONTENT;

		tabLayout.removeAllViews();
		// Removing before adding keeps a single registration, so positions are measured again once
		// the rebuilt row is laid out.
		getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
		getViewTreeObserver().addOnPreDrawListener(preDrawListener);

		// Only the first and last slots are seeded here, with half their text width, because those
		// titles are edge-aligned; the listener fills and adjusts the rest.
		martixs = new int[tabItems.size()];

		for (int i = 0; i < tabItems.size(); ++i) {
			// 插入分割线
			if (i > 0) {
				LinearLayout ll = new LinearLayout(getContext());
				ll.setLayoutParams(new LinearLayout.LayoutParams(0,
						LayoutParams.MATCH_PARENT, 1f));

				View line = new View(getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						1, LayoutParams.WRAP_CONTENT);
				params.setMargins(20 * 6, 10, 0, 5);
				line.setLayoutParams(params);
				line.setBackgroundColor(getResources().getColor(
						R.color.ipo_vertical_tab));
				ll.addView(line);

				tabLayout.addView(ll);
			}

			TextView tv = getTabItemView();

			tv.setText(tabItems.get(i));

			// Measured with the text size from getTabItemView; the widest title then sets every
			// title's width below.
			int w = (int) tv.getPaint().measureText(tabItems.get(i));
			maxWidth = Math.max(w, maxWidth);

			if (i == 0) {
				// 第一个元素靠左对齐
				tv.setGravity(Gravity.LEFT
						| Gravity.CENTER_VERTICAL);
				martixs[i] = w / 2;
			} else if (i == tabItems.size() - 1) {
				// 最后一个元素靠右对齐
				tv.setGravity(Gravity.RIGHT
						| Gravity.CENTER_VERTICAL);
				martixs[i] = w / 2;
			} else {
				// 中间元素居中对齐
				tv.setGravity(Gravity.CENTER);
			}

			tv.setTag(i);
			// 绑定点击监听事件
			tv.setOnClickListener(listener);

			// 添加到父容器中
			tabLayout.addView(tv);

		}

		final int cccount = tabLayout.getChildCount();
		for (int i = 0; i < cccount; i++) {
			View v = tabLayout.getChildAt(i);
			if (v instanceof TextView) {
				// 统一设置每个TextView的大小
				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
						maxWidth, ViewGroup.LayoutParams.MATCH_PARENT);
				v.setLayoutParams(ll);
			}
		}

		onPrepareFocusView(maxWidth);
		// 显示箭头
		focusView.setVisibility(View.VISIBLE);

		// 当只有一项时，不显示
		if (tabItems.size() == 1) {
			this.setVisibility(View.GONE);
		} else {
			this.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取标签
	 */
	protected abstract TextView getTabItemView();

	/**
	 * 获取焦点图
	 */
	protected abstract View getFocusView();

	/**
	 * 设置指示箭头位置
	 */
	final void setArrowIndex(int index) {
		// Stored before the init check, so an early call is replayed by the pre-draw listener. The
		// arrow x is the sum of martixs[0..index], that tab's text center, minus half the focus
		// width, with index clamped to the last tab. With the widths above and a 40 px arrow,
		// index 1 gives 20+150-20=150.
		current = index;
		if (init) {
			if (martixs != null) {
				// 获取箭头位置
				int py = -halfFocusWidth;
				if (index >= martixs.length - 1) {
					index = martixs.length - 1;
				}
				for (int i = 0; i <= index; i++) {
					py += martixs[i];
				}
				// 改变箭头位置
				focusView.setPadding(py + basePadding, 0, 0, 0);
				focusView.postInvalidate();
			}

			// 重设选中文字颜色
			int count = tabLayout.getChildCount();
			int j = -1;
			// j counts only TextViews, so it matches tab indices across gaps.
			for (int i = 0; i < count; i++) {
				View v = tabLayout.getChildAt(i);
				if (v instanceof TextView) {
					j++;
					if (j == index) {
						((TextView) v).setTextColor(getResources().getColor(
								R.color.red));
						((TextView) v)
								.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
										.getDimensionPixelSize(
												R.dimen.textsize_14));
						((TextView) v).setAlpha(1f);
					} else {
						((TextView) v).setTextColor(getResources().getColor(
								R.color.black));
						((TextView) v)
								.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
										.getDimensionPixelSize(
												R.dimen.textsize_12));
						((TextView) v).setAlpha(0.8f);
					}
				}
			}
		}
	}

	/**
	 * 重设指示箭头
	 */
	public void setSelectIndex(int index) {
		((TabPageAdapter) pager.getAdapter()).stop(current);
		// The adapter's old page is stopped before current changes and the new one is resumed
		// after; pager must be set through setHTTabPager first.
		setArrowIndex(index);
		((TabPageAdapter) pager.getAdapter()).resume(index);
	}

	/**
	 * 获取当前选中的索引
	 */
	public int getSelectIndex() {
		return current;
	}

	/**
	 * 水平滑动，以改变箭头位置
	 */
	public void setArrowOffset(float offset) {
		if (init) {
			// 起点坐标
			int px = -halfFocusWidth;
			for (int i = 0; i <= offset; i++) {
				px += martixs[i];
			}
			float posOffset = offset - current;
			// 目标坐标
			int index = posOffset > 0 ? current + 1 : current;
			index = index > tabItems.size() - 1 ? tabItems.size() - 1 : index;
			// 滑动百分比（0：current 1： index）
			float ofs = posOffset < 0 ? 1f - Math.abs(posOffset) : posOffset;
			// 获取箭头位置
			int cx = (int) (ofs * martixs[index] + px);

			// 改变箭头位置
			focusView.setPadding(cx + basePadding, 0, 0, 0);
			focusView.postInvalidate();
		}
	}

	protected View.OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is set in setTabItems; the pager jumps without animation and the arrow
			// follows.
			int i = (Integer) ((TextView) v).getTag();
			if (pager != null) {
				pager.setCurrentItem(i, false);
				setArrowIndex(i);
			}

		}
	};

	/**
	 * 根据标签文字获取索引，不存在时返回-1
	 */
	public int getIndexForTitleStr(String str) {
		for (int i = 0; i < tabItems.size(); i++) {
			if (tabItems.get(i).equals(str)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 根据指定标签（String）索引，选择指定tab
	 */
	public void setSelectIndex(String str) {
		for (int i = 0; i < tabItems.size(); i++) {
			if (tabItems.get(i).equals(str)) {
				setSelectIndex(i);
				break;
			}
		}
	}

	public void setHTTabPager(HTTabViewPager pager) {
		this.pager = pager;
	}
}
