/*
 * Empties the target field, then types the pressed button's label through directeInput, so the
 * label replaces any earlier text. In stock-search mode the target is stockEdit and the result
 * list is cleared too; otherwise the target is the current focus.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

final class ClearAndInputClickListener implements View.OnClickListener {

    final MySoftKeyBoard keyboard;

    ClearAndInputClickListener(MySoftKeyBoard mySoftKeyBoard) {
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
        String temp = ((Button) v).getText().toString();
        if (temp != null) {
            keyboard.directeInput(temp);
        }
    }

}
