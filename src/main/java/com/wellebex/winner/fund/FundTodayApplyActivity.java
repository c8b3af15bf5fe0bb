/*
 * Shows today's fund subscription and redemption query as a grouped list. Init sets function id
 * 7410, the title key and a reload flag; the first onResume then calls loadData, which shows
 * progress and sends the query; setDefaultDataSet binds the returned rows to a GroupedAdapter of
 * SixInfoViewBsName items.
 */
package com.wellebex.winner.fund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.trade.adapter.GroupedAdapter;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.item.SixInfoViewBsName;

/**
 * 基金T日申赎查询
 *
 */
public class FundTodayApplyActivity extends AbstractTradeListActivity {

    /**
     * Static, so the flag is shared by all instances; it is set in onWellebexInitPage and consumed
     * by the next onResume to trigger one load.
     */
    private static boolean NEEDREQ = false;

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        funcId = 7410;
        NEEDREQ = true;
        mTitleResId = "1-21-5-7";
    }

    @Override
    protected boolean loadData() {
        showProgressDialog();
        // Returns true once the request is sent; the reply is delivered to mHandler.
        TradeRequestAPI.queryTodayApply(mHandler, false);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes do not requery until onWellebexInitPage sets the flag again.
        if (NEEDREQ) {
            loadData();
            NEEDREQ = false;
        }
    }

    @Override
    protected void setDefaultDataSet(TradeQuery ansDataObj) {
        // Column titles are set from the answer before the adapter is built over the same rows.
        setListTitles(ansDataObj);
        GroupedAdapter adapters = new GroupedAdapter<SixInfoViewBsName>(
                getApplicationContext(), SixInfoViewBsName.class);
        adapters.setDatas(ansDataObj, "");
        setListAdapter(adapters);
    }
}
