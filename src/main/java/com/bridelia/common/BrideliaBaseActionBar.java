/*
 * Builds a title bar in code with three parts: a back text button pinned left, a title centered in
 * the whole bar, and an optional right text button pinned right. Each part is created once in init
 * and afterwards changed only through the setters. The setters pass visibility, text and click
 * listeners straight to the matching TextView.
 */
package com.bridelia.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 通用标题栏：左侧返回按钮、居中标题、右侧按钮
 */
public class BrideliaBaseActionBar extends RelativeLayout {
    private TextView returnBtn;
    private TextView titleTV;
    private TextView rightBtn;

    public BrideliaBaseActionBar(Context context) {
        this(context, null);
    }

    public BrideliaBaseActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called once from the constructor, and every later setter assumes these three views exist.
     */
    private void init(Context context) {
        // 按钮定高，wrap_content 的标题栏不会占满整页
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        returnBtn = new TextView(context);
        returnBtn.setText("返回");
        returnBtn.setGravity(Gravity.CENTER_VERTICAL);
        // as a title bar's back: leaves the screen, unless the screen sets its own listener
        returnBtn.setOnClickListener(new OnClickListener() {
            // Casts the view's context, so this default back action needs the bar to be built with
            // an Activity context; setReturnBtnOnClickListener replaces this listener entirely.
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        LayoutParams lpReturn = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        lpReturn.addRule(ALIGN_PARENT_LEFT);
        addView(returnBtn, lpReturn);

        titleTV = new TextView(context);
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTV.setTextColor(Color.BLACK);
        LayoutParams lpTitle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered against the whole bar rather than the space between the buttons, so the title
        // stays in the middle whichever buttons are visible.
        lpTitle.addRule(CENTER_IN_PARENT);
        addView(titleTV, lpTitle);

        rightBtn = new TextView(context);
        rightBtn.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lpRight = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        lpRight.addRule(ALIGN_PARENT_RIGHT);
        addView(rightBtn, lpRight);
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }

    /**
     * Returns the displayed text, which is an empty string before setTitle is called.
     */
    public String getTitle() {
        return titleTV.getText().toString();
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setReturnBtnVisible(int visibility) {
        returnBtn.setVisibility(visibility);
    }

    public void setReturnBtnOnClickListener(View.OnClickListener listener) {
        returnBtn.setOnClickListener(listener);
    }

    public void setRightBtnVisible(int visibility) {
        rightBtn.setVisibility(visibility);
    }

    public void setRightBtnText(String text) {
        rightBtn.setText(text);
    }

    public void setRightBtnOnClickListener(View.OnClickListener listener) {
        rightBtn.setOnClickListener(listener);
    }

    public TextView getRightBtn() {
        return rightBtn;
    }
}
