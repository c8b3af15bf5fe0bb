/*
 * Turns a code query reply into stock detail navigation. It uses only messages that carry an
 * INetworkEvent with function id 200. Each returned row becomes a Stock, which is forwarded with
 * target '1-6' under 'stock_key'. Other messages and error results are ignored.
 */
package com.wellebex.winner.business.webview;

import android.content.Intent;
import android.os.Message;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.Tools;

final class StockCodeQueryHandler extends HsHandler {
    final WebViewGeneralActivity activity;

    StockCodeQueryHandler(WebViewGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void errorResult() {
    }

    @Override
    public final void hsHandleMessage(Message message) {
        if (message.obj != null && (message.obj instanceof INetworkEvent)) {
            INetworkEvent event = (INetworkEvent) message.obj;
            switch (event.getFunctionId()) {
                case 200:
                    MacsCodeQuery macsCodeQuery = new MacsCodeQuery(event.getMessageBody());
                    // Each row triggers its own forward, so a reply with three rows forwards three
                    // times. The loop returns once nextRow reports no more rows.
                    while (true) {
                        if (macsCodeQuery.nextRow()) {
                            // The stock type is narrowed to short, so a value of 32768 wraps to
                            // -32768.
                            StockInfo stockInfo = new StockInfo(macsCodeQuery.getStockCode(), (short) ((int) macsCodeQuery.getStockType()));
                            // The name is passed through Tools.ToDBC and trimmed before it is
                            // stored on the StockInfo.
                            stockInfo.setStockName(Tools.ToDBC(macsCodeQuery.getStockName()).trim());
                            Stock stock = new Stock();
                            stock.setCodeInfo(stockInfo);
                            Intent intent = new Intent();
                            intent.putExtra("stock_key", stock);
                            ForwardUtils.forward(this.activity, "1-6", intent);
                        } else {
                            return;
                        }
                    }
                default:
                    return;
            }
        }
    }
}
