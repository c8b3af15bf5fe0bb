/*
 * Forwards every click to HsExpandTextView.toggleExpand for the view given at construction, so
 * each expandable text view needs its own instance.
 */
package com.wellebex.winner.business.hswidget;

import android.view.View;

final class ExpandTextViewClickListener implements View.OnClickListener {

    final HsExpandTextView expandTextView;

    ExpandTextViewClickListener(HsExpandTextView expandTextView) {
        this.expandTextView = expandTextView;
    }

    @Override
    public final void onClick(View v) {

        HsExpandTextView.toggleExpand(expandTextView);
    }
}
