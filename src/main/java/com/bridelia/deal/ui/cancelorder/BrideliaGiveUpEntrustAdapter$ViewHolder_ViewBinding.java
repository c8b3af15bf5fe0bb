/*
 * Binds the eight view fields of a BrideliaGiveUpEntrustAdapter.ViewHolder to views inside one
 * inflated row, and clears them again on unbind. The constructor does the binding. The stored
 * target reference marks the binding as live until unbind clears it.
 */
package com.bridelia.deal.ui.cancelorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridelia.mylibrary.R;

public class BrideliaGiveUpEntrustAdapter$ViewHolder_ViewBinding<T extends BrideliaGiveUpEntrustAdapter.ViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public BrideliaGiveUpEntrustAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if no view has that id or the view is not of the given
		// class. The quoted text names the field in that error.
		target.stockNameTV = Utils.findRequiredViewAsType(source, R.id.stock_name, "field 'stockNameTV'", TextView.class);
		target.entrustTimeDataTV = Utils.findRequiredViewAsType(source, R.id.entrust_time_data, "field 'entrustTimeDataTV'", TextView.class);
		target.entrustPriceDataTV = Utils.findRequiredViewAsType(source, R.id.entrust_price_data, "field 'entrustPriceDataTV'", TextView.class);
		target.entrustAmountDataTV = Utils.findRequiredViewAsType(source, R.id.entrust_amount_data, "field 'entrustAmountDataTV'", TextView.class);
		target.entrustStatusDataTV = Utils.findRequiredViewAsType(source, R.id.entrust_status_data, "field 'entrustStatusDataTV'", TextView.class);
		// im_buy_sell is bound as an ImageView, matching the type of the holder field.
		target.buySellTV = Utils.findRequiredViewAsType(source, R.id.im_buy_sell, "field 'buySellTV'", ImageView.class);
		target.entrustJiaoyiMoney = Utils.findRequiredViewAsType(source, R.id.entrust_jiaoyi_money, "field 'entrustJiaoyiMoney'", TextView.class);
		target.entrustLastNum = Utils.findRequiredViewAsType(source, R.id.entrust_last_num, "field 'entrustLastNum'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target null and throws, because the last step below clears it.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Setting each field to null drops the holder's references to the row views.
		target.stockNameTV = null;
		target.entrustTimeDataTV = null;
		target.entrustPriceDataTV = null;
		target.entrustAmountDataTV = null;
		target.entrustStatusDataTV = null;
		target.buySellTV = null;
		target.entrustJiaoyiMoney = null;
		target.entrustLastNum = null;

		this.target = null;
	}
}
