/*
 * Writes two price strings into the owner's upper and lower price views, replacing a null or empty
 * string with "--", and gives each view a fixed colour resource. It touches the owner's views
 * directly, so it belongs on the UI thread.
 */
package com.wellebex.sharetransfer.widget;

import android.text.TextUtils;

import com.wellebex.hs_sharetransfer.R;

/**
 * 更新两个价格文本的显示及颜色
 */

final class BuySellLabelUpdateTask implements Runnable {


    final TransferTradeNormalEntrustView owner;
    final String buyText;
    final String sellText;


    BuySellLabelUpdateTask(final TransferTradeNormalEntrustView entrustView, final String up, final String low) {
        owner = entrustView;
        buyText = up;
        sellText = low;
    }

    public final void run() {
        if (!TextUtils.isEmpty(buyText)) {
            owner.priceUpView.setText(buyText);

        } else {
            owner.priceUpView.setText("--");

        }
        // The colour is set after either branch, so the "--" placeholder gets the same colour as a
        // real price.
        owner.priceUpView.setTextColor(owner.getResources().getColor(R.color._f24957));

        if (!TextUtils.isEmpty(sellText)) {
            owner.priceLowView.setText(sellText);

        } else {
            owner.priceLowView.setText("--");

        }
        owner.priceLowView.setTextColor(owner.getResources().getColor(R.color._07a75a));
    }
}
