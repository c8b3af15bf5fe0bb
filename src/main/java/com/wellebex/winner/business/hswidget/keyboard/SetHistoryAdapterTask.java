/*
 * Sets the board's current historyAdapter on the list; KeyboardHandler posts this for what 1 after
 * checking that both exist.
 */
package com.wellebex.winner.business.hswidget.keyboard;

final class SetHistoryAdapterTask implements Runnable {
    /** KeyboardHandler */
    final KeyboardHandler handler;

    SetHistoryAdapterTask(KeyboardHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.handler.board.listView.setAdapter(this.handler.board.historyAdapter);
    }
}
