package com.wellebex.winner.business.hswidget.keyboard;

import android.view.View;
import android.widget.EditText;

/**
 * Empties the field the keyboard types into: stockEdit in stock-search mode, or the current focus
 * when that is an EditText. In stock-search mode it also removes the result list's adapter, so no
 * stale matches stay visible.
 */
final class ClearInputClickListener implements View.OnClickListener {

    final MySoftKeyBoard keyboard;

    ClearInputClickListener(MySoftKeyBoard mySoftKeyBoard) {
        keyboard = mySoftKeyBoard;
    }
    @Override
    public final void onClick(View v) {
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
    }
}
