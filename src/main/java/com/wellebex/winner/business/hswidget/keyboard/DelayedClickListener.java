package com.wellebex.winner.business.hswidget.keyboard;

import android.view.View;

/**
 * Closes the keyboard 200 ms after the click, posted on stockQueryHandler through DismissRunnable.
 */
final class DelayedClickListener implements View.OnClickListener {

    final MySoftKeyBoard keyboard;

    DelayedClickListener(MySoftKeyBoard mySoftKeyBoard) {
        keyboard = mySoftKeyBoard;
    }
    @Override
    public final void onClick(View v) {
        // 延时200毫秒再关闭键盘
        keyboard.stockQueryHandler.postDelayed(new DismissRunnable(this, v), 200);
    }
}
