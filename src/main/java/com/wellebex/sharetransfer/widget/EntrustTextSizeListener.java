package com.wellebex.sharetransfer.widget;

import com.wellebex.winner.trade.inter.TextSizeListener;

/**
 * 监听数量输入框变化：刷新提交按钮
 */

final class EntrustTextSizeListener implements TextSizeListener {

    final TransferTradeNormalEntrustView widget;

    EntrustTextSizeListener(final TransferTradeNormalEntrustView entrustView) {
        widget = entrustView;
    }

    /**
     * A change of the amount input refreshes the submit button, which shows the amount's balance.
     */
    public final void handler(CharSequence s) {
        widget.updateSubmitText();
    }
}
