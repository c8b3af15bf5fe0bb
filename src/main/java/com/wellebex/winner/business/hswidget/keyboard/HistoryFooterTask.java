/*
 * Rebuilds the history list footer. It removes the footer and adapter, reskins the footer and adds
 * it back. When the popup window exists, it also sets historyAdapter and wires the footer to clear
 * history.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import com.wellebex.winner.skin_module.SkinManager;

final class HistoryFooterTask implements Runnable {
    /** KeyboardHandler */
    final KeyboardHandler handler;

    HistoryFooterTask(KeyboardHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Removing the footer before adding it again keeps it from appearing twice. Clearing the
        // adapter first means the setAdapter call below picks up the re-added footer.
        this.handler.board.listView.removeFooterView(this.handler.board.footView);
        this.handler.board.listView.setAdapter(null);
        SkinManager.getInstance().injectSkin(this.handler.board.footView);
        this.handler.board.listView.addFooterView(this.handler.board.footView);
        if(this.handler.board.window != null) {
            this.handler.board.listView.setAdapter(this.handler.board.historyAdapter);
            this.handler.board.footView.setOnClickListener(new ClearHistoryClickListener(this));
        }
    }
}
