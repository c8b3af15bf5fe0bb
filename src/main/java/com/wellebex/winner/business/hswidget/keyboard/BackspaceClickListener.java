/*
 * Deletes text from the target EditText when backspace is pressed: one character before a bare
 * cursor, or the whole selection otherwise. The target is stockEdit in stock-search mode, or else
 * the activity's current focus, and nothing happens unless the target is an EditText. The new text
 * goes to keyboard.intercept first and is applied only when that returns false.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.view.View;
import android.widget.EditText;

final class BackspaceClickListener implements View.OnClickListener {

    final MySoftKeyBoard keyboard;

    BackspaceClickListener(MySoftKeyBoard mySoftKeyBoard) {
        keyboard = mySoftKeyBoard;
    }
    @Override
    public final void onClick(View v) {
        View mCurFocus = keyboard.mActivity.getCurrentFocus();
        if (keyboard.isStockSearch) {
            mCurFocus = keyboard.stockEdit;
        }
        if (mCurFocus == null) {
            return;
        }
        if (mCurFocus instanceof EditText) {
            EditText et = (EditText) mCurFocus;
            String sourceString = et.getText().toString();
            int start = et.getSelectionStart();
            int end = et.getSelectionEnd();
            // A bare cursor at position 3 in "60051" yields "6051", and the cursor moves to 2. A
            // cursor at position 0 falls through to the else branch, which removes nothing and
            // rebuilds the same text.
            if (start == end && start != 0) {
                // 删除光标前的一个字符
                String temp = sourceString.substring(0, start - 1)
                        + sourceString.substring(end);
                if (!keyboard.intercept(temp)) {
                    et.setText(temp);
                    et.setSelection(start - 1);
                    // Emptying the field while curKeyboardType is 1 or 2 also removes the result
                    // list's adapter.
                    if (temp.equals("")
                            && (keyboard.curKeyboardType == 2 || keyboard.curKeyboardType == 1)) {
                        keyboard.listView.setAdapter(null);
                    }
                }
            } else {
                int _start;
                int _end;
                // Selection start can exceed end after a backward selection, so the bounds are put
                // in order before cutting.
                if (start > end) {
                    _start = end;
                    _end = start;
                } else {
                    _start = start;
                    _end = end;
                }

                String temp = sourceString.substring(0, _start)
                        + sourceString.substring(_end);

                if (!keyboard.intercept(temp)) {
                    et.setText(temp);
                    et.setSelection(_start);
                    if (temp.equals("")
                            && (keyboard.curKeyboardType == 2 || keyboard.curKeyboardType == 1)) {
                        keyboard.listView.setAdapter(null);
                    }
                }
            }
        }
    }
}
