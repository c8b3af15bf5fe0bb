/*
 * Stacks three children vertically: a horizontal header that wraps its content, the HybridView
 * with height 0 and weight 1, and a horizontal footer. The getters hand out these three views so
 * callers can fill the bars.
 */
package com.wellebex.hybrid.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.hybrid.HybridView;

/**
 * Page of a hybrid screen: a header bar, the web view filling the middle and a footer bar.
 */
public class HybridLayout extends LinearLayout {

    private final LinearLayout header;
    private final HybridView hybridView;
    private final LinearLayout footer;

    public HybridLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hybridView = new HybridView(context);
        // Height 0 with weight 1 gives the HybridView all height the bars leave, so it shrinks
        // when the header or footer gains content.
        addView(hybridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        footer = new LinearLayout(context);
        footer.setOrientation(HORIZONTAL);
        // A GONE footer takes no height, so the HybridView reaches the bottom edge until someone
        // makes the footer visible.
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getHeader() {
        return header;
    }

    public HybridView getHybridView() {
        return hybridView;
    }

    public LinearLayout getFooter() {
        return footer;
    }
}
