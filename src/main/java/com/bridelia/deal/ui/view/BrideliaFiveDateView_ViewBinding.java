/*
 * Wires a BrideliaFiveDateView to views inside a source View. The constructor looks up twenty
 * TextViews by layout id and stores them in the target's fields. It then finds ten row views and
 * attaches debounced click listeners that forward each click to the matching click method on the
 * target. The row views are kept in this object's own fields so unbind can later detach their
 * listeners. unbind clears the target's fields and the row listeners, then drops the target
 * reference, so a second call throws.
 */
package com.bridelia.deal.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridelia.mylibrary.R;

/**
 * Connects a BrideliaFiveDateView to its layout: twenty TextView fields and ten clickable rows. One
 * instance serves one bind and at most one unbind.
 */
public class BrideliaFiveDateView_ViewBinding<T extends BrideliaFiveDateView> implements Unbinder {
  /**
   * Holds the bound view until unbind and is null afterwards, which is how unbind detects a
   * repeated call. It is protected so subclasses can reach it.
   */
  protected T target;

  /**
   * Row view whose click listener the constructor sets, kept only so unbind can remove that
   * listener; the nine row fields below serve the same role.
   */
  private View view2131427592;

  private View view2131427589;

  private View view2131427586;

  private View view2131427583;

  private View view2131427580;

  private View view2131427596;

  private View view2131427599;

  private View view2131427602;

  private View view2131427605;

  private View view2131427608;

