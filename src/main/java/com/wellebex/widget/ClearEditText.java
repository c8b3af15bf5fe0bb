/*
 * Uses the right compound drawable slot as the clear button. The constructor picks and sizes the
 * icon, hides it, and registers the view as its own focus and text listener. Focus and text
 * changes then recompute the icon's visibility, and a touch release inside the icon area empties
 * the text. Calling setOnFocusChangeListener would replace this view's own listener and stop the
 * icon from following focus.
 */
package com.wellebex.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * Input field (with optional suggestions) and a clear button at its right end. The button shows
 * while the field has focus and text; tapping it empties the field. The field uses its own focus
 * listener, so callers add theirs with {@link #setMyOnFocusChangeListener}.
 */
public class ClearEditText extends AutoCompleteTextView implements View.OnFocusChangeListener, TextWatcher {

    public interface MyOnFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    private MyOnFocusChangeListener myOnFocusChangeListener;

    private Drawable clearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable. A drawableRight set in XML becomes the clear icon;
        // otherwise the system clear icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is square, 1.2 times the text size: 40px text gives 48x48 bounds.
        // setCompoundDrawables uses these bounds as set, so they must be set before the icon is
        // shown.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void setMyOnFocusChangeListener(MyOnFocusChangeListener listener) {
        this.myOnFocusChangeListener = listener;
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // The other three drawables are kept as they are; only the right slot switches between the
        // icon and null.
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    public boolean isClearIconVisible() {
        return getCompoundDrawables()[2] != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconVisible()) {
            int x = (int) event.getX();
            // The hit test uses x only, between the right padding edge and the inner edge of the
            // drawable area. With width 500, total right padding 70 and right padding 10, a
            // release at x 431 to 489 clears the text.
            if (x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // The text is checked as well, so focusing an empty field keeps the icon hidden.
        setClearIconVisible(hasFocus && getText().length() > 0);
        if (myOnFocusChangeListener != null) {
            myOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs only while focused, so setText on an unfocused field does not show the icon.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
