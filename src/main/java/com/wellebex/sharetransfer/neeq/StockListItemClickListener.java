/*
 * When a row of the stock list is clicked, clears the old inputs and builds a new current stock
 * from that row. If the row has both a name and an exchange type, it shows the name and starts the
 * selected-stock flow; otherwise it shows a not-found toast.
 */
package com.wellebex.sharetransfer.neeq;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.toast.ToastTool;

final class StockListItemClickListener implements AdapterView.OnItemClickListener {
    final NeeqBaseBuySellActivity activity;

    StockListItemClickListener(final NeeqBaseBuySellActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
        NeeqBaseBuySellActivity.resetInputs(activity, false);
        
        activity.stockListPacket.setIndex(position);

        activity.stock = new Stock();

        activity.stock.setCodeInfo(new CodeInfo(activity.stockListPacket.getStockCode(), (short) (int) activity.stockListPacket.getStockType()));
        activity.stock.setStockName(activity.stockListPacket.getStockName());
        activity.exchangeType = activity.stockListPacket.getExchangeType();

        // A blank name or exchange type after trimming counts as no such code, yet activity.stock
        // and exchangeType have already been replaced by then.
        if (activity.stockListPacket.getStockName().trim().length() > 0 && activity.exchangeType.trim().length() > 0) {
            activity.codeInput.setRightText(activity.stockListPacket.getStockName());
            activity.onStockSelected();
        } else {
            ToastTool.showToast("无此代码");
        }
    }

}
