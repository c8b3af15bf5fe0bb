/*
 * Fills the view fields of a BrideliaClearanceStockDetailActivity from its layout and later clears
 * them, as a Butter Knife Unbinder. The constructor looks up nine views under the source view by
 * resource id, casts each to its field's type and assigns it straight onto the target activity.
 * unbind nulls the same nine fields and drops the target, so a binding can be cleared only once
 * and a second call throws.
 */
package com.bridelia.deal.ui.details.clearancedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.RxhuiPullToRefreshListView;
import com.bridelia.common.BrideliaBaseActionBar;
import com.bridelia.common.BrideliaNoDataTipView;
import com.bridelia.mylibrary.R;

public class BrideliaClearanceStockDetailActivity_ViewBinding<T extends BrideliaClearanceStockDetailActivity>
        implements Unbinder {
    /**
     * Activity whose fields are filled; it is set to null by unbind, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * Must run on the UI thread with a source view that already holds every id below; a missing id
     * or a view of another type makes the lookup fail, and the quoted field description names the
     * culprit in that error.
     */
    @UiThread
    public BrideliaClearanceStockDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mAmountTV = Utils.findRequiredViewAsType(source, R.id.clearance_detail_amount, "field 'mAmountTV'",
                TextView.class);
        target.mPercentageTV = Utils.findRequiredViewAsType(source, R.id.clearance_detail_percentage, "field 'mPercentageTV'",
                TextView.class);
        target.mCgtsDaysTV = Utils.findRequiredViewAsType(source, R.id.clearance_detail_cgts_days, "field 'mCgtsDaysTV'",
                TextView.class);
        target.mJyfyCostTV = Utils.findRequiredViewAsType(source, R.id.clearance_detail_jyfy_cost, "field 'mJyfyCostTV'",
                TextView.class);
        target.mLjtyInvestmentTV = Utils.findRequiredViewAsType(source, R.id.clearance_detail_ljtr_num,
                "field 'mLjtyInvestmentTV'", TextView.class);
        target.mLjsrIncomeTV = Utils.findRequiredViewAsType(source, R.id.clearance_detail_ljsr_num,
                "field 'mLjsrIncomeTV'", TextView.class);
        target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.clearance_detail_pulltorefresh,
                "field 'mPullToRefresh'", RxhuiPullToRefreshListView.class);
        target.mNoDataTipView = Utils.findRequiredViewAsType(source, R.id.clearance_detail_nodatatipview,
                "field 'mNoDataTipView'", BrideliaNoDataTipView.class);
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.clearance_detail_basebar,
                "field 'mActionBar'", BrideliaBaseActionBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Reached only on a second unbind, because the first call ends by nulling target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clears exactly the fields the constructor set; any field added there has to be cleared
        // here as well.
        target.mAmountTV = null;
        target.mPercentageTV = null;
        target.mCgtsDaysTV = null;
        target.mJyfyCostTV = null;
        target.mLjtyInvestmentTV = null;
        target.mLjsrIncomeTV = null;
        target.mPullToRefresh = null;
        target.mNoDataTipView = null;
        target.mActionBar = null;

        this.target = null;
    }
}
