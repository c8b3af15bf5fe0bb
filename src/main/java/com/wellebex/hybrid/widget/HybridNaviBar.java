/*
 * Lays out three children in one vertically centred row: a button, a title and a second button.
 * The getters expose all three, so callers set text, listeners and visibility directly; nothing
 * here reacts to their changes.
 */
package com.wellebex.hybrid.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Navigation bar built in code: a left button, the title and a right button. The buttons start
 * hidden until a script sets them up.
 */
public class HybridNaviBar extends LinearLayout {

    private final Button naviButton1;
    private final TextView naviTitle;
    private final Button naviButton2;

    public HybridNaviBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        naviButton1 = new Button(context);
        naviButton1.setVisibility(View.GONE);
        addView(naviButton1, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        naviTitle = new TextView(context);
        naviTitle.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 lets the title take the width the buttons leave. While both
        // buttons are GONE they use none, so the title then spans the whole bar.
        addView(naviTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        naviButton2 = new Button(context);
        naviButton2.setVisibility(View.GONE);
        addView(naviButton2, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public Button getNaviButton1() {
        return naviButton1;
    }

    public Button getNaviButton2() {
        return naviButton2;
    }

    public TextView getNaviTitle() {
        return naviTitle;
    }
}
