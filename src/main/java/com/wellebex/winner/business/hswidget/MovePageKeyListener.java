/*
 * Key listener for MovePageListView that returns false for every key event, so each one still
 * reaches the view's normal key handling; it changes no state.
 */
package com.wellebex.winner.business.hswidget;

import android.view.KeyEvent;
import android.view.View;

final class MovePageKeyListener implements View.OnKeyListener {

    final MovePageListView movePageListView;

    MovePageKeyListener(MovePageListView movePageListView) {
        this.movePageListView = movePageListView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getRepeatCount() != 0 || event.getAction() != KeyEvent.ACTION_UP) {

        }
        return false;
    }
}
