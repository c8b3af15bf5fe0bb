/*
 * Opens the stock bound to a search row through the board's openSearchStock; the stock is fixed
 * when the listener is built.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.view.View;

import com.wellebex.common.model.Stock;

final class OpenStockClickListener implements View.OnClickListener {
    final MySoftKeyBoard.StockSearchAdapter adapter;
    final Stock stock;

    OpenStockClickListener(MySoftKeyBoard.StockSearchAdapter adapter, 
    		Stock stock) {
        this.adapter = adapter;
        this.stock = stock;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.board.openSearchStock(this.stock);
    }
}
