/*
 * Vertical layout with a row of equal-width text tabs separated by flexible spacer views, and a
 * focus indicator view below that is moved sideways through its left padding. setTabItems builds
 * the row and seeds martixs with half the label widths of the end tabs. A one-time pre-draw
 * listener waits until the indicator has a width, then turns martixs into steps between tab
 * centers and sets init. setArrowIndex and setArrowOffset add up these steps to place the
 * indicator. Selection goes through an attached TabViewPager, with stop and resume on its
 * TabPageAdapter, or else through the listener.
 */
package com.wellebex.winner.business.hswidget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.business.R;

import java.util.List;

/**
 * tab控件---依赖特定信息实现tab查看
 */
public abstract class TabView extends LinearLayout {

    protected LinearLayout tabLayout;
    View focusView;
    /**
     * 记录中间需要做箭头偏移的量
     */
    protected int[] martixs;
    /**
     * 记录标题栏的内容
     */
    protected List<String> tabItems;
    /**
     * 记录焦点view宽度的一半
     */
    int halfFocusWidth;
    /**
     * 当前选中的tab位置
     */
    int current = 0;
    /**
     * 判定是否进行完初始化工作
     */
    boolean init = false;
    /**
     * The view's own left padding is moved into tabLayout's margins, so the indicator's padding
     * offset adds it back to line up with the row.
     */
    private int basePadding;

