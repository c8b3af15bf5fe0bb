/*
 * Shows the stock info panel while the code input has focus and a stock is selected, and hides it
 * whenever focus leaves.
 */
package com.wellebex.sharetransfer.neeq;

import android.view.View;

final class StockInputFocusListener implements View.OnFocusChangeListener {
    final NeeqBaseBuySellActivity activity;

    StockInputFocusListener(final NeeqBaseBuySellActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus with no stock chosen leaves the panel as it was.
            if (activity.stock != null) {
                activity.stockInfoView.setVisibility(View.VISIBLE);
            }

        } else {
            activity.stockInfoView.setVisibility(View.GONE);

        }
    }
}
