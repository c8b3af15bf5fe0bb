package com.wellebex.gmubase.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Page frame: a status-bar filler, a header and the content area, stacked vertically.
 */
public class PageLayout extends LinearLayout {

    private final View fillEmptyPositionView;
    private final LinearLayout header;
    private final LinearLayout content;

    public PageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        fillEmptyPositionView = new View(context);
        fillEmptyPositionView.setVisibility(GONE);
        addView(fillEmptyPositionView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public LinearLayout getContent() {
        return content;
    }

    public LinearLayout getHeader() {
        return header;
    }

    public View getfillEmptyPostionView() {
        return fillEmptyPositionView;
    }

    /** Height of the system status bar in pixels, 0 when unknown. */
    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /** Shows the filler with the status bar's height, for pages drawn under the status bar. */
    public void setStatusBarFill(boolean fill, int color) {
        fillEmptyPositionView.setBackgroundColor(color);
        ViewGroup.LayoutParams lp = fillEmptyPositionView.getLayoutParams();
        lp.height = fill ? getStatusBarHeight() : 0;
        fillEmptyPositionView.setLayoutParams(lp);
        fillEmptyPositionView.setVisibility(fill ? VISIBLE : GONE);
    }
}
