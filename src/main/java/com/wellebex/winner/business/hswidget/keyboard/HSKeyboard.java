package com.wellebex.winner.business.hswidget.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * An in-app keyboard loaded from a keyboard xml and shown in an HSKeyBoardView. It types into the
 * EditText it is attached to: character keys insert, delete removes the character before the
 * cursor, done reports onOkClick, cancel hides it, and any other code is reported as a special
 * key.
 */
public final class HSKeyboard extends Keyboard implements KeyboardView.OnKeyboardActionListener {

    private final HSKeyBoardView keyboardView;
    private EditText editText;
    private KeyBoardActionListener actionListener;
    /** Whether an EditText has been attached. */
    public boolean isAttached;

    public HSKeyboard(Context context, int xmlLayoutResId, HSKeyBoardView keyboardView) {
        super(context, xmlLayoutResId);
        this.keyboardView = keyboardView;
    }

    public void setOnKeyboardActionListener(KeyBoardActionListener listener) {
        this.actionListener = listener;
    }

    /** Types into editText from now on (the system keyboard stays hidden) and shows the keyboard. */
    public void attachTo(EditText editText) {
        this.editText = editText;
        editText.setShowSoftInputOnFocus(false);
        isAttached = true;
        showKeyboard();
    }

    public void showKeyboard() {
        keyboardView.setKeyboard(this);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setVisibility(View.VISIBLE);
        if (actionListener != null) {
            actionListener.onKeyboardVisibleChange(true);
        }
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
        if (actionListener != null) {
            actionListener.onKeyboardVisibleChange(false);
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == KEYCODE_DONE) {
            if (actionListener != null) {
                actionListener.onOkClick();
            }
            hideKeyboard();
        } else if (primaryCode == KEYCODE_CANCEL) {
            hideKeyboard();
        } else if (primaryCode == KEYCODE_DELETE) {
            if (editText != null) {
                Editable text = editText.getText();
                int start = editText.getSelectionStart();
                if (start > 0) {
                    text.delete(start - 1, start);
                }
            }
        } else if (primaryCode >= 32 && primaryCode < 0xFFFF) {
            if (editText != null) {
                int start = Math.max(editText.getSelectionStart(), 0);
                editText.getText().insert(start, String.valueOf((char) primaryCode));
            }
        } else if (actionListener != null) {
            actionListener.onSpecialKeyClick(primaryCode);
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        if (editText != null) {
            int start = Math.max(editText.getSelectionStart(), 0);
            editText.getText().insert(start, text);
        }
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * 键盘操作回调
     */
    public interface KeyBoardActionListener {
        /**
         * 特殊点击操作
         * @param primaryCode 按键code
         */
        void onSpecialKeyClick(int primaryCode);

        /**
         * 确定按钮触发
         */
        void onOkClick();

        /**
         * 用于外部对键盘显示的控制
         * @param isVisible 键盘是否显示
         */
        void onKeyboardVisibleChange(boolean isVisible);
    }
}
