package com.wellebex.winner.business.hswidget.keyboard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Shows the system keyboard for et2; runs on a Timer thread 300 ms after the switch.
 */
final class ShowSoftInputTask extends TimerTask {

    final KeyboardSwitchClickListener switchListener;

    ShowSoftInputTask(KeyboardSwitchClickListener keyboardSwitchClickListener) {
        this.switchListener = keyboardSwitchClickListener;
    }

    @Override
    public final void run() {
        InputMethodManager shImm = (InputMethodManager) switchListener.keyboard.et2.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        shImm.showSoftInput(switchListener.keyboard.et2,
                0);
    }
}
