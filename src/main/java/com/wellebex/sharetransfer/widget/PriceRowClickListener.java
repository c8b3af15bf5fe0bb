/*
 * Turns a click on a price row of ThreePriceInfoView into a call to its price-selected listener,
 * passing the row's price text and side tag.
 */
package com.wellebex.sharetransfer.widget;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;

/**
 * 盘口控件的点击事件处理
 */

final class PriceRowClickListener implements View.OnClickListener {

    final ThreePriceInfoView owner;

    PriceRowClickListener(final ThreePriceInfoView threePriceInfoView) {
        owner = threePriceInfoView;
    }

    public final void onClick(View v) {

        // The view must be a TableRow whose second child is the price TextView. Its tag, 1 for
        // sell or 2 for buy, must parse as an int: a sell row showing "10.25" gives
        // onSelected("10.25", 1).
        if (((TableRow) v).getChildCount() > 1) {
            TextView priceView = (TextView) ((TableRow) v).getChildAt(1);

            if (owner.priceSelectedListener != null && !Tools.isTrimEmpty(priceView.getText())) {
                owner.priceSelectedListener.onSelected(priceView.getText().toString(),
                        Integer.parseInt(priceView.getTag().toString()));
            }
        }
    }
}
