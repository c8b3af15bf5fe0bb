/*
 * Holds the views of one column header, looked up once by id from the given root view so callers
 * can set the title, sub-title, enter button and extra text without repeating the lookups;
 * subTitleView is kept as a plain View.
 */
package com.wellebex.winner.trade.home.childView;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.trade.R;

public final class ColumnViewHolder {
    public View rootView;
    public TextView titleView;
    public View subTitleView;
    public TextView enterButton;
    public TextView extendView;

    public ColumnViewHolder(View rootView) {
        this.rootView = rootView;
        this.titleView = (TextView) this.rootView.findViewById(R.id.column_title_tv);
        this.subTitleView = this.rootView.findViewById(R.id.column_sub_title_tv);
        this.enterButton = (TextView) this.rootView.findViewById(R.id.column_enter_btn);
        this.extendView = (TextView) this.rootView.findViewById(R.id.tv_extend);
    }
}
