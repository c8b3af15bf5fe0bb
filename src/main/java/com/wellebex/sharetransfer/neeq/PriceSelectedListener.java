/*
 * Copies a price picked in the three-price view into the price input, but only once a stock has
 * been selected.
 */
package com.wellebex.sharetransfer.neeq;

import com.wellebex.sharetransfer.widget.ThreePriceInfoView;

final class PriceSelectedListener implements ThreePriceInfoView.OnPriceSelected {
    final NeeqBaseBuySellActivity activity;

    PriceSelectedListener(final NeeqBaseBuySellActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSelected(String s, int position) {
        if (activity.selectedStock != null)
        {
            try
            {
                // only numeric prices are taken over
                Double.parseDouble(s);
                
                // Non-numeric text throws before this line and the exception is swallowed, so the
                // price field keeps its old value.
                activity.priceEdit.setText(s);
            } catch (Exception e)
            {
               
             }
        }
    }
}
