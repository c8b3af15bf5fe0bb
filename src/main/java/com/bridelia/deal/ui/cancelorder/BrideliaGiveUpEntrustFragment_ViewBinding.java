/*
 * Butter Knife binding that looks up the list, the index header and the empty-state layout in the
 * inflated view by id and assigns them to the fragment's fields. findRequiredViewAsType throws if
 * a view is missing or has the wrong type.
 */
package com.bridelia.deal.ui.cancelorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.RxhuiPullToRefreshListView;
import com.bridelia.mylibrary.R;

public class BrideliaGiveUpEntrustFragment_ViewBinding<T extends BrideliaGiveUpEntrustFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BrideliaGiveUpEntrustFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.contentLV = Utils.findRequiredViewAsType(source, R.id.deal_chedan_lv, "field 'contentLV'", RxhuiPullToRefreshListView.class);
    target.llIndex = Utils.findRequiredViewAsType(source, R.id.ll_chedan_index_view, "field 'llIndex'", LinearLayout.class);
    target.entrustNoDataViewLL = Utils.findRequiredViewAsType(source, R.id.deal_chedan_no_data_ll, "field 'entrustNoDataViewLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the view fields so the fragment no longer holds the destroyed view hierarchy.
    target.contentLV = null;
    target.llIndex = null;
    target.entrustNoDataViewLL = null;

    this.target = null;
  }
}
