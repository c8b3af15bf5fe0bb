/*
 * Binds the views of PurchaseDialog by id and routes both buttons to its onClick. The constructor
 * finds, casts and stores the text view, both buttons and the progress bar on the target. It keeps
 * the button views so unbind can detach their listeners. unbind nulls the target's fields and
 * listeners once, and throws IllegalStateException on a second call.
 */
package com.wellebex.winner.trade.biz.newstock.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellebex.winner.trade.R;

public class PurchaseDialog_ViewBinding implements Unbinder {
  private PurchaseDialog target;

  private View viewSeeAgain;

  private View viewHelpPurchase;

  @UiThread
  public PurchaseDialog_ViewBinding(final PurchaseDialog target, View source) {
    this.target = target;

    View view;
    target.tvNumNewStockPurchase = Utils.findRequiredViewAsType(source, R.id.tv_num_new_stock_purchase, "field 'tvNumNewStockPurchase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_see_again, "field 'btnSeeAgain' and method 'onClick'");
    target.btnSeeAgain = Utils.castView(view, R.id.btn_see_again, "field 'btnSeeAgain'", Button.class);
    viewSeeAgain = view;
    // Repeat clicks arriving before the first is handled are ignored, so one tap starts one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help_purchase, "field 'btnHelpPurchase' and method 'onClick'");
    target.btnHelpPurchase = Utils.castView(view, R.id.btn_help_purchase, "field 'btnHelpPurchase'", Button.class);
    viewHelpPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.wait_pb, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the check above.
    this.target = null;

    target.tvNumNewStockPurchase = null;
    target.btnSeeAgain = null;
    target.btnHelpPurchase = null;
    target.progressBar = null;

    viewSeeAgain.setOnClickListener(null);
    viewSeeAgain = null;
    viewHelpPurchase.setOnClickListener(null);
    viewHelpPurchase = null;
  }
}
