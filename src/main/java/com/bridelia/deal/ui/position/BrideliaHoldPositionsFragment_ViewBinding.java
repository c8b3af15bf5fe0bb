/*
 * Binds the fragment's two views for ButterKnife and releases them again: the constructor fills
 * holdView and mHeadrView from the source view, and unbind clears both.
 */
package com.bridelia.deal.ui.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridelia.mylibrary.R;

public class BrideliaHoldPositionsFragment_ViewBinding<T extends BrideliaHoldPositionsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BrideliaHoldPositionsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.holdView = Utils.findRequiredViewAsType(source, R.id.hold_view, "field 'holdView'", BrideliaLowerListView.class);
    target.mHeadrView = Utils.findRequiredViewAsType(source, R.id.deal_hold_position_head_view, "field 'mHeadrView'", BrideliaHoldPositionHeadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.holdView = null;
    target.mHeadrView = null;

    this.target = null;
  }
}
