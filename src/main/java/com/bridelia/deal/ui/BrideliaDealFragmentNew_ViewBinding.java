/*
 * Finds the action bar and tab view by id in the inflated layout and assigns them to the
 * fragment's fields. Lookup fails if either view is missing or of the wrong type. unbind nulls
 * both fields and may be called once.
 */
package com.bridelia.deal.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridelia.common.BrideliaBaseActionBar;
import com.bridelia.common.BrideliaMyTabSubscribeView;
import com.bridelia.mylibrary.R;

/**
 * Binds the two views into a BrideliaDealFragmentNew and clears them again on unbind.
 */
public class BrideliaDealFragmentNew_ViewBinding<T extends BrideliaDealFragmentNew> implements Unbinder {
  protected T target;

  @UiThread
  public BrideliaDealFragmentNew_ViewBinding(T target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.ab_deal_detail_actionbar, "field 'actionbar'", BrideliaBaseActionBar.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_deal_content, "field 'tabView'", BrideliaMyTabSubscribeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here instead of unbinding
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbar = null;
    target.tabView = null;

    this.target = null;
  }
}
