package com.wellebex.trade.general.ipo.views;

import android.view.View;

/**
 * Click on one row of a RecyclerView list, with the row's adapter position.
 */
public interface RecycleViewItemClickListener {
    void onItemClick(View view, int position);
}
