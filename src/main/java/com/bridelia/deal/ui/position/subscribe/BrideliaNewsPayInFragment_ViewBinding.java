/*
 * Connects the pay-in fragment's fields and click handlers to views in its layout, and releases
 * them on unbind. A view that is both a field and a click target is found once, cast to the field
 * type and given a listener. The list, the money text and the time-line view are fields only. The
 * query and transfer buttons are click targets only. Each clicked view is kept in its own field so
 * unbind can remove its listener.
 */
package com.bridelia.deal.ui.position.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridelia.common.BrideliaNoDataTipView;
import com.bridelia.mylibrary.R;

public class BrideliaNewsPayInFragment_ViewBinding<T extends BrideliaNewsPayInFragment> implements Unbinder {
    protected T target;

    /**
     * Views that hold click listeners, kept only so unbind can detach them.
     */
    private View view2131427703;
    private View view2131427704;
    private View view2131427720;
    private View view2131427705;
    private View view2131427707;

    @UiThread
    public BrideliaNewsPayInFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_query_data_qishi, "field 'tvQueryDataQiShi' and method 'tvQueryDataQiShi'");
        target.tvQueryDataQiShi = Utils.castView(view, R.id.tv_query_data_qishi, "field 'tvQueryDataQiShi'", TextView.class);
        view2131427703 = view;
        // DebouncingOnClickListener drops clicks that arrive right after one was handled, then
        // forwards each accepted click to the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvQueryDataQiShi(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_query_data_jiezhi, "field 'tvQueryDataJieZhi' and method 'tvQueryDataJieZhi'");
        target.tvQueryDataJieZhi = Utils.castView(view, R.id.tv_query_data_jiezhi, "field 'tvQueryDataJieZhi'", TextView.class);
        view2131427704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvQueryDataJieZhi(p0);
            }
        });
        target.listQuery = Utils.findRequiredViewAsType(source, R.id.list_query, "field 'listQuery'", ListView.class);
        target.tvPayInMoney = Utils.findRequiredViewAsType(source, R.id.tv_payin_money, "field 'tvPayInMoney'", TextView.class);
        // The time-line view needs no particular type, so it is found without a cast.
        target.tvPayInView = Utils.findRequiredView(source, R.id.fragment_subscribe__time_line, "field 'tvPayInView'");
        view = Utils.findRequiredView(source, R.id.inquir_ndt_list_nodata, "field 'brideliaNoDataTipView' and method 'dataTipView'");
        target.brideliaNoDataTipView = Utils.castView(view, R.id.inquir_ndt_list_nodata, "field 'brideliaNoDataTipView'", BrideliaNoDataTipView.class);
        view2131427720 = view;
        // Tapping the no-data tip view calls dataTipView, which reruns the query.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dataTipView(p0);
            }
        });
        // The query and transfer buttons have no field in the fragment and are looked up only to
        // receive clicks.
        view = Utils.findRequiredView(source, R.id.btn_query_data, "method 'btnQueryData'");
        view2131427705 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnQueryData(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_payin_transfer_accounts, "method 'btnTransferAccounts'");
        view2131427707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnTransferAccounts(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvQueryDataQiShi = null;
        target.tvQueryDataJieZhi = null;
        target.listQuery = null;
        target.tvPayInMoney = null;
        target.tvPayInView = null;
        target.brideliaNoDataTipView = null;

        // Removing the listeners stops clicks from reaching a fragment whose view fields are now
        // null.
        view2131427703.setOnClickListener(null);
        view2131427703 = null;
        view2131427704.setOnClickListener(null);
        view2131427704 = null;
        view2131427720.setOnClickListener(null);
        view2131427720 = null;
        view2131427705.setOnClickListener(null);
        view2131427705 = null;
        view2131427707.setOnClickListener(null);
        view2131427707 = null;

        this.target = null;
    }
}
