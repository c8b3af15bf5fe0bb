/*
 * Butter Knife binding for ProtocolEachBuyActivity: the constructor looks up five views in the
 * given root and assigns them to the activity's fields, and unbind clears them. Each instance can
 * be unbound once.
 */
package com.wellebex.sharetransfer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellebex.hs_sharetransfer.R;
import com.wellebex.sharetransfer.widget.ShareTransferAboutCodeInfoLayout;
import com.wellebex.sharetransfer.widget.ThreePriceInfoView;
import com.wellebex.sharetransfer.widget.TransferCodeAndNameEditWidget;

public class ProtocolEachBuyActivity_ViewBinding implements Unbinder {
  private ProtocolEachBuyActivity target;

  @UiThread
  public ProtocolEachBuyActivity_ViewBinding(ProtocolEachBuyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so every one
    // of these views must be in the layout.
    target.transferCodeAndNameEditWidget = Utils.findRequiredViewAsType(source, R.id.code_name_widget, "field 'transferCodeAndNameEditWidget'", TransferCodeAndNameEditWidget.class);
    target.threePriceInfoView = Utils.findRequiredViewAsType(source, R.id.three_price_info_view, "field 'threePriceInfoView'", ThreePriceInfoView.class);
    target.shareTransferAboutCodeInfoLayout = Utils.findRequiredViewAsType(source, R.id.about_code_info_layout, "field 'shareTransferAboutCodeInfoLayout'", ShareTransferAboutCodeInfoLayout.class);
    target.mStockAccountSP = Utils.findRequiredViewAsType(source, R.id.stockaccount_sp, "field 'mStockAccountSP'", Spinner.class);
    target.radio_ll = Utils.findRequiredViewAsType(source, R.id.radio_ll, "field 'radio_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolEachBuyActivity target = this.target;
    // A second unbind call fails here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields, so the binding no longer refers to the
    // activity.
    this.target = null;

    // Nulls the view fields so the activity holds no views after unbinding.
    target.transferCodeAndNameEditWidget = null;
    target.threePriceInfoView = null;
    target.shareTransferAboutCodeInfoLayout = null;
    target.mStockAccountSP = null;
    target.radio_ll = null;
  }
}
