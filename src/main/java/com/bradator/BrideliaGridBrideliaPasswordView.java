/*
 * Collects a short password through one zero-size EditText and mirrors it into a row of TextView
 * cells. Every edit passes through the TextWatcher, whether typed or set through setPassword or
 * clearPassword. The watcher redraws the cells and then notifies the listener, and when the text
 * reaches full length it also reports the finished password. The visibility flag only decides what
 * the cells show, while setPasswordType only changes the input type of the hidden field. Tapping
 * the row moves focus to the hidden field and asks for the soft keyboard.
 */
package com.bradator;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Password box drawn as a row of cells, one character each. Input goes to one hidden EditText;
 * the cells show either the characters or a dot, depending on the visibility setting.
 */
public class BrideliaGridBrideliaPasswordView extends LinearLayout implements BrideliaPasswordView {

    /**
     * Both the cell count and the input length filter come from this value, so cells and
     * characters line up one to one.
     */
    private static final int DEFAULT_LENGTH = 6;
    private static final String PASSWORD_TRANSFORMATION = "●";

    private final int passwordLength;
    private final TextView[] cells;
    private final EditText input;
    /**
     * False by default, so the cells start masked.
     */
    private boolean passwordVisibility;
    private OnPasswordChangedListener listener;

    public BrideliaGridBrideliaPasswordView(Context context) {
        this(context, null);
    }

    public BrideliaGridBrideliaPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        passwordLength = DEFAULT_LENGTH;
        cells = new TextView[passwordLength];
        for (int i = 0; i < passwordLength; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            cells[i] = cell;
        }
        input = new EditText(context);
        // Caps the text at passwordLength characters, which keeps every index used in refreshCells
        // inside the cells array; the filter also trims text passed to setText.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Visible but laid out at 0 by 0, so it can still take focus and keyboard input while only
        // the cells are seen.
        input.setVisibility(View.VISIBLE);
        addView(input, new LayoutParams(0, 0));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cells are redrawn before the listener runs, so a listener that inspects the view
                // sees the updated cells.
                refreshCells();
                String psw = s.toString();
                if (listener != null) {
                    listener.onTextChanged(psw);
                    // Fires each time the length equals passwordLength, so setting a full
                    // six-character password programmatically is also reported as finished, and so
                    // is retyping the last character after deleting it.
                    if (psw.length() == passwordLength) {
                        listener.onInputFinish(psw);
                    }
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /**
     * Example: with text "42" and visibility off, the first two cells show the dot and the other
     * four are empty; with visibility on, they read 4 and 2. Cells past the text are cleared
     * explicitly, so a deleted character does not stay on screen.
     */
    private void refreshCells() {
        String text = input.getText().toString();
        for (int i = 0; i < passwordLength; i++) {
            if (i < text.length()) {
                cells[i].setText(passwordVisibility ? String.valueOf(text.charAt(i)) : PASSWORD_TRANSFORMATION);
            } else {
                cells[i].setText("");
            }
        }
    }

    @Override
    public void clearPassword() {
        // Goes through the TextWatcher like any edit, so the listener receives an empty string.
        input.setText("");
    }

    @Override
    public String getPassWord() {
        return input.getText().toString();
    }

    /**
     * The password typed so far.
     */
    public String getMyPassWord() {
        return getPassWord();
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener onPasswordChangedListener) {
        this.listener = onPasswordChangedListener;
    }

    @Override
    public void setPassword(String number) {
        // Null becomes empty text, and anything longer than passwordLength is trimmed by the
        // length filter before the watcher sees it.
        input.setText(number == null ? "" : number);
    }

    @Override
    public void setPasswordType(BrideliaPasswordType passwordType) {
        switch (passwordType) {
            case TEXT:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case TEXTVISIBLE:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case TEXTWEB:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                break;
            case NUMBER:
            // NUMBER and any unlisted type share the numeric password input set in the
            // constructor.
            default:
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
        }
    }

    @Override
    public void setPasswordVisibility(boolean passwordVisibility) {
        // Redrawn at once because only refreshCells applies the flag; the stored text itself does
        // not change.
        this.passwordVisibility = passwordVisibility;
        refreshCells();
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!passwordVisibility);
    }

    /**
     * Told of every change and, once all cells are filled, of the finished password.
     */
    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        /**
         * Receives the same string as the onTextChanged call made just before it.
         */
        void onInputFinish(String psw);
    }
}
