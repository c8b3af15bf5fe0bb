/*
 * Wires a ViewHolder's view fields to the views inside one inflated list row, and later releases
 * them. The constructor looks up each view by id in the source row and stores it on the target,
 * failing if a view is missing or has the wrong type. unbind reverses this by nulling the same
 * fields and forgetting the target, so it may run only once per binding.
 */
package com.bridelia.deal.ui.position.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridelia.mylibrary.R;

public class BrideliaNewsStayFutureAdapter$ViewHolder_ViewBinding<T extends BrideliaNewsStayFutureAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public BrideliaNewsStayFutureAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time, not later at use, if the row layout lacks the id or holds a
    // different view class there.
    target.llStayTab = Utils.findRequiredViewAsType(source, R.id.ll_stay_tab, "field 'llStayTab'", LinearLayout.class);
    target.lvStayStock = Utils.findRequiredViewAsType(source, R.id.lv_stay_stock, "field 'lvStayStock'", LinearLayout.class);
    target.llStayFutureStock = Utils.findRequiredViewAsType(source, R.id.ll_stay_future_stock, "field 'llStayFutureStock'", LinearLayout.class);
    target.tvStayDate = Utils.findRequiredViewAsType(source, R.id.tv_stay_date, "field 'tvStayDate'", TextView.class);
    target.tvStayWeek = Utils.findRequiredViewAsType(source, R.id.tv_stay_week, "field 'tvStayWeek'", TextView.class);
    target.tvStayTag = Utils.findRequiredViewAsType(source, R.id.tv_stay_tag, "field 'tvStayTag'", TextView.class);
    target.tvStayTagNumber = Utils.findRequiredViewAsType(source, R.id.tv_stay_tag_number, "field 'tvStayTagNumber'", TextView.class);
    target.tvStayPrice = Utils.findRequiredViewAsType(source, R.id.tv_stay_price, "field 'tvStayPrice'", TextView.class);
    target.tvStayPeRatio = Utils.findRequiredViewAsType(source, R.id.tv_stay_pe_ratio, "field 'tvStayPeRatio'", TextView.class);
    // The field tvStayStock is filled from the tv_stay_future_stock id, so the field name and the
    // id name differ here.
    target.tvStayStock = Utils.findRequiredViewAsType(source, R.id.tv_stay_future_stock, "field 'tvStayStock'", TextView.class);
    target.tvStayType = Utils.findRequiredViewAsType(source, R.id.tv_stay_type, "field 'tvStayType'", TextView.class);
    target.tvStayDay = Utils.findRequiredViewAsType(source, R.id.tv_stay_day, "field 'tvStayDay'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind on the same binding ends here with an exception instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llStayTab = null;
    target.lvStayStock = null;
    target.llStayFutureStock = null;
    target.tvStayDate = null;
    target.tvStayWeek = null;
    target.tvStayTag = null;
    target.tvStayTagNumber = null;
    target.tvStayPrice = null;
    target.tvStayPeRatio = null;
    target.tvStayStock = null;
    target.tvStayType = null;
    target.tvStayDay = null;

    // Dropping the target makes any later unbind throw, and leaves the binding holding no
    // reference to the holder or its views.
    this.target = null;
  }
}
