/*
 * Shows one text tab per model in a row and keeps it in step with a ViewPager. A tab click goes
 * through onTabClicked to setCurrentTab, which recolours the tabs and pages the pager. A page
 * change comes back through updateSelection. Both paths end with the same currentTab, text colours
 * and redraw, and onDraw then paints the underline under the tab at currentTab.
 */
package com.wellebex.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equal-width tabs tied to a ViewPager, with an underline under the current tab. Clicking a
 * tab pages to it; paging moves the selection.
 */
public class SlidingTabLayout extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFFE63B3B;
    private static final int COLOR_NORMAL = 0xFF333333;

    private final List<TextView> tabViews = new ArrayList<TextView>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw when it has no background unless this flag is cleared, so
        // without it the underline would never be drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager pager, List<SlidingModel> models) {
        this.viewPager = pager;
        removeAllViews();
        tabViews.clear();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(models.get(i).getText());
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share: 1080 px across 4 tabs makes
            // each 270 px.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabViews.add(tab);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }
        });
        // Matches the highlight to the page already shown. That index may lie past the last tab,
        // which onDraw tolerates.
        updateSelection(pager.getCurrentItem());
    }

    private void onTabClicked(int position) {
        // Read before setCurrentTab so listeners get the previously selected tab. It is null when
        // there are no tabs yet.
        View oldTab = currentTab < tabViews.size() ? tabViews.get(currentTab) : null;
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position, oldTab);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position, oldTab);
        }
    }

    public void setCurrentTab(int position) {
        if (position < 0 || position >= tabViews.size()) {
            return;
        }
        updateSelection(position);
        // An unchanged page is not set again. When the page does change, onPageSelected calls
        // updateSelection with the same index a second time, which changes nothing.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabViews.size();
    }

    private void updateSelection(int position) {
        currentTab = position;
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < tabViews.size()) {
            View tab = tabViews.get(currentTab);
            // The underline is 2 dp tall along the bottom edge, spanning the tab's left to right:
            // at density 3 that is 6 px.
            float h = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
