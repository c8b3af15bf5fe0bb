/*
 * Connects the row layout's views to the fields of a BrideliaNewsStayTodayAdapter.ViewHolder and
 * later disconnects them. The constructor looks up each view in the inflated row by its id and
 * writes it into the holder. unbind sets every one of those fields back to null and drops the
 * holder. A second call to unbind throws, which stops a binding from being torn down twice.
 */
package com.bridelia.deal.ui.position.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridelia.common.BrideliaNumberAddSubView;
import com.bridelia.mylibrary.R;

public class BrideliaNewsStayTodayAdapter$ViewHolder_ViewBinding<T extends BrideliaNewsStayTodayAdapter.ViewHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind runs. Null here means the bindings have already been
     * cleared.
     */
    protected T target;

    @UiThread
    public BrideliaNewsStayTodayAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or the view has a
        // different type. The quoted text names the field in that error.
        target.llStayTab = Utils.findRequiredViewAsType(source, R.id.ll_stay_tab, "field 'llStayTab'", LinearLayout.class);
        target.brideliaNumberAddSubView = Utils.findRequiredViewAsType(source, R.id.number_add_sub_view, "field 'brideliaNumberAddSubView'", BrideliaNumberAddSubView.class);
        target.tvStayDate = Utils.findRequiredViewAsType(source, R.id.tv_stay_date, "field 'tvStayDate'", TextView.class);
        target.tvStayWeek = Utils.findRequiredViewAsType(source, R.id.tv_stay_week, "field 'tvStayWeek'", TextView.class);
        target.tvStayTag = Utils.findRequiredViewAsType(source, R.id.tv_stay_tag, "field 'tvStayTag'", TextView.class);
        target.tvStayTagNumber = Utils.findRequiredViewAsType(source, R.id.tv_stay_tag_number, "field 'tvStayTagNumber'", TextView.class);
        target.tvStayPrice = Utils.findRequiredViewAsType(source, R.id.tv_stay_price, "field 'tvStayPrice'", TextView.class);
        target.tvStayPeRatio = Utils.findRequiredViewAsType(source, R.id.tv_stay_pe_ratio, "field 'tvStayPeRatio'", TextView.class);
        target.tvStayStock = Utils.findRequiredViewAsType(source, R.id.tv_stay_stock, "field 'tvStayStock'", TextView.class);
        target.tvStayType = Utils.findRequiredViewAsType(source, R.id.tv_stay_type, "field 'tvStayType'", TextView.class);
        target.btnStaySubscribe = Utils.findRequiredViewAsType(source, R.id.btn_stay_subscribe_item, "field 'btnStaySubscribe'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llStayTab = null;
        target.brideliaNumberAddSubView = null;
        target.tvStayDate = null;
        target.tvStayWeek = null;
        target.tvStayTag = null;
        target.tvStayTagNumber = null;
        target.tvStayPrice = null;
        target.tvStayPeRatio = null;
        target.tvStayStock = null;
        target.tvStayType = null;
        target.btnStaySubscribe = null;

        // Clearing the reference makes any later unbind call take the exception path above.
        this.target = null;
    }
}
