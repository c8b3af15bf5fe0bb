package com.wellebex.winner.business.hswidget.keyboard;

import android.annotation.SuppressLint;
import android.text.method.TransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Puts this keyboard in place of the system input method when an EditText is touched. Every touch
 * records the field as touchedEdit. Only the finger-up event notifies the listener, hides the
 * system input, lets the field place its cursor, shows this keyboard, and moves the cursor to the
 * end of any text.
 */
final class EditTextTouchListener implements View.OnTouchListener {

    final MySoftKeyBoard keyboard;

    EditTextTouchListener(MySoftKeyBoard mySoftKeyBoard) {
        keyboard = mySoftKeyBoard;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean isClick;
        EditText edit = (EditText) v;
        keyboard.touchedEdit = edit;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (keyboard.mSoftKeyBoardListener != null) {
                keyboard.mSoftKeyBoardListener.onTouchListener(v, event);
            }

            int inputType = edit.getInputType();
                TransformationMethod transformationMethod = edit
                        .getTransformationMethod();
                // The input type and transformation method are saved before the event is replayed
                // and put back afterwards, so the field keeps its type and any masking.
                edit.setTransformationMethod(null);
                keyboard.hideSoftInputMethod(edit);
                edit.onTouchEvent(event);
                edit.setInputType(inputType);
                edit.setTransformationMethod(transformationMethod);
                edit.setCursorVisible(true);
                v.requestFocus();
                keyboard.displayMySofKeyBoard();

            String editString = edit.getText().toString();
            if (editString != null && editString.length() > 0) {
                edit.setSelection(editString.length());
            }

            // ACTION_UP is reported as consumed; other actions return false and keep default
            // handling.
            isClick = true;
        } else {
            isClick = false;
        }
        return isClick;
    }
}
