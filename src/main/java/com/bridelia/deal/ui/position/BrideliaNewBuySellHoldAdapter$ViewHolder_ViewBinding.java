/*
 * Connects a BrideliaNewBuySellHoldAdapter.ViewHolder to one inflated row. The constructor looks
 * up each of twelve views by its id and stores it in the matching holder field, cast to TextView
 * or LinearLayout. unbind later sets those same fields back to null. Between the two calls the
 * holder is kept in target, and unbind can run only once.
 */
package com.bridelia.deal.ui.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridelia.mylibrary.R;

public class BrideliaNewBuySellHoldAdapter$ViewHolder_ViewBinding<T extends BrideliaNewBuySellHoldAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: if the row lacks an id or the view has another type, Utils throws and
   * names the field from the quoted string. The layout and these ids must therefore change
   * together.
   */
  @UiThread
  public BrideliaNewBuySellHoldAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.stockName = Utils.findRequiredViewAsType(source, R.id.activity_deal_stock_name, "field 'stockName'", TextView.class);
    target.kuozhanLL = Utils.findRequiredViewAsType(source, R.id.activity_deal_item_ll_xiakuang, "field 'kuozhanLL'", LinearLayout.class);
    target.CostPriceTV = Utils.findRequiredViewAsType(source, R.id.activity_deal_item_tv_shichanggangchengben, "field 'CostPriceTV'", TextView.class);
    target.gushuTv = Utils.findRequiredViewAsType(source, R.id.activity_deal_item_tv_gushu, "field 'gushuTv'", TextView.class);
    target.marketValueTV = Utils.findRequiredViewAsType(source, R.id.activity_deal_item_tv_shizhi, "field 'marketValueTV'", TextView.class);
    target.mairuTv = Utils.findRequiredViewAsType(source, R.id.activity_deal_item_tv_mairu, "field 'mairuTv'", LinearLayout.class);
    target.maichuTv = Utils.findRequiredViewAsType(source, R.id.activity_deal_item_tv_maichu, "field 'maichuTv'", LinearLayout.class);
    target.kanhangqingTv = Utils.findRequiredViewAsType(source, R.id.activity_deal_item_tv_kanhangqing, "field 'kanhangqingTv'", LinearLayout.class);
    target.profitAndLossRateTV = Utils.findRequiredViewAsType(source, R.id.activity_deal_entrust_lv_tv, "field 'profitAndLossRateTV'", TextView.class);
    target.profitAndLossTV = Utils.findRequiredViewAsType(source, R.id.activity_deal_entrust_tv, "field 'profitAndLossTV'", TextView.class);
    target.newPriceTV = Utils.findRequiredViewAsType(source, R.id.item_new_price_tv, "field 'newPriceTV'", TextView.class);
    target.canUseGupiaoTV = Utils.findRequiredViewAsType(source, R.id.activity_deal_item_tv_keyong, "field 'canUseGupiaoTV'", TextView.class);
  }

  /**
   * Clears the same twelve fields the constructor set, so the holder no longer keeps the row's
   * views. Subclasses that override it must call this one, as CallSuper marks.
   */
  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stockName = null;
    target.kuozhanLL = null;
    target.CostPriceTV = null;
    target.gushuTv = null;
    target.marketValueTV = null;
    target.mairuTv = null;
    target.maichuTv = null;
    target.kanhangqingTv = null;
    target.profitAndLossRateTV = null;
    target.profitAndLossTV = null;
    target.newPriceTV = null;
    target.canUseGupiaoTV = null;

    this.target = null;
  }
}
