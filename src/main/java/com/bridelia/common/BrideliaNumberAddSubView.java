/*
 * A minus button, a value label and a plus button in one row. Each button click moves the value by
 * the current step and clamps it. The result is shown in the label and then passed, together with
 * both buttons, to the listener. The step and the upper bound are set separately and take effect
 * from the next click.
 */
package com.bridelia.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减控件：- 数值 +，步长按市场区分（沪 1000，深 500），范围 0..maxValue
 */
public class BrideliaNumberAddSubView extends LinearLayout implements View.OnClickListener {

    public interface OnAddSubClickListener {
        void onBtnClick(int value, View addView, View subView);
    }

    /** 沪市步长 */
    public static final int STEP_SH = 1000;
    /** 深市步长 */
    public static final int STEP_SZ = 500;

    private final Button btnSub;
    private final Button btnAdd;
    private final TextView valueTV;
    private int value;
    /**
     * No practical upper limit until setMaxValue is called.
     */
    private int maxValue = Integer.MAX_VALUE;
    private int step = STEP_SH;
    private OnAddSubClickListener listener;

    public BrideliaNumberAddSubView(Context context) {
        this(context, null);
    }

    public BrideliaNumberAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        btnSub = new Button(context);
        btnSub.setText("-");
        valueTV = new TextView(context);
        valueTV.setGravity(Gravity.CENTER);
        btnAdd = new Button(context);
        btnAdd.setText("+");
        addView(btnSub);
        addView(valueTV, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(btnAdd);
        btnSub.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        // Starts the label at 0 so it is never blank.
        setValue(0);
    }

    /**
     * true 沪市（步长 1000），false 深市（步长 500）
     */
    public void setType(boolean isShanghai) {
        // Changes only the step and keeps the current value, so a value reached with step 1000
        // stays as it is after switching to 500.
        step = isShanghai ? STEP_SH : STEP_SZ;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Stores and shows the value as given, without clamping to 0 or maxValue; only clicks clamp.
     */
    public void setValue(int value) {
        this.value = value;
        valueTV.setText(String.valueOf(value));
    }

    public int getValue() {
        return value;
    }

    public Button getBtn_add() {
        return btnAdd;
    }

    public Button getBtn_sub() {
        return btnSub;
    }

    public void setOnAddSubClickListener(OnAddSubClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int newValue = value;
        if (v == btnAdd) {
            // Example with step 500 and maxValue 1800: plus on 1500 gives min(2000, 1800) = 1800,
            // and minus on 300 gives max(-200, 0) = 0.
            newValue = Math.min(value + step, maxValue);
        } else if (v == btnSub) {
            newValue = Math.max(value - step, 0);
        }
        setValue(newValue);
        // The listener is called on every click, even when clamping left the value unchanged.
        if (listener != null) {
            listener.onBtnClick(newValue, btnAdd, btnSub);
        }
    }
}
