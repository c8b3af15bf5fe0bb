/*
 * Fills the entrust view's price with the given text through setPrice, then moves focus to the
 * amount input so a quantity can be typed next.
 */
package com.wellebex.sharetransfer.widget;

/**
 * 设置输入的价格参数
 */

final class EntrustPriceFillTask implements Runnable {

    final TransferTradeNormalEntrustView owner;
    final String text;

    EntrustPriceFillTask(final TransferTradeNormalEntrustView entrustView, final String string) {
        owner = entrustView;
        text = string;
    }

    public final void run() {
        owner.setPrice(text);
        owner.amountEdit.requestFocus();
    }
}
