/*
 * Passes each change of the price text, with the entrust view this listener was built for, to that
 * view's static onPriceTextChanged.
 */
package com.wellebex.sharetransfer.widget;

import com.wellebex.winner.trade.inter.TextSizeListener;

/**
 * 监听价格输入框变化：刷新提交按钮与价格步长按钮，并通知委托状态监听
 */
final class PriceTextSizeListener implements TextSizeListener {

    final TransferTradeNormalEntrustView widget;

    PriceTextSizeListener(final TransferTradeNormalEntrustView entrustView) {
        widget = entrustView;
    }

    public final void handler(CharSequence s) {
        TransferTradeNormalEntrustView.onPriceTextChanged(widget, s);
    }
}