  /**
   * Must run on the UI thread. Every lookup happens eagerly here, so a layout lacking any of the
   * thirty ids makes construction fail. ButterKnife's Utils throws an IllegalStateException whose
   * message includes the quoted field or method description passed with that id.
   */
  @UiThread
  public BrideliaFiveDateView_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for all ten row lookups; the field assignment after each lookup
    // keeps the reference once the variable is overwritten.
    View view;
    // The ten sell TextViews come first: five label fields, then five Num fields. Each found view
    // is checked against TextView before it is assigned to the target.
    target.fiveStepSellOneTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_sell_one, "field 'fiveStepSellOneTV'", TextView.class);
    target.fiveStepSellTwoTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_sell_two, "field 'fiveStepSellTwoTV'", TextView.class);
    target.fiveStepSellThreeTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_sell_three, "field 'fiveStepSellThreeTV'", TextView.class);
    target.fiveStepSellFourTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_sell_four, "field 'fiveStepSellFourTV'", TextView.class);
    target.fiveStepSellFiveTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_sell_five, "field 'fiveStepSellFiveTV'", TextView.class);
    target.fiveStepSellNumOneTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_sell_num_one, "field 'fiveStepSellNumOneTV'", TextView.class);
    target.fiveStepSellNumTwoTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_sell_num_two, "field 'fiveStepSellNumTwoTV'", TextView.class);
    target.fiveStepSellNumThreeTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_sell_num_three, "field 'fiveStepSellNumThreeTV'", TextView.class);
    target.fiveStepSellNumFourTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_sell_num_four, "field 'fiveStepSellNumFourTV'", TextView.class);
    target.fiveStepSellNumFiveTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_sell_num_five, "field 'fiveStepSellNumFiveTV'", TextView.class);
    // The buy TextViews follow the same five-label, five-Num pattern as the sell ones.
    target.fiveStepBuyOneTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_buy_one, "field 'fiveStepBuyOneTV'", TextView.class);
    target.fiveStepBuyTwoTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_buy_two, "field 'fiveStepBuyTwoTV'", TextView.class);
    target.fiveStepBuyThreeTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_buy_three, "field 'fiveStepBuyThreeTV'", TextView.class);
    target.fiveStepBuyFourTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_buy_four, "field 'fiveStepBuyFourTV'", TextView.class);
    target.fiveStepBuyFiveTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_buy_five, "field 'fiveStepBuyFiveTV'", TextView.class);
    target.fiveStepBuyNumOneTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_buy_num_one, "field 'fiveStepBuyNumOneTV'", TextView.class);
    target.fiveStepBuyNumTwoTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_buy_num_two, "field 'fiveStepBuyNumTwoTV'", TextView.class);
    target.fiveStepBuyNumThreeTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_buy_num_three, "field 'fiveStepBuyNumThreeTV'", TextView.class);
    target.fiveStepBuyNumFourTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_buy_num_four, "field 'fiveStepBuyNumFourTV'", TextView.class);
    target.fiveStepBuyNumFiveTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_five_step_buy_num_five, "field 'fiveStepBuyNumFiveTV'", TextView.class);
    // Rows are looked up as plain Views because only their click events are used. The description
    // names the target method that would be left unwired if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_deal_five_step_sell_one, "method 'clickFiveStepSellOne'");
    view2131427592 = view;
    // The anonymous listener captures the final target parameter, so the row keeps the target
    // reachable until unbind removes the listener. DebouncingOnClickListener routes clicks into
    // doClick and drops repeat clicks that arrive too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the row that was clicked, not one of the TextViews inside it.
        target.clickFiveStepSellOne(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deal_five_step_sell_two, "method 'clickFiveStepSellTwo'");
    view2131427589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFiveStepSellTwo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deal_five_step_sell_three, "method 'clickFiveStepSellThree'");
    view2131427586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFiveStepSellThree(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deal_five_step_sell_four, "method 'clickFiveStepSellFour'");
    view2131427583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFiveStepSellFour(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deal_five_step_sell_five, "method 'clickFiveStepSellFive'");
    view2131427580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFiveStepSellFive(p0);
      }
    });
    // The five buy rows map to clickFiveStepBuyOne through clickFiveStepBuyFive in the same way;
    // for example, a tap on ll_deal_five_step_buy_three reaches clickFiveStepBuyThree.
    view = Utils.findRequiredView(source, R.id.ll_deal_five_step_buy_one, "method 'clickFiveStepBuyOne'");
    view2131427596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFiveStepBuyOne(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deal_five_step_buy_two, "method 'clickFiveStepBuyTwo'");
    view2131427599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFiveStepBuyTwo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deal_five_step_buy_three, "method 'clickFiveStepBuyThree'");
    view2131427602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFiveStepBuyThree(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deal_five_step_buy_four, "method 'clickFiveStepBuyFour'");
    view2131427605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFiveStepBuyFour(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deal_five_step_buy_five, "method 'clickFiveStepBuyFive'");
    view2131427608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFiveStepBuyFive(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @CallSuper
  @Override
  public void unbind() {
    // A local copy lets the checks and clears below work on one reference, while the field itself
    // is cleared only at the end.
    T target = this.target;
    // A repeated unbind finds the field already null and throws instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the target holds no references to the layout's TextViews. Its own
    // code must not use these fields until a new binding sets them again.
    target.fiveStepSellOneTV = null;
    target.fiveStepSellTwoTV = null;
    target.fiveStepSellThreeTV = null;
    target.fiveStepSellFourTV = null;
    target.fiveStepSellFiveTV = null;
    target.fiveStepSellNumOneTV = null;
    target.fiveStepSellNumTwoTV = null;
    target.fiveStepSellNumThreeTV = null;
    target.fiveStepSellNumFourTV = null;
    target.fiveStepSellNumFiveTV = null;
    target.fiveStepBuyOneTV = null;
    target.fiveStepBuyTwoTV = null;
    target.fiveStepBuyThreeTV = null;
    target.fiveStepBuyFourTV = null;
    target.fiveStepBuyFiveTV = null;
    target.fiveStepBuyNumOneTV = null;
    target.fiveStepBuyNumTwoTV = null;
    target.fiveStepBuyNumThreeTV = null;
    target.fiveStepBuyNumFourTV = null;
    target.fiveStepBuyNumFiveTV = null;

    // Removing each listener breaks the link from the row back to the target that the captured
    // listener created; the row reference itself is dropped next.
    view2131427592.setOnClickListener(null);
    view2131427592 = null;
    view2131427589.setOnClickListener(null);
    view2131427589 = null;
    view2131427586.setOnClickListener(null);
    view2131427586 = null;
    view2131427583.setOnClickListener(null);
    view2131427583 = null;
    view2131427580.setOnClickListener(null);
    view2131427580 = null;
    view2131427596.setOnClickListener(null);
    view2131427596 = null;
    view2131427599.setOnClickListener(null);
    view2131427599 = null;
    view2131427602.setOnClickListener(null);
    view2131427602 = null;
    view2131427605.setOnClickListener(null);
    view2131427605 = null;
    view2131427608.setOnClickListener(null);
    view2131427608 = null;

    // This is done last, so the null check above reports a cleared binding only after every field
    // has been released.
    this.target = null;
  }
}
