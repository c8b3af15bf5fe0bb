package com.wellebex.winner.business.hswidget.keyboard;

import android.view.View;

import com.wellebex.common.model.Stock;
import com.wellebex.winner.business.R;

/**
 * Handles the confirm key. Outside stock search it moves focus down to the next enabled view, or
 * it closes the keyboard when the focused view carries the keyboard_last_focus_view tag. In stock
 * search it opens the first listed result, or it dismisses the keyboard when the list is empty.
 */
final class ConfirmClickListener implements View.OnClickListener {

    final MySoftKeyBoard keyboard;

    ConfirmClickListener(MySoftKeyBoard mySoftKeyBoard) {
        keyboard = mySoftKeyBoard;
    }
    @Override
    public final void onClick(View v) {
        if (!keyboard.isStockSearch) {
            View mFocusView = keyboard.mActivity.getCurrentFocus();
            if (mFocusView != null) {
                // A view without the tag is not the last field, so focusSearch walks downward,
                // skips disabled views, and gives focus to the first enabled one. If no such view
                // is found, the keyboard stays open.
                if (mFocusView.getTag(R.id.keyboard_last_focus_view) == null) {
                    mFocusView = mFocusView
                            .focusSearch(View.FOCUS_DOWN);
                    while (mFocusView != null) {
                        if (mFocusView.isEnabled()) {
                            mFocusView.requestFocus();
                            return;
                        }
                        mFocusView = mFocusView.focusSearch(View.FOCUS_DOWN);
                    }
                } else {
                    keyboard.dismiss();
                }
            }
        } else {
            if (keyboard.stockEdit == null) {
                keyboard.initStockEdit();
            }
            // The null check runs again after initStockEdit, before the field is used.
            if (keyboard.stockEdit != null) {
                if (keyboard.listView.getCount() > 0) {
                    // Item 0 is cast to Stock, so the adapter shown here must hold Stock items.
                    if (keyboard.listView.getAdapter() != null) {
                        final Stock mSelectedStock = (Stock) keyboard.listView
                                .getAdapter().getItem(0);
                        keyboard.openSearchStock(mSelectedStock);
                    }
                } else {
                    keyboard.dismissKeyboard();
                }
            }
        }
    }
}
