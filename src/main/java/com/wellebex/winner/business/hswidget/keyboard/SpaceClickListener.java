package com.wellebex.winner.business.hswidget.keyboard;

import android.view.View;

/**
 * Types one space into the target field through directeInput when the space key is pressed.
 */
final class SpaceClickListener implements View.OnClickListener {

    final MySoftKeyBoard keyboard;

    SpaceClickListener(MySoftKeyBoard mySoftKeyBoard) {
        keyboard = mySoftKeyBoard;
    }
    @Override
    public final void onClick(View v) {
        keyboard.directeInput(" ");
    }
}
