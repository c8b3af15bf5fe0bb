/*
 * Reacts to text changes in the buy/sell code input. Depending on the text, it searches, resizes
 * or hides the dropdown, or refreshes the code list on the shared activity.
 */
package com.wellebex.sharetransfer.neeq;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.inter.TextSizeListener;

final class BuySellCodeInputWatcher implements TextSizeListener {
    final NeeqBaseBuySellActivity activity;

    BuySellCodeInputWatcher(NeeqBaseBuySellActivity buysellactivity) {
        super();
        activity = buysellactivity;
    }

    @Override
    public final void handler(CharSequence charsequence) {
        // Setting ignoreNextTextChange skips exactly one change, because the flag is cleared here.
        if (activity.ignoreNextTextChange) {
            activity.ignoreNextTextChange = false;
        } else if (!activity.stopSearch && (activity.stock == null || !activity.stock.getCode().equals(charsequence.toString()))) {
            if (charsequence.toString().trim().length() > 6) {
                return;
            }
            // A full six-character code collapses the dropdown and clears searchText. Shorter text
            // opens the dropdown to a quarter of Tools.getHeight().
            if (charsequence.length() == 6) {
                activity.codeInput.setAdapter(null);
                activity.codeInput.setDropDownHeight(0);
                NeeqBaseBuySellActivity.updateCodeList(activity, false);
                activity.searchText = "";
            } else {
                activity.codeInput.setDropDownHeight(Tools.getHeight() / 4);
            }
            if (charsequence.length() > 0) {
                // Any non-empty text drops the current stock before searching, so a stale
                // selection does not outlive an edited code.
                activity.stock = null;
                NeeqBaseBuySellActivity.searchCode(activity, charsequence);
            } else {
                NeeqBaseBuySellActivity.updateCodeList(activity, false);
            }
        } else {
            activity.codeInput.setAdapter(null);
            activity.codeInput.setDropDownHeight(0);
        }
    }
}
