/*
 * Sets the activity's minusEntered flag when the code keyboard reports text that is exactly a
 * single minus sign; any other text leaves the flag unchanged.
 */
package com.wellebex.sharetransfer.neeq;

import com.wellebex.winner.trade.inter.TextCodeListener;

final class BuySellTextCodeListener implements TextCodeListener {
    final NeeqBaseBuySellActivity activity;

    BuySellTextCodeListener(final NeeqBaseBuySellActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onTextOther(CharSequence inStr) {
        if (inStr.toString().equals("-")) {
            activity.minusEntered = true;
        }
    }
}
