/*
 * Responds only to the clear_input view: it empties the search field when one exists, removes the
 * result list's adapter, drops historyAdapter and calls requestHistory.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.view.View;

import com.wellebex.winner.business.R;

final class ClearSearchClickListener implements View.OnClickListener {

    final MySoftKeyBoard keyboard;

    ClearSearchClickListener(MySoftKeyBoard mySoftKeyBoard) {
        keyboard = mySoftKeyBoard;
    }
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.clear_input) {
            if (keyboard.stockEdit != null) {
                keyboard.stockEdit.setText("");
                keyboard.listView.setAdapter(null);
            }

            // The list is cleared here even when stockEdit is null.
            keyboard.listView.setAdapter(null);

            keyboard.historyAdapter = null;
            keyboard.requestHistory();
        }
    }

}
