package com.wellebex.winner.business.hswidget.keyboard;

/**
 * Installs the stock result adapter on the list. StockQueryHandler builds that adapter from a copy
 * of the stocks and posts this runnable to apply it.
 */
final class SetAdapterRunnable implements Runnable {

    final StockQueryHandler handler;
    final MySoftKeyBoard.StockSearchAdapter adapter;

    SetAdapterRunnable(StockQueryHandler stockQueryHandler, MySoftKeyBoard.StockSearchAdapter adapter) {
        this.handler = stockQueryHandler;
        this.adapter = adapter;
    }
    @Override
    public final void run(){
        handler.keyboard.listView.setAdapter(adapter);
    }
}
