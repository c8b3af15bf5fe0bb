package com.wellebex.sharetransfer.widget;

import com.wellebex.winner.trade.inter.TextSizeListener;

/**
 * 监听textsizeedittext控件变化请求数据
 */

final class EntrustTextSizeListener implements TextSizeListener {

    final TransferTradeNormalEntrustView widget;

    EntrustTextSizeListener(final TransferTradeNormalEntrustView entrustView) {
        widget = entrustView;
    }

    /**
     * Forwards every text change from the code input, unfiltered, to requestCodeQuery.
     */
    public final void handler(CharSequence s) {
        TransferTradeNormalEntrustView.queryCode(widget, s);
    }
}
