/*
 * Header view for the trade home screen: a HomeHeadBaseView whose initView override inflates
 * R.layout.trade_home_title_layout with this view as the parent, while all three constructors
 * simply pass their arguments to the superclass.
 */
package com.wellebex.winner.trade.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellebex.winner.business.base.HomeHeadBaseView;
import com.wellebex.winner.trade.R;

public class TradeHomeHeadView extends HomeHeadBaseView {
    public TradeHomeHeadView(Context context) {
        super(context);
    }

    public TradeHomeHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeHomeHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        inflate(getContext(), R.layout.trade_home_title_layout, this);
    }
}
