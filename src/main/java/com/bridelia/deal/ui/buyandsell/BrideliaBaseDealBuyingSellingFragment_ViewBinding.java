/*
 * Binds the views of the shared buy/sell fragment layout onto the target fragment's fields and
 * later releases them. The constructor looks up each view by id in the source view and fails if a
 * required view is missing or has the wrong type. It also wires four buttons (money add/subtract
 * and quantity add/subtract) to the target's click methods through debouncing listeners. unbind
 * may run only once after construction: it nulls every bound field, detaches the four listeners
 * and drops the target, and a second call throws IllegalStateException.
 */
package com.bridelia.deal.ui.buyandsell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridelia.deal.ui.position.BrideliaLowerListView;
import com.bridelia.deal.ui.view.BrideliaFiveDateView;
import com.bridelia.mylibrary.R;

/**
 * @Description: 股票买卖共用fragment布局
 */

public class BrideliaBaseDealBuyingSellingFragment_ViewBinding<T extends BrideliaBaseDealBuyingSellingFragment> implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove this button's click listener; the three button fields below serve
   * the same purpose for their buttons.
   */
  private View addBtnView;

  private View subtractBtnView;

  private View subtractNumBtnView;

  private View addNumBtnView;

  /**
   * Must run on the UI thread; source is the fragment's inflated root, and each lookup's
   * description names the field so a missing id fails with a message pointing at that field.
   */
  @UiThread
  public BrideliaBaseDealBuyingSellingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.fiveDateView = Utils.findRequiredViewAsType(source, R.id.include_five_step, "field 'fiveDateView'", BrideliaFiveDateView.class);
    target.allViewRl = Utils.findRequiredViewAsType(source, R.id.deal_all_view_rl, "field 'allViewRl'", RelativeLayout.class);
    target.inputSharesNameEt = Utils.findRequiredViewAsType(source, R.id.deal_input_word_or_num_et, "field 'inputSharesNameEt'", AutoCompleteTextView.class);
    target.inputMoneyEt = Utils.findRequiredViewAsType(source, R.id.deal_input_money_et, "field 'inputMoneyEt'", EditText.class);
    target.buySwitchTV = Utils.findRequiredViewAsType(source, R.id.tv_deal_buy_switch, "field 'buySwitchTV'", TextView.class);
    target.dealCanBuyMaxTV = Utils.findRequiredViewAsType(source, R.id.deal_num_info_tv, "field 'dealCanBuyMaxTV'", TextView.class);
    target.dealBuySellOkBTN = Utils.findRequiredViewAsType(source, R.id.deal_buy_selling_ok_btn, "field 'dealBuySellOkBTN'", Button.class);
    target.buySwitchPicIV = Utils.findRequiredViewAsType(source, R.id.iv_deal_buy_switch_pic, "field 'buySwitchPicIV'", ImageView.class);
    target.buySwitchNumIV = Utils.findRequiredViewAsType(source, R.id.iv_deal_buy_switch_num, "field 'buySwitchNumIV'", ImageView.class);
    // Buttons with click handlers are first found as plain Views so one reference can be cast into
    // the field, stored for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.deal_input_money_add_btn, "field 'addBtn' and method 'addPayClick'");
    target.addBtn = Utils.castView(view, R.id.deal_input_money_add_btn, "field 'addBtn'", Button.class);
    addBtnView = view;
    // The debouncing listener ignores further clicks until the main thread's next pass, so a rapid
    // double tap reaches addPayClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deal_input_money_subtract_btn, "field 'subtractBtn' and method 'subtractPayClick'");
    target.subtractBtn = Utils.castView(view, R.id.deal_input_money_subtract_btn, "field 'subtractBtn'", Button.class);
    subtractBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subtractPayClick(p0);
      }
    });
    target.canBuySellWordTV = Utils.findRequiredViewAsType(source, R.id.kemai_1, "field 'canBuySellWordTV'", TextView.class);
    target.canBuySellWordRl = Utils.findRequiredViewAsType(source, R.id.kemai_rl, "field 'canBuySellWordRl'", RelativeLayout.class);
    target.inputNumEt = Utils.findRequiredViewAsType(source, R.id.deal_input_num_et, "field 'inputNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deal_input_num_subtract_btn, "field 'subtractNumBtn' and method 'subtractNumClick'");
    target.subtractNumBtn = Utils.castView(view, R.id.deal_input_num_subtract_btn, "field 'subtractNumBtn'", Button.class);
    subtractNumBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subtractNumClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deal_input_num_add_btn, "field 'addNumBtn' and method 'addNumClick'");
    target.addNumBtn = Utils.castView(view, R.id.deal_input_num_add_btn, "field 'addNumBtn'", Button.class);
    addNumBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNumClick(p0);
      }
    });
    target.lowerListView = Utils.findRequiredViewAsType(source, R.id.hold_views, "field 'lowerListView'", BrideliaLowerListView.class);
    target.downPriceTV = Utils.findRequiredViewAsType(source, R.id.down_price, "field 'downPriceTV'", TextView.class);
    target.upPriceTV = Utils.findRequiredViewAsType(source, R.id.up_price, "field 'upPriceTV'", TextView.class);
    target.dealSwithShijiaTV = Utils.findRequiredViewAsType(source, R.id.deal_swith_shijia_tv, "field 'dealSwithShijiaTV'", TextView.class);
    // These three are bound as plain Views with no type check, so any view type at these ids is
    // accepted.
    target.dealInputNumView = Utils.findRequiredView(source, R.id.deal_input_num_view, "field 'dealInputNumView'");
    target.dealInputNumViewUp = Utils.findRequiredView(source, R.id.deal_input_num_view_up, "field 'dealInputNumViewUp'");
    target.dealSwitchViewLine = Utils.findRequiredView(source, R.id.deal_buy_switch_view_line, "field 'dealSwitchViewLine'");
  }

  /**
   * Subclasses that override unbind must call this so that the fields bound here are cleared as
   * well.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Without this guard a second unbind would dereference the button references that the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields stops it from holding views once its view hierarchy is gone.
    target.fiveDateView = null;
    target.allViewRl = null;
    target.inputSharesNameEt = null;
    target.inputMoneyEt = null;
    target.buySwitchTV = null;
    target.dealCanBuyMaxTV = null;
    target.dealBuySellOkBTN = null;
    target.buySwitchPicIV = null;
    target.buySwitchNumIV = null;
    target.addBtn = null;
    target.subtractBtn = null;
    target.canBuySellWordTV = null;
    target.canBuySellWordRl = null;
    target.inputNumEt = null;
    target.subtractNumBtn = null;
    target.addNumBtn = null;
    target.lowerListView = null;
    target.downPriceTV = null;
    target.upPriceTV = null;
    target.dealSwithShijiaTV = null;
    target.dealInputNumView = null;
    target.dealInputNumViewUp = null;
    target.dealSwitchViewLine = null;

    // The listeners are removed too, because each anonymous listener captures the target; a view
    // that outlives the binding would otherwise keep the fragment reachable.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    subtractBtnView.setOnClickListener(null);
    subtractBtnView = null;
    subtractNumBtnView.setOnClickListener(null);
    subtractNumBtnView = null;
    addNumBtnView.setOnClickListener(null);
    addNumBtnView = null;

    // Clearing the target last marks the binding as released for the guard above.
    this.target = null;
  }
}
