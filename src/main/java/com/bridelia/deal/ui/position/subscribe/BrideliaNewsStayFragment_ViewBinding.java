/*
 * Butter Knife view binding for the fragment. The constructor finds each required view in the
 * source by id, casts it and assigns it to the fragment's fields, and wires the subscribe button
 * to the fragment's click method through a debouncing listener. unbind clears those fields and the
 * listener, and because target is nulled last, a second unbind throws.
 */
package com.bridelia.deal.ui.position.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridelia.common.BrideliaNewsStayFutureListView;
import com.bridelia.common.BrideliaNewsStayTodayListView;
import com.bridelia.mylibrary.R;

public class BrideliaNewsStayFragment_ViewBinding<T extends BrideliaNewsStayFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after the field on target has been set to
   * null.
   */
  private View viewBtnStaySubscribe;

  @UiThread
  public BrideliaNewsStayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.todayList = Utils.findRequiredViewAsType(source, R.id.todayList, "field 'todayList'", BrideliaNewsStayTodayListView.class);
    target.futureList = Utils.findRequiredViewAsType(source, R.id.futureList, "field 'futureList'", BrideliaNewsStayFutureListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_stay_subscribe, "field 'btnStaySubscribe' and method 'btnStaySubscribe'");
    target.btnStaySubscribe = Utils.castView(view, R.id.btn_stay_subscribe, "field 'btnStaySubscribe'", Button.class);
    viewBtnStaySubscribe = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap calls
    // btnStaySubscribe only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnStaySubscribe(p0);
      }
    });
    target.rlStayState = Utils.findRequiredViewAsType(source, R.id.rl_stay_state, "field 'rlStayState'", RelativeLayout.class);
    target.tvStayDate = Utils.findRequiredViewAsType(source, R.id.tv_stay_date, "field 'tvStayDate'", TextView.class);
    target.tvStayWeek = Utils.findRequiredViewAsType(source, R.id.tv_stay_week, "field 'tvStayWeek'", TextView.class);
    target.tvStayText = Utils.findRequiredViewAsType(source, R.id.tv_stay_text, "field 'tvStayText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.todayList = null;
    target.futureList = null;
    target.btnStaySubscribe = null;
    target.rlStayState = null;
    target.tvStayDate = null;
    target.tvStayWeek = null;
    target.tvStayText = null;

    // Detaching the listener removes the button's reference to the target held through the
    // anonymous class.
    viewBtnStaySubscribe.setOnClickListener(null);
    viewBtnStaySubscribe = null;

    this.target = null;
  }
}
