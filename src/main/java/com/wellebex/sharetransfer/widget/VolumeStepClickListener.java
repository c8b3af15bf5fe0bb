/*
 * Steps the amount input by the owner's unit when the add or reduce button is clicked, keeps it at
 * zero or more, and puts the cursor at the end. Nothing happens without a stock.
 */
package com.wellebex.sharetransfer.widget;

import android.view.View;

import com.wellebex.common.utils.StringUtils;
import com.wellebex.hs_sharetransfer.R;

/**
 * 增减数量点击事件
 */

final class VolumeStepClickListener implements View.OnClickListener {

    final TransferTradeNormalEntrustView widget;

    VolumeStepClickListener(final TransferTradeNormalEntrustView entrustView) {
        widget = entrustView;
    }

    public final void onClick(View v) {
        if (widget.stock != null) {
            String volume = widget.amountEdit.getText().toString();
            int unit = widget.getUnit();

            // Unparseable or empty text counts as 0, so pressing add on an empty box gives exactly
            // one unit.
            int sVolumn = 0;
            try {
                sVolumn = StringUtils.toInteger(volume, 0);
            } catch (Exception e) {
            }

            if (v.getId() == R.id.number_add_bt) {
                sVolumn = sVolumn + unit;
            } else if (v.getId() == R.id.number_reduce_bt) {
                sVolumn = sVolumn - unit;
            }
            // With a unit of 100, reducing "250" gives 150, while reducing "50" gives -50, which
            // is clamped to 0.
            if (sVolumn < 0) {
                sVolumn = 0;
            }
            widget.amountEdit.setText(String.valueOf(sVolumn));
            widget.amountEdit.setSelection(widget.amountEdit.length());
        }
    }

}
