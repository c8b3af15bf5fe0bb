package com.wellebex.winner.business.hswidget.keyboard;

import android.view.View;
import android.widget.EditText;

/**
 * Long-press form of the clear key: it empties stockEdit in stock-search mode, or else the focused
 * EditText, and it drops the result list's adapter in stock-search mode.
 */
final class ClearLongClickListener implements View.OnLongClickListener {

    final MySoftKeyBoard keyboard;

    ClearLongClickListener(MySoftKeyBoard mySoftKeyBoard) {
        keyboard = mySoftKeyBoard;
    }
    @Override
    public final boolean onLongClick(View v) {

        View mCurFocus = keyboard.mActivity.getCurrentFocus();
        if (keyboard.isStockSearch) {
            mCurFocus = keyboard.stockEdit;
        }
        if (mCurFocus instanceof EditText) {
            EditText et = (EditText) mCurFocus;
            et.setText("");
        }
        if (keyboard.isStockSearch) {
            keyboard.listView.setAdapter(null);
        }
        // Returning true consumes the long press, so no ordinary click follows it on release.
        return true;
    }

}
