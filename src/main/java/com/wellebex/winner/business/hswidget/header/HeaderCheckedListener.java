/*
 * Forwards a header toggle to the owner's listener, using the toggled view's String tag as the
 * header type.
 */
package com.wellebex.winner.business.hswidget.header;

import android.widget.CompoundButton;

final class HeaderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final WinnerHeaderView owner;

    HeaderCheckedListener(WinnerHeaderView owner) {
        this.owner =owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Unchecking is ignored, so only the change to checked is reported.
        if(this.owner.listener == null || !isChecked){return;}

        this.owner.listener.onHeaderClick((String)v.getTag());
    }
}
