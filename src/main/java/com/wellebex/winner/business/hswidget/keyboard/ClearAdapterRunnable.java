/*
 * Clears the search result list by removing its adapter; StockQueryHandler posts it when a code
 * query matches nothing.
 */
package com.wellebex.winner.business.hswidget.keyboard;

final class ClearAdapterRunnable implements Runnable {

    final StockQueryHandler handler;

    ClearAdapterRunnable(StockQueryHandler stockQueryHandler) {
        this.handler = stockQueryHandler;
    }
    @Override
    public final void run(){
        handler.keyboard.listView.setAdapter(null);
    }
}
