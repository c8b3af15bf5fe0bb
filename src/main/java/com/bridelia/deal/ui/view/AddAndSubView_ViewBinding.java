/*
 * Connects an AddAndSubView to its inflated layout. The constructor looks up the three required
 * views by id, stores them in the target's fields and sends clicks on the two buttons to
 * onAddClick and onSubClick through a DebouncingOnClickListener. unbind reverses this by clearing
 * the fields and the listeners, and it may run only once per binding.
 */
package com.bridelia.deal.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridelia.mylibrary.R;

public class AddAndSubView_ViewBinding<T extends AddAndSubView> implements Unbinder {
  protected T target;

  private View numberAddView;

  private View priceReduceView;

  @UiThread
  public AddAndSubView_ViewBinding(final T target, View source) {
    this.target = target;

    target.inputMoneyEt = Utils.findRequiredViewAsType(source, R.id.deal_input_money_et, "field 'inputMoneyEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.deal_input_money_add_btn, "field 'addBtn' and method 'onAddClick'");
    target.addBtn = Utils.castView(view, R.id.deal_input_money_add_btn, "field 'addBtn'", Button.class);
    // The button views are kept here so unbind can detach their click listeners after the target's
    // fields are cleared.
    numberAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deal_input_money_subtract_btn, "field 'subBtn' and method 'onSubClick'");
    target.subBtn = Utils.castView(view, R.id.deal_input_money_subtract_btn, "field 'subBtn'", Button.class);
    priceReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so the view must not unbind twice without
    // binding again in between.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputMoneyEt = null;
    target.addBtn = null;
    target.subBtn = null;

    numberAddView.setOnClickListener(null);
    numberAddView = null;
    priceReduceView.setOnClickListener(null);
    priceReduceView = null;

    this.target = null;
  }
}
