/*
 * Shows the parent trade entrust view with one text view hidden: after the parent's loadViews
 * runs, initView sets mMarketNormalExchageTv to GONE.
 */
package com.wellebex.winner.kcb.view;

import android.content.Context;
import android.util.AttributeSet;

import com.wellebex.winner.trade.views.entrustview.HsNewTradeNormalEntrustView;

public class KcbTradeNormalEntrustView extends HsNewTradeNormalEntrustView{
    public KcbTradeNormalEntrustView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KcbTradeNormalEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KcbTradeNormalEntrustView(Context context) {
        super(context);
    }

    public void initView() {
        mMarketNormalExchageTv.setVisibility(GONE);
    }

    @Override
    protected void loadViews() {
        super.loadViews();
        // Runs after super.loadViews, so the GONE setting wins over any visibility the parent's
        // loading gave this view.
        initView();
    }
}
