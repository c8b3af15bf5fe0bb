package com.wellebex.winner.business.hswidget.keyboard;

import android.view.View;

/**
 * Swaps between paired keyboard types, 1 with 2 and 0 with 3, then shows the keyboard again; any
 * other current type goes to 0. For example, type 2 becomes 1, and type 3 becomes 0.
 */
final class KeyboardTypeToggleListener implements View.OnClickListener {

    final MySoftKeyBoard keyboard;

    KeyboardTypeToggleListener(MySoftKeyBoard mySoftKeyBoard) {
        keyboard = mySoftKeyBoard;
    }
    @Override
    public final void onClick(View v) {
        int targetType;
        if (keyboard.curKeyboardType == 2) {
            targetType = 1;
        } else if (keyboard.curKeyboardType == 1) {
            targetType = 2;
        } else if (keyboard.curKeyboardType == 0) {
            targetType = 3;
        } else if (keyboard.curKeyboardType == 3) {
            targetType = 0;
        } else {
            targetType = 0;
        }

        keyboard.changeKeyBoard(targetType);

        // The type is changed before the keyboard is displayed again.
        keyboard.displayMySofKeyBoard();
    }
}
