/*
 * Forwards each text change reported by the code input to the activity's onCodeTextChanged,
 * passing the activity and the new text unchanged.
 */
package com.wellebex.sharetransfer.neeq;

import com.wellebex.winner.trade.inter.TextSizeListener;

final class TextSizeChangeListener implements TextSizeListener {
    final NeeqBaseBuySellActivity activity;

    TextSizeChangeListener(final NeeqBaseBuySellActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handler(CharSequence textStr) {
        NeeqBaseBuySellActivity.onCodeTextChanged(activity, textStr);
    }
}
