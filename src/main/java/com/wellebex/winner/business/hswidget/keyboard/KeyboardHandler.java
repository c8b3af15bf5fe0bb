/*
 * Handles keyboard messages on the handler's thread. what 1 shows the cached history adapter. A
 * network event with function id 1039 turns a quote-field packet into named history stocks,
 * keeping only stocks the packet has data for. It then builds a fresh StockSearchAdapter and posts
 * HistoryFooterTask, or posts ClearAdapterTask when history is empty. List changes are posted as
 * tasks rather than made inline.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.Tools;

import java.util.ArrayList;

final class KeyboardHandler extends Handler {
    final MySoftKeyBoard board;

    KeyboardHandler(MySoftKeyBoard board) {
        this.board = board;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message needs a non-null obj, including what 1.
        if(msg.obj == null) {
            return;
        }

        if(msg.what == 1) {
            if(this.board.listView == null || this.board.historyAdapter == null) {
                return;
            }

            this.post(new SetHistoryAdapterTask(this));
            return;
        }

        if(!(msg.obj instanceof INetworkEvent)) {
            return;
        }

        // Responses are dropped unless a history request is pending. SearchTextWatcher clears this
        // flag when the user types, so a late history reply cannot replace search results.
        if(!this.board.isHistorySearchRequest) {
            return;
        }

        INetworkEvent event = (INetworkEvent)msg.obj;
        switch(event.getFunctionId()) {
            case 1039: {
                // 获取返回包
                if(this.board.historySearchList.size() <= 0) {
                    this.post(new ClearAdapterTask(this));
                    return;
                }

                QuoteFieldsPacket packet = new QuoteFieldsPacket(event.getMessageBody());
                this.board.stocks = new ArrayList<>();

                int i;
                for(i = 0; i < this.board.historySearchList.size(); ++i) {
                    Stock stock = this.board.historySearchList.get(i);
                    // A false result skips the stock, so history entries the packet has no data
                    // for drop out of the shown list.
                    if(!packet.setAnsCodeInfo(stock.getCodeInfo())) {
                        continue;
                    }

                    String stockName = packet.getStockName();
                    if(Tools.isEmpty(stockName)) {
                        stockName = "";
                    }

                    stock.setStockName(stockName);
                    stock.setSpecial_marker(packet.getSpecialMarker());
                    this.board.stocks.add(stock);
                }

                // The adapter receives a copy of stocks, so later changes to board.stocks don't
                // reach it.
                this.board.historyAdapter = this.board.new StockSearchAdapter(this.board.mActivity,
                                                                        new ArrayList<>(this.board.stocks));
                if(this.board.listView != null) {
                    this.post(new HistoryFooterTask(this));
                }
                break;
            }
            default:
                break;
        }

        // Reached for 1039 with data and for any other function id. An empty history returns early
        // above and leaves the flag set.
        this.board.isHistorySearchRequest = false;
    }
}
