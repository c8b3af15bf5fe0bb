/*
 * Shows fund query results (function 405) as a list split into currency tabs for money types 0, 1
 * and 2. When an answer arrives, handleMessageData adds one tab per type found, drops all tabs
 * when fewer than two rows come back, and then shows the type requested through the
 * "money_type_key" extra. Tab changes call changeType, which finds the row of the chosen type and
 * builds the list adapter from the query. loadData requests data only while no answer is held.
 */
package com.wellebex.winner.trade.biz.stock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.tab.HsTabView;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.ItemUtils;

public class STMoneyActivity extends AbstractTradeListActivity {

    /**
     * Currency type now shown, 0 unless the intent extra says otherwise; changeType updates it on
     * every tab switch.
     */
    private int mType;

    private HsTabView mHsTabView;

    @Override
    protected void onSetContentView(Context context, ViewGroup view) {
        View.inflate(context, R.layout.trade_stock_money_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        funcId = 405;
        mType = getIntent().getIntExtra("money_type_key", 0);
        mHsTabView = (HsTabView) findViewById(R.id.tabview);
        mHsTabView.setOnTabChangeListener(mOnTabChangeListener);
        mTitleResId = "1-21-4-7";
    }

    @Override
    protected void handleMessageData(byte[] bytes, int funcid) {
        // Each answer replaces the held query, so later tab switches read the newest data.
        tradeQuery = new TradeQuery(bytes);
        tradeQuery.setFunctionId(funcid);
        String moneytType = null;
        if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
            int mtype = -1;
            for (int i = 0; i < tradeQuery.getRowCount(); i++) {
                tradeQuery.setIndex(i);
                moneytType = tradeQuery.getInfoByParam("money_type");
                // A money_type that does not parse skips tab creation for that row; the flags
                // below keep each currency tab from being added twice when several rows share a
                // type.
                try {
                    mtype = Integer.parseInt(moneytType);
                    if (mtype == 0 && !renMinBiTabHasAdd) {
                        renMinBiTabHasAdd = true;
                        mHsTabView.addNewTab(R.string.mt_RenMinBi, android.R.id.list);
                    } else if (1 == mtype && !MeiYuanTabHasAdd) {
                        MeiYuanTabHasAdd = true;
                        mHsTabView.addNewTab(R.string.mt_MeiYuan, android.R.id.list);
                    } else if (2 == mtype && !GangBiHasAdd) {
                        GangBiHasAdd = true;
                        mHsTabView.addNewTab(R.string.mt_GangBi, android.R.id.list);
                    }
                } catch (Exception e) {
                }

            }
            // 如果服务器返回的数据条数小于2，则清空所有货币类型的TAB
            if (tradeQuery.getRowCount() < 2) {
                mHsTabView.RemoveAllTabs();
            }
            changeType(mType);

        }
    }

    private boolean renMinBiTabHasAdd = false;
    private boolean MeiYuanTabHasAdd = false;
    private boolean GangBiHasAdd = false;

    /**
     * Clears the list first, so a type with no matching row leaves it empty. For rows of types "0"
     * and "1" with t = 1, row 0 parses to 0 and is passed over, row 1 matches, and the adapter is
     * built while the query index sits at row 1.
     */
    private void changeType(int t) {
        try {
            setListAdapter(null);
        } catch (Exception e) {
        }
        int mtype = -1;
        mType = t;
        if (tradeQuery != null) {
            for (int i = 0; i < tradeQuery.getRowCount(); i++) {
                tradeQuery.setIndex(i);
                String moneytType = tradeQuery.getInfoByParam("money_type");
                try {
                    mtype = Integer.parseInt(moneytType);
                } catch (Exception ex) {
                    mtype = -1;
                }
                // 如果服务器没返回货币类型则展示最后一个
                if (mtype == -1 && i == tradeQuery.getRowCount() - 1) {
                    mtype = mType;
                }
                if (mtype == mType) {
                    setListAdapter(ItemUtils.packAdapterByTQ(this.getApplicationContext(), tradeQuery));
                    break;
                }
            }

            if (tradeQuery.getRowCount() == 0) {
                Tools.showToast("没有该种资金信息");
                setListAdapter(null);
            }

        } else {
            // With no answer held yet, the first request is sent instead.
            loadData();
        }
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {

    }

    private HsTabView.OnTabChangeListener mOnTabChangeListener = new HsTabView.OnTabChangeListener() {

        @Override
        public void onTabChanged(CharSequence title, int id) {
            // Tab ids are the same string resources passed to addNewTab, mapped back to types 0, 1
            // and 2; any other id is ignored.
            if (id == R.string.mt_RenMinBi)
                changeType(0);
            else if (id == R.string.mt_MeiYuan)
                changeType(1);
            else if (id == R.string.mt_GangBi)
                changeType(2);
        }
    };

    @Override
    protected boolean loadData() {
        // Returns false without sending when an answer is already held; otherwise it shows
        // progress, requests funds through mHandler and returns true.
        if (tradeQuery != null)
            return false;
        showProgressDialog();
        TradeRequestAPI.queryMoney(mHandler);
        return true;
    }
}
