/*
 * Fills the five TextView fields of a BrideliaClearanceDetailAdapter ViewHolder from one inflated
 * trade row and nulls them again on unbind. Its ids differ from those of the summary list, so the
 * binding works only with the detail row layout.
 */
package com.bridelia.deal.ui.details.clearancedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridelia.mylibrary.R;

public class BrideliaClearanceDetailAdapter$ViewHolder_ViewBinding<T extends BrideliaClearanceDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BrideliaClearanceDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the constructor throw
    // IllegalStateException, with the field named in the message.
    target.tvClearanceName = Utils.findRequiredViewAsType(source, R.id.clearance_stock_detail_name, "field 'tvClearanceName'", TextView.class);
    target.tvClearanceTime = Utils.findRequiredViewAsType(source, R.id.clearance_stock_detail_time, "field 'tvClearanceTime'", TextView.class);
    target.tvClearanceTransactionPrice = Utils.findRequiredViewAsType(source, R.id.clearance_stock_detail_transaction_price, "field 'tvClearanceTransactionPrice'", TextView.class);
    target.tvClearanceVolume = Utils.findRequiredViewAsType(source, R.id.clearance_stock_detail_volume, "field 'tvClearanceVolume'", TextView.class);
    target.tvClearanceTurnover = Utils.findRequiredViewAsType(source, R.id.clearance_stock_detail_turnover, "field 'tvClearanceTurnover'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind target is null, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClearanceName = null;
    target.tvClearanceTime = null;
    target.tvClearanceTransactionPrice = null;
    target.tvClearanceVolume = null;
    target.tvClearanceTurnover = null;

    this.target = null;
  }
}
