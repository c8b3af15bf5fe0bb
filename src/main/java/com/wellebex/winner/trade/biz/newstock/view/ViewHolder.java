/*
 * Holds the three text views of one purchase-result row, bound from the row view in the
 * constructor so they are looked up only once.
 */
package com.wellebex.winner.trade.biz.newstock.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellebex.winner.trade.R;

class ViewHolder {
    @BindView(R.id.stock_name_code_tv)
    TextView tvStockNameCode;
    @BindView(R.id.num_new_stock_purchase_tv)
    TextView tvAmount;
    @BindView(R.id.error_info_tv)
    TextView tvErrorInfo;

    public ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
