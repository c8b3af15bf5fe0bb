package com.wellebex.sharetransfer.neeq;

import android.view.ViewTreeObserver;

final class DropDownPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final NeeqBaseBuySellActivity activity;

    DropDownPreDrawListener(final NeeqBaseBuySellActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing itself first makes this one-shot; left registered, it would reopen the list on
        // every frame.
        activity.codeInput.getViewTreeObserver().removeOnPreDrawListener(this);
        try {
            // An exception here is ignored and the draw still proceeds.
            activity.codeInput.showDropDown();
        } catch (final Exception e) {
        }
        return true;
    }

}
