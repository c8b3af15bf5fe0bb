/*
 * Reacts to edits in the stock code field and decides whether to close the suggestion list, open
 * it, or query the typed code. It reads and writes state on the entry view: marketFlag (set by
 * DashInputListener), clearing, stock, exchangeType and codeMaxLength. When the flag is set, the
 * next call only clears it and does nothing else. With codeMaxLength 6, typing "60051" opens the
 * list and queries. "600519" closes the list, then queries. A trimmed length of 7 or more changes
 * nothing.
 */
package com.wellebex.sharetransfer.widget;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.inter.TextSizeListener;

final class CodeInputWatcher implements TextSizeListener {
    final TransferTradeNormalEntrustView entrustView;

    CodeInputWatcher(TransferTradeNormalEntrustView transferTradeNormalEntrustView) {
        this.entrustView = transferTradeNormalEntrustView;
    }

    @Override // com.wellebex.winner.trade.inter.TextSizeListener
    public final void handler(CharSequence charSequence) {
        // The dash flag swallows exactly one text event, so the change right after a "-" neither
        // queries nor touches the list.
        if (this.entrustView.marketFlag) {
            this.entrustView.marketFlag = false;
        } else if (this.entrustView.clearing || (this.entrustView.stock != null && this.entrustView.stock.getCode().equals(charSequence.toString()))) {
            TransferTradeNormalEntrustView.clearSearchDialog(this.entrustView);
            this.entrustView.codeAndNameInput.setAdapter(null);
            this.entrustView.codeAndNameInput.setDropDownHeight(0);
        } else if (charSequence.toString().trim().length() <= this.entrustView.codeMaxLength) {
            // A full-length code closes the list, resets the data and exchange type and commits
            // the code, so its answer is taken as the stock; shorter input opens the list at a
            // quarter of the screen height.
            if (charSequence.length() == this.entrustView.codeMaxLength) {
                TransferTradeNormalEntrustView.clearSearchDialog(this.entrustView);
                this.entrustView.codeAndNameInput.setAdapter(null);
                this.entrustView.codeAndNameInput.setDropDownHeight(0);
                this.entrustView.doClearData(false);
                this.entrustView.exchangeType = "";
                TransferTradeNormalEntrustView.markCodeSelected(this.entrustView);
            } else {
                this.entrustView.codeAndNameInput.setDropDownHeight(Tools.getHeight() / 4);
            }
            // A non-empty code drops the current stock before the query. An emptied field clears
            // the data instead, and nothing is queried.
            if (charSequence.length() > 0) {
                this.entrustView.stock = null;
                TransferTradeNormalEntrustView.queryCode(this.entrustView, charSequence);
                return;
            }
            this.entrustView.doClearData(false);
        }
    }
}
