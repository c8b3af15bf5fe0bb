package com.wellebex.winner.business.hswidget.keyboard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the system keyboard for touchedEdit; runs on a Timer thread 300 ms after the switch, then cancels
 * that one-shot Timer so its thread ends.
 */
final class ShowSoftInputTask extends TimerTask {

    final KeyboardSwitchClickListener switchListener;
    private final Timer timer;

    ShowSoftInputTask(KeyboardSwitchClickListener keyboardSwitchClickListener, Timer timer) {
        this.switchListener = keyboardSwitchClickListener;
        this.timer = timer;
    }

    @Override
    public final void run() {
        try {
            InputMethodManager shImm = (InputMethodManager) switchListener.keyboard.touchedEdit.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            shImm.showSoftInput(switchListener.keyboard.touchedEdit,
                    0);
        } finally {
            timer.cancel();
        }
    }
}
