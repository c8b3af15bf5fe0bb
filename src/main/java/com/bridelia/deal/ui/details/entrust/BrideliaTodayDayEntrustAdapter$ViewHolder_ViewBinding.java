/*
 * Butter Knife binding for the row holder used by BrideliaTodayDayEntrustAdapter. When the adapter
 * inflates a new row, ButterKnife.bind(vHolder, convertView) reaches this constructor, which
 * resolves eight views of that row by id and stores them in the holder. unbind nulls the same
 * eight fields and forgets the holder.
 */
package com.bridelia.deal.ui.details.entrust;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridelia.mylibrary.R;

public class BrideliaTodayDayEntrustAdapter$ViewHolder_ViewBinding<T extends BrideliaTodayDayEntrustAdapter.ViewHolder>
        implements Unbinder {
    /**
     * Holder being filled; null after unbind.
     */
    protected T target;

    /**
     * Every id must exist in the row layout with the matching widget type, or the lookup fails for
     * the named field; the adapter's renderItem and setItemColor rely on all eight fields being
     * non-null.
     */
    @UiThread
    public BrideliaTodayDayEntrustAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.buySellPic = Utils.findRequiredViewAsType(source, R.id.buy_sell_pic, "field 'buySellPic'",
                ImageView.class);
        target.symbolName = Utils.findRequiredViewAsType(source, R.id.deal_toda_entrust_symbol_name, "field 'symbolName'",
                TextView.class);
        target.entrustTime = Utils.findRequiredViewAsType(source, R.id.deal_toda_entrust_time, "field 'entrustTime'",
                TextView.class);
        target.entrustMoney = Utils.findRequiredViewAsType(source, R.id.deal_today_entrust_entrust_money,
                "field 'entrustMoney'", TextView.class);
        target.dealMoney = Utils.findRequiredViewAsType(source, R.id.deal_today_entrust_deal_money, "field 'dealMoney'",
                TextView.class);
        target.entrustNum = Utils.findRequiredViewAsType(source, R.id.deal_today_entrust_entrust_num,
                "field 'entrustNum'", TextView.class);
        target.dealNum = Utils.findRequiredViewAsType(source, R.id.deal_today_entrust_deal_num, "field 'dealNum'",
                TextView.class);
        target.entrustType = Utils.findRequiredViewAsType(source, R.id.deal_today_entrust_type,
                "field 'entrustType'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // Only a second call to unbind gets here.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clears the same eight fields the constructor assigned; keep both lists in step.
        target.buySellPic = null;
        target.symbolName = null;
        target.entrustTime = null;
        target.entrustMoney = null;
        target.dealMoney = null;
        target.entrustNum = null;
        target.dealNum = null;
        target.entrustType = null;

        this.target = null;
    }
}
