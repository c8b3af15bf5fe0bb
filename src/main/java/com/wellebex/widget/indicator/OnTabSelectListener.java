package com.wellebex.widget.indicator;

import android.view.View;

/**
 * Tab clicks of a {@link SlidingTabLayout}: a newly selected tab, or the current tab again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position, View oldTab);

    void onTabReselect(int position, View oldTab);
}
