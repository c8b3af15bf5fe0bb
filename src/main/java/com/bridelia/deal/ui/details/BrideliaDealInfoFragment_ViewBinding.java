/*
 * Connects the six clickable rows of BrideliaDealInfoFragment's layout to its @OnClick methods.
 * The constructor looks each view up by id and keeps a reference to it. It then installs a
 * ButterKnife DebouncingOnClickListener that forwards the clicked view to the matching fragment
 * method. unbind reverses this by removing every listener and dropping every view reference and
 * the target, so the fragment can be released. It may be called only once per binding.
 */
package com.bridelia.deal.ui.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridelia.mylibrary.R;

public class BrideliaDealInfoFragment_ViewBinding<T extends BrideliaDealInfoFragment> implements Unbinder {
  /**
   * Fragment whose handlers receive the clicks; it is set to null by unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * View references are kept only so unbind can detach their listeners.
   */
  private View todayInquiryView;

  private View todayEntrustView;

  private View oldInquiryView;

  private View clearanceStockView;

  private View commonProblemView;

  private View exitLoginView;

  @UiThread
  public BrideliaDealInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source; the
    // description string goes into that error message.
    view = Utils.findRequiredView(source, R.id.rl_deal_today_inquiry, "method 'inquiryToayClick'");
    todayInquiryView = view;
    // The debouncing wrapper drops a second click that arrives before the first one has been
    // handled, so a double tap does not start the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inquiryToayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deal_entrust, "method 'todayEntrustClick'");
    todayEntrustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.todayEntrustClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deal_old_inquiry, "method 'oldInquiryClick'");
    oldInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oldInquiryClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deal_clearance_stock, "method 'clearanceStockClick'");
    clearanceStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearanceStockClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_problem, "method 'commonProblem'");
    commonProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commonProblem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_login, "method 'exitLogin'");
    exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of reaching the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is cleared before its reference is dropped, so the views no longer hold the
    // fragment through the anonymous listener classes.
    todayInquiryView.setOnClickListener(null);
    todayInquiryView = null;
    todayEntrustView.setOnClickListener(null);
    todayEntrustView = null;
    oldInquiryView.setOnClickListener(null);
    oldInquiryView = null;
    clearanceStockView.setOnClickListener(null);
    clearanceStockView = null;
    commonProblemView.setOnClickListener(null);
    commonProblemView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;

    this.target = null;
  }
}
