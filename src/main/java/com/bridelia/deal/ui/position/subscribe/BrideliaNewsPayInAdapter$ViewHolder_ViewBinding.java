/*
 * Attaches the eight view fields of a pay-in list row holder to the views of an inflated row, and
 * detaches them later. The constructor finds each view by id under the source view and checks its
 * class, throwing if one is missing or has another type, so a layout mismatch shows up at bind
 * time and not as a null later. unbind nulls the fields and then the target, so it can succeed
 * only once.
 */
package com.bridelia.deal.ui.position.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridelia.mylibrary.R;

public class BrideliaNewsPayInAdapter$ViewHolder_ViewBinding<T extends BrideliaNewsPayInAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public BrideliaNewsPayInAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvPayinTag = Utils.findRequiredViewAsType(source, R.id.tv_payin_tag, "field 'tvPayinTag'", TextView.class);
        target.tvPayinTagNumber = Utils.findRequiredViewAsType(source, R.id.tv_payin_tag_number, "field 'tvPayinTagNumber'", TextView.class);
        target.tvPayinDate = Utils.findRequiredViewAsType(source, R.id.tv_payin_date, "field 'tvPayinDate'", TextView.class);
        target.tvPayinPrice = Utils.findRequiredViewAsType(source, R.id.tv_payin_price, "field 'tvPayinPrice'", TextView.class);
        target.tvPayinNumber = Utils.findRequiredViewAsType(source, R.id.tv_payin_number, "field 'tvPayinNumber'", TextView.class);
        target.tvPayinMoney = Utils.findRequiredViewAsType(source, R.id.tv_payin_money, "field 'tvPayinMoney'", TextView.class);
        target.ivPayInItem = Utils.findRequiredViewAsType(source, R.id.iv_payin_item, "field 'ivPayInItem'", ImageView.class);
        target.llPayinMoney = Utils.findRequiredViewAsType(source, R.id.ll_payin_money, "field 'llPayinMoney'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPayinTag = null;
        target.tvPayinTagNumber = null;
        target.tvPayinDate = null;
        target.tvPayinPrice = null;
        target.tvPayinNumber = null;
        target.tvPayinMoney = null;
        target.ivPayInItem = null;
        target.llPayinMoney = null;

        // Clearing the target lets the holder and its row views be collected, and arms the check
        // above.
        this.target = null;
    }
}
