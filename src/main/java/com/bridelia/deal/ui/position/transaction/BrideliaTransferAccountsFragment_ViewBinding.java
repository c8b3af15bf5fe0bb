/*
 * Binds the fields of a BrideliaTransferAccountsFragment to views under the given root, all in the
 * constructor, and releases them in unbind. Three views also get click listeners that forward to
 * the fragment's handler methods. These three are kept in view0 to view2 so unbind can remove
 * their listeners. After unbind the binding holds no target, and a second unbind throws.
 */
package com.bridelia.deal.ui.position.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridelia.mylibrary.R;

/**
 * Looks up the transfer page's views and sends clicks on the direction row, the bank row and the
 * OK button to their handler methods. Each lookup throws if its id is missing or has another type.
 */
public class BrideliaTransferAccountsFragment_ViewBinding<T extends BrideliaTransferAccountsFragment> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;
  /**
   * view0 is the direction row, view1 the bank row and view2 the OK button; they are kept only so
   * unbind can detach their listeners.
   */
  private View view0;
  private View view1;
  private View view2;

  @UiThread
  public BrideliaTransferAccountsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.allView = Utils.findRequiredViewAsType(source, R.id.fragment_accounts_root_lin, "field 'allView'", LinearLayout.class);
    // Looked up as a plain View and cast separately because the same view is needed both as a
    // typed field and for the listener. The description names both the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.fragment_accounts_left_lin, "field 'tracsFeraccountDirectionRL' and method 'onAccountDirectClick'");
    target.tracsFeraccountDirectionRL = Utils.castView(view, R.id.fragment_accounts_left_lin, "field 'tracsFeraccountDirectionRL'", RelativeLayout.class);
    view0 = view;
    // The debouncing listener lets rapid repeated taps reach the handler once instead of several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountDirectClick(p0);
      }
    });
    target.tracsFeraccountDirectionIV = Utils.findRequiredViewAsType(source, R.id.fragment_accounts_direction_iv, "field 'tracsFeraccountDirectionIV'", ImageView.class);
    target.tracsFeraccountDirectionTV = Utils.findRequiredViewAsType(source, R.id.fragment_accounts_transfer_accounts_Tv, "field 'tracsFeraccountDirectionTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_accounts_bank_rel, "field 'accountBankFatherRL' and method 'onBankAccQryClick'");
    target.accountBankFatherRL = Utils.castView(view, R.id.fragment_accounts_bank_rel, "field 'accountBankFatherRL'", RelativeLayout.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankAccQryClick(p0);
      }
    });
    target.tracsferAccountBankTV = Utils.findRequiredViewAsType(source, R.id.fragment_accounts_bank_tv, "field 'tracsferAccountBankTV'", TextView.class);
    target.canTranceMoney = Utils.findRequiredViewAsType(source, R.id.fragment_accounts_can_tranace_lin, "field 'canTranceMoney'", LinearLayout.class);
    target.canUserMoneyTV = Utils.findRequiredViewAsType(source, R.id.fragment_accounts_can_money_tv, "field 'canUserMoneyTV'", TextView.class);
    target.canTansferMoneyTV = Utils.findRequiredViewAsType(source, R.id.fragment_accounts_canTancer_money_tv, "field 'canTansferMoneyTV'", TextView.class);
    target.inquiryMoney = Utils.findRequiredViewAsType(source, R.id.fragment_accounts_inquiry_money, "field 'inquiryMoney'", RelativeLayout.class);
    target.tracsferAccountInquiryTV = Utils.findRequiredViewAsType(source, R.id.fragment_accounts_inquiry_money_tv, "field 'tracsferAccountInquiryTV'", TextView.class);
    target.tracsferAccountCountET = Utils.findRequiredViewAsType(source, R.id.fragment_accounts_input_money, "field 'tracsferAccountCountET'", EditText.class);
    target.tracsferAccountPasswordTV = Utils.findRequiredViewAsType(source, R.id.fragment_accounts_password_tv, "field 'tracsferAccountPasswordTV'", TextView.class);
    target.tracsferAccountPasswordET = Utils.findRequiredViewAsType(source, R.id.fragment_accounts_input_password, "field 'tracsferAccountPasswordET'", EditText.class);
    // The OK button has no field; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.fragment_accounts_ok_tv, "method 'onBankTransOKClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankTransOKClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled so the fragment holds no view references once its view is gone.
    target.allView = null;
    target.tracsFeraccountDirectionRL = null;
    target.tracsFeraccountDirectionIV = null;
    target.tracsFeraccountDirectionTV = null;
    target.accountBankFatherRL = null;
    target.tracsferAccountBankTV = null;
    target.canTranceMoney = null;
    target.canUserMoneyTV = null;
    target.canTansferMoneyTV = null;
    target.inquiryMoney = null;
    target.tracsferAccountInquiryTV = null;
    target.tracsferAccountCountET = null;
    target.tracsferAccountPasswordTV = null;
    target.tracsferAccountPasswordET = null;

    // Listeners are removed before the references are dropped, so a later click on a view that is
    // still alive does not call into the fragment.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;

    // Cleared last; this null is what the check at the top of unbind tests.
    this.target = null;
  }
}
