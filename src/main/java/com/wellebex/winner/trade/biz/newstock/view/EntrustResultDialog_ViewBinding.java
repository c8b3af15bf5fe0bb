/*
 * Binds the views of EntrustResultDialog by id and routes both buttons to its onClick. The
 * constructor finds each required view in source, casts it and stores it on the target. It keeps
 * the two button views so their listeners can be removed later. unbind reverses this: it nulls the
 * target's fields, detaches the listeners, and throws IllegalStateException if called a second
 * time.
 */
package com.wellebex.winner.trade.biz.newstock.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellebex.winner.trade.R;

public class EntrustResultDialog_ViewBinding implements Unbinder {
  private EntrustResultDialog target;

  private View viewOkBtn;

  private View viewEntrustBtn;

  /**
   * Each findRequired call throws if the id is missing or the view has another type; the string
   * names the field for that message.
   */
  @UiThread
  public EntrustResultDialog_ViewBinding(final EntrustResultDialog target, View source) {
    this.target = target;

    View view;
    target.mNumNewStockPurchaseTitleTv = Utils.findRequiredViewAsType(source, R.id.num_new_stock_purchase_title_tv, "field 'mNumNewStockPurchaseTitleTv'", TextView.class);
    target.mNewStockLv = Utils.findRequiredViewAsType(source, R.id.new_stock_lv, "field 'mNewStockLv'", ListView.class);
    target.mHuNumTv = Utils.findRequiredViewAsType(source, R.id.hu_num_tv, "field 'mHuNumTv'", TextView.class);
    target.mShenNumTv = Utils.findRequiredViewAsType(source, R.id.shen_num_tv, "field 'mShenNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onClick'");
    target.mOkBtn = Utils.castView(view, R.id.ok_btn, "field 'mOkBtn'", Button.class);
    viewOkBtn = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first has been
    // handled, so rapid taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.entrust_btn, "field 'mEntrustBtn' and method 'onClick'");
    target.mEntrustBtn = Utils.castView(view, R.id.entrust_btn, "field 'mEntrustBtn'", Button.class);
    viewEntrustBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EntrustResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.mNumNewStockPurchaseTitleTv = null;
    target.mNewStockLv = null;
    target.mHuNumTv = null;
    target.mShenNumTv = null;
    target.mOkBtn = null;
    target.mEntrustBtn = null;

    // Listeners are removed so the button views no longer reach the dialog after unbinding.
    viewOkBtn.setOnClickListener(null);
    viewOkBtn = null;
    viewEntrustBtn.setOnClickListener(null);
    viewEntrustBtn = null;
  }
}
