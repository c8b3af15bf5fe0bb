/*
 * Shows the repurchase contracts from a RepurchaseHetongQuery of query type "34" with empty begin
 * and end dates, each row with a "展期" button. The click listener reads the row index from the
 * button's tag, selects that row of tradeQuery, and opens RepurchaseZhanqiEntrustPage. It passes
 * the row's contract_id, exchange_type and real_date_back, the last one under the key "date".
 */
package com.wellebex.trade.other.stockrepurchase;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.item.SixInfoButtonViewBsName;

public class RepurchaseZhanqiActivity extends TradeListActivity<SixInfoButtonViewBsName> {

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        View.inflate(context, R.layout.trade_withdraw_activity, getMainLayout());
    }
    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // These fields are set after super.onWellebexInitPage() has run, and they configure the
        // TradeListActivity base.
        funcId = 7786;
        mTosatMessage = "";
        mTitleResId = "1-21-4-5";
        mShowButton = true;
    }
    
    @Override
    protected boolean loadData() {
        showProgressDialog();
        RepurchaseHetongQuery repurchaseHetongQuery = new RepurchaseHetongQuery();
        repurchaseHetongQuery.setQueryType("34");
        repurchaseHetongQuery.setBeginDate("");
        repurchaseHetongQuery.setEndDate("");
        TradeRequestAPI.sendJYrequest(repurchaseHetongQuery, mHandler, true);
        return true;
    }
    
    private int  withDrawIndex;
    
    @Override
    public CharSequence getCustomeTitle() {
        return "";
    }
    
    @Override
    public String getButtonName() {
        return "展期";
    }
    
    private View.OnClickListener listener;
    
    @Override
    public View.OnClickListener getListener() {
        // A single listener is created on first request and shared by every row's button.
        if (listener == null) {
            listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The button tag is expected to hold the row's Integer index, and the cast
                    // fails if the tag is missing or of another type.
                    withDrawIndex = (Integer)v.getTag();
                    tradeQuery.setIndex(withDrawIndex);
                    Intent intent = new Intent();
                    intent.setClass(RepurchaseZhanqiActivity.this, RepurchaseZhanqiEntrustPage.class);
                    intent.putExtra("contract_id", tradeQuery.getInfoByParam("contract_id"));
                    intent.putExtra("exchange_type", tradeQuery.getInfoByParam("exchange_type"));
                    // The entry page shows this value as both the original and the new buy-back
                    // date.
                    intent.putExtra("date", tradeQuery.getInfoByParam("real_date_back"));

                    RepurchaseZhanqiActivity.this.startActivity(intent);
                }
            };
        }
        return listener;
    }
}
