/*
 * A HorizontalScrollView with only the two standard constructors and no added behavior, so it can
 * be used by its own type in layouts and code.
 */
package com.bridelia.deal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 表格行的横向滚动视图（各行的偏移由列表适配器对齐）
 */
public class LinkageScrollView extends HorizontalScrollView {

    public LinkageScrollView(Context context) {
        super(context);
    }

    public LinkageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
