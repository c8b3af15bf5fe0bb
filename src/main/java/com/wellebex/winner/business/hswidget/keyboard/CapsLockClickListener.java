/*
 * Toggles letter case on the keyboard, using button 52's tag as the state: "大" means upper case,
 * and "小" or null means lower case. Each press flips the tag and the button's selected look, then
 * rewrites buttons 25 through 50 in the new case.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.view.View;

final class CapsLockClickListener implements View.OnClickListener {

    final MySoftKeyBoard keyboard;

    CapsLockClickListener(MySoftKeyBoard mySoftKeyBoard) {
        keyboard = mySoftKeyBoard;
    }
    @Override
    public final void onClick(View v) {
        // A null tag, as before the first press, counts as lower case, so the first press switches
        // to upper case.
        if (keyboard.buttonDirectInput[52]
                .getTag() == null
                || keyboard.buttonDirectInput[52]
                        .getTag().equals("小")) {
            keyboard.buttonDirectInput[52].setTag(
                    "大");
            keyboard.buttonDirectInput[52]
                    .setSelected(true);
            for (int i = 25; i < 51; i++) {
                String temp = keyboard.buttonDirectInput[i].getText()
                        .toString();
                keyboard.buttonDirectInput[i].setText(temp.toUpperCase());
            }
        } else {
            keyboard.buttonDirectInput[52].setTag(
                    "小");
            keyboard.buttonDirectInput[52]
                    .setSelected(false);
            for (int i = 25; i < 51; i++) {
                String temp = keyboard.buttonDirectInput[i].getText()
                        .toString();
                keyboard.buttonDirectInput[i].setText(temp.toLowerCase());
            }
        }
    }
}
