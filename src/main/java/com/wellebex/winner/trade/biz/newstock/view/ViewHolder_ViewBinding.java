/*
 * Fills the three ViewHolder text fields from a row view by id and clears them in unbind. With no
 * click listeners, unbind only drops references. A second unbind throws IllegalStateException
 * because target is nulled first.
 */
package com.wellebex.winner.trade.biz.newstock.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellebex.winner.trade.R;

public class ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView; the
    // string names the field in that message.
    target.tvStockNameCode = Utils.findRequiredViewAsType(source, R.id.stock_name_code_tv, "field 'tvStockNameCode'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.num_new_stock_purchase_tv, "field 'tvAmount'", TextView.class);
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.error_info_tv, "field 'tvErrorInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStockNameCode = null;
    target.tvAmount = null;
    target.tvErrorInfo = null;
  }
}
