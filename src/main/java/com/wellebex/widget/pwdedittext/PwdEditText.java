package com.wellebex.widget.pwdedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Fixed-length numeric password box: one cell per digit, entered digits drawn as dots. When the
 * last digit is entered the finish listener gets the whole password.
 */
public class PwdEditText extends FrameLayout {

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    private final EditText editText;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pwdLength = 6;
    private float pwdRadius;
    private float spacing;
    private OnTextFinishListener finishListener;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFCCCCCC);
        dotPaint.setColor(0xFF999999);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setCursorVisible(false);
        editText.setBackgroundColor(0);
        editText.setTextColor(0);
        editText.setGravity(Gravity.CENTER);
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(pwdLength) });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (s.length() == pwdLength && finishListener != null) {
                    finishListener.onFinish(s.toString());
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param bgResId       background drawable of the box
     * @param spacingDp     space between the cells (dp)
     * @param length        number of digits
     * @param borderWidthDp width of the cell borders (dp)
     * @param borderColorId colour resource of the borders
     * @param dotColorId    colour resource of the dots
     * @param dotRadiusDp   dot size (dp); the radius is a quarter of it
     */
    public void initStyle(int bgResId, int spacingDp, int length, float borderWidthDp, int borderColorId,
            int dotColorId, int dotRadiusDp) {
        float density = getResources().getDisplayMetrics().density;
        if (bgResId != 0) {
            setBackgroundResource(bgResId);
        }
        spacing = spacingDp * density;
        pwdLength = length;
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
        borderPaint.setStrokeWidth(borderWidthDp * density);
        borderPaint.setColor(getResources().getColor(borderColorId));
        dotPaint.setColor(getResources().getColor(dotColorId));
        pwdRadius = dotRadiusDp * density / 4f;
        invalidate();
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.finishListener = listener;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void clearText() {
        editText.setText("");
    }

    /** Focuses the input and returns it, e.g. to show the soft keyboard for it. */
    public EditText setFocus() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        return editText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pwdLength <= 0) {
            return;
        }
        float cell = (getWidth() - spacing * (pwdLength - 1)) / pwdLength;
        float radius = pwdRadius > 0 ? pwdRadius : cell / 8f;
        int entered = editText.getText().length();
        for (int i = 0; i < pwdLength; i++) {
            float left = i * (cell + spacing);
            canvas.drawRect(left, 0, left + cell, getHeight(), borderPaint);
            if (i < entered) {
                canvas.drawCircle(left + cell / 2f, getHeight() / 2f, radius, dotPaint);
            }
        }
    }
}
