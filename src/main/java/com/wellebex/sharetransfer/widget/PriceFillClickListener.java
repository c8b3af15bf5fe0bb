/*
 * Handles taps on the clear-code icon and on the upper and lower price limits. A tap on either
 * limit, or on its label, copies that limit into the price field. It does this only when a stock
 * is chosen, its code type passes Tools.isStock, and the limit text is neither empty nor "--".
 */
package com.wellebex.sharetransfer.widget;

import android.text.TextUtils;
import android.view.View;

import com.wellebex.common.utils.Tools;
import com.wellebex.hs_sharetransfer.R;

final class PriceFillClickListener implements View.OnClickListener {
    final TransferTradeNormalEntrustView entrustView;

    PriceFillClickListener(TransferTradeNormalEntrustView transferTradeNormalEntrustView) {
        this.entrustView = transferTradeNormalEntrustView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view.getId() == R.id.clear_code_img) {
            TransferTradeNormalEntrustView.clearCodeInput(this.entrustView);
        } else if (view.getId() == R.id.price_up || view.getId() == R.id.price_up_label) {
            // "--" is the text a limit view holds when it has no value, so copying it would put a
            // non-number into the price.
            if (this.entrustView.stock != null && Tools.isStock(this.entrustView.stock.getCodeType()) && !TextUtils.isEmpty(this.entrustView.priceUpView.getText()) && !"--".equals(this.entrustView.priceUpView.getText().toString())) {
                this.entrustView.priceEdit.setText(this.entrustView.priceUpView.getText());
            }
        } else if ((view.getId() == R.id.price_low || view.getId() == R.id.price_low_label) && this.entrustView.stock != null && Tools.isStock(this.entrustView.stock.getCodeType()) && !TextUtils.isEmpty(this.entrustView.priceLowView.getText()) && !"--".equals(this.entrustView.priceLowView.getText().toString())) {
            this.entrustView.priceEdit.setText(this.entrustView.priceLowView.getText());
        }
    }
}
