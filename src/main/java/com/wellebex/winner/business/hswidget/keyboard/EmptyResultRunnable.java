package com.wellebex.winner.business.hswidget.keyboard;

import android.view.View;

/**
 * Shows the no-data panel and removes the result list's adapter; StockQueryHandler posts it when a
 * query returns one row with an empty stock name.
 */
final class EmptyResultRunnable implements Runnable {

    final StockQueryHandler handler;

    EmptyResultRunnable(StockQueryHandler stockQueryHandler) {
        this.handler = stockQueryHandler;
    }
    @Override
    public final void run(){
        handler.keyboard.mNoDataLinear.setVisibility(View.VISIBLE);
        handler.keyboard.listView.setAdapter(null);
    }
}
