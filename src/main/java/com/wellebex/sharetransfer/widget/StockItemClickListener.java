/*
 * Turns a tap on a suggestion row into the selected stock. It clears the old data and points
 * stockQuery at row i. If isCodeAllowed accepts the code, it builds a Stock from that row's code,
 * type, name and exchange type, and shows the name beside the field. A row with a blank name or
 * blank exchange type still becomes the stock, but showCodeError is called for its type instead of
 * onStockInfoLoaded.
 */
package com.wellebex.sharetransfer.widget;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.common.model.Stock;

final class StockItemClickListener implements AdapterView.OnItemClickListener {
    final TransferTradeNormalEntrustView entrustView;

    StockItemClickListener(TransferTradeNormalEntrustView transferTradeNormalEntrustView) {
        this.entrustView = transferTradeNormalEntrustView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.entrustView.doClearData(false);
        // setIndex must come before the getters below, because each of them reads the row chosen
        // here.
        this.entrustView.stockQuery.setIndex(i);
        if (TransferTradeNormalEntrustView.isCodeAllowed(this.entrustView, this.entrustView.stockQuery.getStockCode())) {
            this.entrustView.stock = new Stock();
            this.entrustView.stock.setCodeInfo(new CodeInfo(this.entrustView.stockQuery.getStockCode(), (short) this.entrustView.stockQuery.getStockType()));
            this.entrustView.stock.setStockName(this.entrustView.stockQuery.getStockName());
            this.entrustView.exchangeType = this.entrustView.stockQuery.getExchangeType();
            this.entrustView.codeAndNameInput.setRightText(this.entrustView.stockQuery.getStockName());
            if (this.entrustView.stockQuery.getStockName().trim().length() > 0 && this.entrustView.exchangeType.trim().length() > 0) {
                this.entrustView.onStockInfoLoaded();
            } else {
                TransferTradeNormalEntrustView.showCodeError((short) this.entrustView.stockQuery.getStockType());
            }
        }
    }
}
