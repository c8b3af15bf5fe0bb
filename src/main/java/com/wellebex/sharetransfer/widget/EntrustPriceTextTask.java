/*
 * Writes the given text straight into the owner's price input, bypassing setPrice and leaving
 * focus where it is.
 */
package com.wellebex.sharetransfer.widget;

/**
 * 设置价格textview任务
 */
final class EntrustPriceTextTask implements Runnable {

    final TransferTradeNormalEntrustView owner;
    final String text;

    EntrustPriceTextTask(final TransferTradeNormalEntrustView entrustView, final String string) {
        owner = entrustView;
        text = string;
    }

    public final void run() {
        owner.priceEdit.setText(text);
    }

}
