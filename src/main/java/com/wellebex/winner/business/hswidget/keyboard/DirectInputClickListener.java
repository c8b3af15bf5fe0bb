package com.wellebex.winner.business.hswidget.keyboard;

import android.view.View;
import android.widget.Button;

/**
 * Types the pressed key's label by passing its text to directeInput; the clicked view must be a
 * Button, or the cast fails.
 */
final class DirectInputClickListener implements View.OnClickListener {

    final MySoftKeyBoard keyboard;

    DirectInputClickListener(MySoftKeyBoard mySoftKeyBoard) {
        keyboard = mySoftKeyBoard;
    }

    @Override
    public final void onClick(View v) {
        String temp = ((Button) v).getText().toString();
        if (temp != null) {
            keyboard.directeInput(temp);
        }
    }
}