    public TabView(Context context) {
        super(context);
        init();
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(getContext());
        // Height 0 with weight 1 gives the tab row whatever height the indicator leaves.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);
        params.leftMargin = getPaddingLeft();
        params.rightMargin = getPaddingRight();
        tabLayout.setLayoutParams(params);

        focusView = getFocusView();
        focusView.setVisibility(View.INVISIBLE);
        addView(tabLayout);
        addView(focusView);
        basePadding = getPaddingLeft();
        setPadding(0, 0, 0, 0);
        if (focusView != null)
            focusView.getViewTreeObserver()
                    .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            int borderWidth = focusView.getWidth();
                            // A width of 0 means the indicator is not laid out yet; the listener
                            // is kept and this draw goes ahead.
                            if (borderWidth == 0)
                                return true;
                            // The conversion below reads the seeded values and overwrites them, so
                            // it must run only once.
                            focusView.getViewTreeObserver().removeOnPreDrawListener(this);
                            halfFocusWidth = borderWidth / 2;
                            int childCount = tabLayout.getChildCount();
                            int s = 0;
                            // Children alternate label, spacer, label, so label k is child 2k and
                            // s carries the distance from the previous label's center. Example
                            // with labels 100 wide, text widths 60 and 80 on the ends, and spacers
                            // 50: seeds [30,0,40] become [30,170,160]. The centers are then 30,
                            // 200 and 360.
                            for (int i = 0; i < childCount; i++) {
                                View v = tabLayout.getChildAt(i);
                                if (i == 0) {
                                    s = v.getWidth() - martixs[i];
                                } else if (i % 2 == 1) {
                                    s += v.getWidth();
                                } else {
                                    if (i == childCount - 1) {
                                        martixs[i / 2] = (v.getWidth() + s) - martixs[i / 2];
                                    } else {
                                        int hf = v.getWidth() / 2;
                                        martixs[i / 2] = hf + s;
                                        s = hf;
                                    }
                                }
                            }
                            init = true;
                            setArrowIndex(current);
                            // Returning false cancels this draw pass, so the next draw shows the
                            // indicator already in place.
                            return false;
                        }
                    });
    }

    protected abstract View getFocusView();

    protected abstract TextView getTabItemView();

    protected void onPrepareFocusView(int length) {
    }

    protected OnClickListener listener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            int position = (Integer) textView.getTag();
            if (current != position) {
                // With a pager the listener is not called; the pager switches without animation,
                // and the indicator moves at once.
                if (pager != null) {
                    pager.setCurrentItem(position, false);
                } else {
                    if (onTabChangeListener != null)
                        onTabChangeListener.onTabChanged(position);
                }
                setArrowIndex(position);
            }
        }
    };

    /**
     * 设置标题栏的内容
     *
     * @param titles
     */
    public void setTabItems(List<String> titles) {
        // Null is ignored; otherwise the previous row is replaced.
        if (titles == null)
            return;
        this.tabItems = titles;

        tabLayout.removeAllViews();
        martixs = new int[tabItems.size()];
        // Ends as the widest measured label, since every measured width is larger than the start
        // value; every label is then given this width.
        int per = -2;
        for (int i = 0; i < tabItems.size(); i++) {
            if (i > 0) {
                View view = new View(getContext());
                view.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                tabLayout.addView(view);
            }

            TextView textView = getTabItemView();
            textView.setText(tabItems.get(i));
            // Measured with the item view's paint, so the result depends on the text size set by
            // getTabItemView.
            int l = (int) textView.getPaint().measureText(tabItems.get(i));
            per = Math.max(l, per);
            if (i == 0) {
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                martixs[i] = l / 2;
            } else if (i == tabItems.size() - 1) {
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                martixs[i] = l / 2;
            } else {
                // Middle labels are centered and keep a 0 seed; the pre-draw pass fills their
                // step.
                textView.setGravity(Gravity.CENTER);
            }
            textView.setTag(i);
            textView.setOnClickListener(listener);
            tabLayout.addView(textView);
        }

        int childCount = tabLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = tabLayout.getChildAt(i);
            if (childAt instanceof TextView) {
                // Labels get equal fixed widths while the weight-1 spacers share the leftover
                // width evenly.
                childAt.setLayoutParams(new LayoutParams(per, LayoutParams.MATCH_PARENT));
            }
        }
        onPrepareFocusView(per);

        focusView.setVisibility(VISIBLE);

        // A single tab hides the whole view.
        setVisibility(tabItems.size() == 1 ? GONE : VISIBLE);
    }

    private int focusTextColor = getResources().getColor(R.color.red);
    private int defaultTextColor = getResources().getColor(R.color.black);


    public void setFocusTextColor(int color) {
        focusTextColor = color;
    }

    public void setDefaultTextColor(int color) {
        defaultTextColor = color;
    }

    /**
     * 对箭头进行偏移
     *
     * @param position
     */
    final void setArrowIndex(int position) {
        // current is stored even before init, so the pre-draw pass places the indicator later.
        current = position;
        if (init) {
            if (martixs != null) {
                int move = -halfFocusWidth;
                // Positions past the last tab are clamped to it.
                if (position >= martixs.length - 1) {
                    position = martixs.length - 1;
                }
                for (int i = 0; i <= position; i++) {
                    move += martixs[i];
                }
                // With halfFocusWidth 10 and the steps above, position 1 gives -10+30+170 = 190
                // plus basePadding.
                focusView.setPadding(move + basePadding, 0, 0, 0);
                focusView.postInvalidate();
            }
            refreshTextColor(position);
        }
    }

    /**
     * position counts labels only; spacer views are skipped.
     */
    public void refreshTextColor(int position) {
        int childCount = tabLayout.getChildCount();
        int index = -1;
        for (int i = 0; i < childCount; i++) {
            View childAt = tabLayout.getChildAt(i);
            if (childAt instanceof TextView) {
                index++;
                if (index == position) {
                    ((TextView) childAt).setTextColor(focusTextColor);
                    ((TextView) childAt).getPaint().setFakeBoldText(true);
                } else {
                    ((TextView) childAt).setTextColor(defaultTextColor);
                    ((TextView) childAt).getPaint().setFakeBoldText(false);
                }
            }
        }
    }

    protected int getFocusTextColor() {
        return getResources().getColor(R.color.red);
    }

    protected int getDefaultTextColor() {
        return getResources().getColor(R.color.black);
    }

    /**
     * 设置当前选中项
     *
     * @param position
     */
    public void setSelectIndex(int position) {
        // The old page is stopped before the indicator moves and the new page is resumed after.
        // This requires the pager's adapter to be a TabPageAdapter.
        if (pager != null) {
            TabPageAdapter adapter = (TabPageAdapter) pager.getAdapter();
            adapter.stop(current);
        }
        setArrowIndex(position);
        if (pager != null) {
            TabPageAdapter adapter = (TabPageAdapter) pager.getAdapter();
            adapter.resume(position);
        }
    }

    /***
     * 取当前选择状态
     *
     * @return
     */
    public int getSelectIndex() {
        return current;
    }

    /**
     * 设置箭头偏移量，过度动画监听使用
     *
     * @param arrowOffset
     */
    public void setArrowOffset(float arrowOffset) {
        // arrowOffset is a fractional tab position. With current 1 and offset 1.4, the loop adds
        // steps 0 and 1, f is 0.4 and incre is 2. With current 2 and the same offset, f is -0.6,
        // which becomes 0.4, and incre is again 2. Both give move + 0.4*martixs[2]; with the
        // numbers above that is 190+64 = 254.
        if (init) {
            int move = -halfFocusWidth;
            for (int i = 0; i <= arrowOffset; i++) {
                move += martixs[i];
            }
            float f = arrowOffset - current;
            int incre = current + ((f > 0f) ? 1 : 0);
            if (incre > tabItems.size() - 1) {
                incre = tabItems.size() - 1;
            }
            if (f < 0f) {
                f = 1f - Math.abs(f);
            }
            int offset = (int) (move + f * martixs[incre]);
            focusView.setPadding(offset + basePadding, 0, 0, 0);
            focusView.postInvalidate();
        }
    }

    /**
     * Returns the first exact match, or -1; tabItems must already be set.
     */
    public int getIndexForTitleStr(String title) {
        for (int index = 0; index < tabItems.size(); index++) {
            if (tabItems.get(index).equals(title)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * A title that matches no tab changes nothing.
     */
    public void setSelectIndex(String title) {
        for (int index = 0; index < tabItems.size(); index++) {
            if (tabItems.get(index).equals(title)) {
                setSelectIndex(index);
                break;
            }
        }

    }

    TabViewPager pager;

    public void setTabPager(TabViewPager viewPager) {
        pager = viewPager;
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    OnTabChangeListener onTabChangeListener;

    public interface OnTabChangeListener {
        public void onTabChanged(int tabIndex);
    }

}
