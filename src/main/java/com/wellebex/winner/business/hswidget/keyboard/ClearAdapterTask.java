/*
 * Detaches the search list's adapter; KeyboardHandler posts this task when history is empty so the
 * list shows nothing.
 */
package com.wellebex.winner.business.hswidget.keyboard;

final class ClearAdapterTask implements Runnable {
    /** KeyboardHandler */
    final KeyboardHandler handler;

    ClearAdapterTask(KeyboardHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.handler.board.listView.setAdapter(null);
    }
}
