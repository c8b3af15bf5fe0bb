/*
 * Measures the list at its full content height, so it can sit inside a scrolling page without
 * scrolling itself.
 */
package com.bridelia.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 新股申购列表（嵌在滚动页面中，按内容全部展开高度）
 */
public class BrideliaNewsStayFutureListView extends ListView {

    public BrideliaNewsStayFutureListView(Context context) {
        super(context);
    }

    public BrideliaNewsStayFutureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 536870911 fits the MeasureSpec size bits, and AT_MOST makes the ListView report the
        // summed height of all rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
