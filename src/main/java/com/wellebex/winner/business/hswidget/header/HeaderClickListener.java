/*
 * Forwards header clicks to the owner's listener by the clicked view's String tag. A view without
 * a tag, or a header with no listener, is ignored.
 */
package com.wellebex.winner.business.hswidget.header;

import android.view.View;

import com.wellebex.winner.business.utils.WidgetTools;

final class HeaderClickListener implements View.OnClickListener {
    final WinnerHeaderView owner;

    HeaderClickListener(WinnerHeaderView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        String tag = (String) v.getTag();
        if (tag != null && this.owner.listener != null) {
            // Every tag except head_btn_back goes through WidgetTools.protectView before the
            // callback runs.
            if(!tag.equals("head_btn_back")){
                WidgetTools.protectView(v, 1, false);
            }
            this.owner.listener.onHeaderClick(tag);
        }
    }
}
