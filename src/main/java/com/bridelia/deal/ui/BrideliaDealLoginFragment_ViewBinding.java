/*
 * Binds BrideliaDealLoginFragment's views and click handlers. The constructor looks up five
 * required views by id and stores them in the fragment's fields, then attaches click listeners
 * that forward to the fragment's four @OnClick methods. unbind reverses this and may be called
 * only once per instance, since it clears the target it checks.
 */
package com.bridelia.deal.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridelia.common.BrideliaBaseActionBar;
import com.bridelia.mylibrary.R;

public class BrideliaDealLoginFragment_ViewBinding<T extends BrideliaDealLoginFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131427690;

  private View view2131427687;

  private View view2131427686;

  private View view2131427688;

  @UiThread
  public BrideliaDealLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", BrideliaBaseActionBar.class);
    target.dealLoginNumET = Utils.findRequiredViewAsType(source, R.id.deal_login_num_edt, "field 'dealLoginNumET'", EditText.class);
    target.dealLoginPasswordET = Utils.findRequiredViewAsType(source, R.id.deal_login_password_edt, "field 'dealLoginPasswordET'", EditText.class);
    target.dealDownKaihu = Utils.findRequiredViewAsType(source, R.id.deal_login_open_btn, "field 'dealDownKaihu'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.all, "field 'mainView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tell_tv, "method 'onService'");
    view2131427690 = view;
    // DebouncingOnClickListener collapses rapid repeated taps on the same view into one call to
    // the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onService(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_forget_password, "method 'onOpenForgetPassword'");
    view2131427687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenForgetPassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_forget_account, "method 'onOpenForgetAccount'");
    view2131427686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenForgetAccount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deal_login_ok_btn, "method 'onclickLoginIn'");
    view2131427688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickLoginIn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's view fields are nulled so it keeps no references to the released layout.
    target.actionBar = null;
    target.dealLoginNumET = null;
    target.dealLoginPasswordET = null;
    target.dealDownKaihu = null;
    target.mainView = null;

    view2131427690.setOnClickListener(null);
    view2131427690 = null;
    view2131427687.setOnClickListener(null);
    view2131427687 = null;
    view2131427686.setOnClickListener(null);
    view2131427686 = null;
    view2131427688.setOnClickListener(null);
    view2131427688 = null;

    this.target = null;
  }
}
