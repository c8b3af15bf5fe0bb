/*
 * Looks up each view of one row layout by its resource id and stores it in the matching field of a
 * BrideliaOldDealInquiryAdapter.ViewHolder, then clears those same fields when unbound. The
 * constructor fills the ten fields, and unbind nulls them and drops the target, so each binding
 * instance can be unbound once. It is created through ButterKnife.bind when the adapter inflates a
 * new row.
 */
package com.bridelia.deal.ui.details.historybargain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridelia.mylibrary.R;

public class BrideliaOldDealInquiryAdapter$ViewHolder_ViewBinding<T extends BrideliaOldDealInquiryAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public BrideliaOldDealInquiryAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.stockNameTV = Utils.findRequiredViewAsType(source, R.id.item_deal_search_stock_name, "field 'stockNameTV'", TextView.class);
        target.entrustBsTV = Utils.findRequiredViewAsType(source, R.id.item_deal_search_entrust_bs, "field 'entrustBsTV'", TextView.class);
        target.buySellPicIV = Utils.findRequiredViewAsType(source, R.id.im_buy_sell, "field 'buySellPicIV'", ImageView.class);
        target.entrustTimeDataTV = Utils.findRequiredViewAsType(source, R.id.item_deal_search_entrust_time_data, "field 'entrustTimeDataTV'", TextView.class);
        target.entrustPriceDataTV = Utils.findRequiredViewAsType(source, R.id.item_deal_search_entrust_price_data, "field 'entrustPriceDataTV'", TextView.class);
        target.entrustAmountDataTV = Utils.findRequiredViewAsType(source, R.id.item_deal_search_entrust_amount_data, "field 'entrustAmountDataTV'", TextView.class);
        target.entrustRemarkTV = Utils.findRequiredViewAsType(source, R.id.item_deal_search_entrust_remark, "field 'entrustRemarkTV'", TextView.class);
        target.settlementFeeTV = Utils.findRequiredViewAsType(source, R.id.item_deal_search_entrust_settlement_fee, "field 'settlementFeeTV'", TextView.class);
        target.entrustStampTV = Utils.findRequiredViewAsType(source, R.id.item_deal_search_entrust_stamp, "field 'entrustStampTV'", TextView.class);
        target.entrustPoundageTV = Utils.findRequiredViewAsType(source, R.id.item_deal_search_entrust_poundage, "field 'entrustPoundageTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied locally so the null check and the clearing act on the same
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.stockNameTV = null;
        target.entrustBsTV = null;
        target.buySellPicIV = null;
        target.entrustTimeDataTV = null;
        target.entrustPriceDataTV = null;
        target.entrustAmountDataTV = null;
        target.entrustRemarkTV = null;
        target.settlementFeeTV = null;
        target.entrustStampTV = null;
        target.entrustPoundageTV = null;

        // Clearing the target last makes a second unbind call fail with IllegalStateException
        // rather than silently succeed.
        this.target = null;
    }
}
