/*
 * Fills the five TextView fields of a BrideliaClearanceAdapter ViewHolder from one inflated list
 * row and nulls them again on unbind. BrideliaClearanceAdapter calls ButterKnife.bind once for
 * each newly inflated row, so each binding belongs to that row's holder.
 */
package com.bridelia.deal.ui.details.clearancedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridelia.mylibrary.R;

public class BrideliaClearanceAdapter$ViewHolder_ViewBinding<T extends BrideliaClearanceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BrideliaClearanceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not a TextView,
    // so the row layout must contain all five ids.
    target.tvClearanceName = Utils.findRequiredViewAsType(source, R.id.clearance_stock_name, "field 'tvClearanceName'", TextView.class);
    target.tvClearanceTime = Utils.findRequiredViewAsType(source, R.id.clearance_stock_time, "field 'tvClearanceTime'", TextView.class);
    target.tvClearanceDays = Utils.findRequiredViewAsType(source, R.id.clearance_stock_days, "field 'tvClearanceDays'", TextView.class);
    target.tvClearancePrice = Utils.findRequiredViewAsType(source, R.id.clearance_stock_price, "field 'tvClearancePrice'", TextView.class);
    target.tvClearancePercentage = Utils.findRequiredViewAsType(source, R.id.clearance_stock_percentage, "field 'tvClearancePercentage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClearanceName = null;
    target.tvClearanceTime = null;
    target.tvClearanceDays = null;
    target.tvClearancePrice = null;
    target.tvClearancePercentage = null;

    this.target = null;
  }
}
