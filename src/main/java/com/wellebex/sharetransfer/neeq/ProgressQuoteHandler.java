/*
 * Receives quote replies and, for function id 1039, reads one field of the quote packet for the
 * activity's current stock and posts it to ProgressTextUpdater for display.
 */
package com.wellebex.sharetransfer.neeq;

import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHsFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;

final class ProgressQuoteHandler extends HsHandler {
    final NeeqBaseBuySellActivity activity;

    ProgressQuoteHandler(final NeeqBaseBuySellActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void hsHandleMessage(final Message msg) {
        final INetworkEvent result = (INetworkEvent) msg.obj;
        if (result.getFunctionId() == 1039) {
            final QuoteHsFieldsPacket fieldsPacke = new QuoteHsFieldsPacket(result.getMessageBody());
            // The field is read for the activity's current stock, so activity.stock must be set
            // when a 1039 reply arrives.
            fieldsPacke.setCurrentStock(new CodeInfo(activity.stock.getCode(), activity.stock.getCodeType()));

            if (fieldsPacke.getSortFieldDataToStr((byte) -29) != null) {
                final String progress = fieldsPacke.getSortFieldDataToStr((byte) -29);
                // Empty text is dropped, so the progress view keeps its last value.
                if (progress == null || progress.equals("")) {
                    return;
                }
                
                post(new ProgressTextUpdater(this, progress));
            }
        }
    }

    @Override
    public final void errorResult() {
    }
}
