/*
 * Contract picker for repayment, built on the add-screen base. It sends a contract query with
 * function id 7786 and lists the rows with editable repay amounts. Every edit replaces the entry
 * page's static editValues with the adapter's map and recomputes total from the positive numeric
 * amounts. A tapped row opens a detail window for the matching query row.
 */
package com.wellebex.trade.other.stockrepurchase;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.stockrepurchase.item.TradeEditAdapter;
import com.wellebex.trade.other.stockrepurchase.item.TradeReturnEditAdapter;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.TradeListItemDetailWindow;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RepurchaseReturnAddActivity extends RepurchaseNormalAddActivity {
    /**
     * item 添加
     */
    public static TradeReturnEditAdapter returnEditAdapter;

    @Override
    protected String[] getTitles() {
        return new String[]{"名称", "应还金额", "归还金额"};
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "选择合同";
    }

    @Override
    protected void loadData() {
        showProgressDialog();
        // queryFunc records the function id of the query about to be sent.
        queryFunc = 7786;

        RepurchaseHetongQuery packet = new RepurchaseHetongQuery();
        packet.setBeginDate("");
        packet.setEndDate("");
        packet.setQueryType("1");

        TradeRequestAPI.sendJYrequest(packet, mHandler, true);
    }

    /**
     * Left empty; the list comes from the contract query in loadData.
     */
    @Override
    protected void requestListData() {

    }

    /**
     * 设置列表适配器
     */
    @Override
    protected void setListAdapter() {
        // create Adapter
        createAdapter();
        returnEditAdapter = new TradeReturnEditAdapter(this, "real_date_back");

        // Amounts already entered are handed to the adapter so they reappear in their rows.
        if(RepurchaseNormalEntrustPage.editValues != null){
            returnEditAdapter.setEditValues(RepurchaseNormalEntrustPage.editValues);
        }

        returnEditAdapter.setScrollView(scrollView);
        returnEditAdapter.setClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mTradeListItemDetailWindow == null) {
                    mTradeListItemDetailWindow = new TradeListItemDetailWindow(RepurchaseReturnAddActivity.this);
                }
                if (Tools.isTrimEmpty(getCustomeTitle())) {
                    mTradeListItemDetailWindow.setTitle(R.string.trade_query_detail_title);
                } else {
                    mTradeListItemDetailWindow.setTitle(getCustomeTitle() + "详情");
                }
                // The view tag holds an adapter position, which transPosition turns into a query
                // row before the details are shown.
                mTradeListItemDetailWindow.setData(mTradeQuery, returnEditAdapter.transPosition((Integer) v.getTag()));
                mTradeListItemDetailWindow.show();
            }
        });
        tradeListView.setAdapter(returnEditAdapter);
        returnEditAdapter.setEditAdapterChanged(new TradeEditAdapter.onEditAdapterChanged() {
            public void onTextChange(HashMap<Integer, String> values) {

                // The adapter's map becomes the shared map itself, so the entry page sees every
                // later edit as well.
                RepurchaseNormalEntrustPage.editValues = values;

                Iterator iter = values.entrySet().iterator();
                // Total is rebuilt from zero on each change. Blank, non-numeric and non-positive
                // entries are skipped, so {0:"300", 1:"abc", 2:"-5", 3:"200.5"} gives 500.5.
                total = 0;
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    Object key = entry.getKey(); // 行号
                    Object val = entry.getValue();// 缓存内容
                    String balance = (String) val;
                    int index = ((Integer) key).intValue();
                    if (Tools.isTrimEmpty(balance)) {

                    } else if (!Tools.isDouble(balance)) {
                        // A non-numeric entry is left out, like a blank one.
                        continue;
                    } else {
                        double item = Double.parseDouble(balance);
                        if(item > 0){
                            total += item;
                        }

                    }
                }

            }

        });
        returnEditAdapter.setList(mTradeQuery, null);
        // An empty result shows "无记录", but the adapter is still notified so the list redraws
        // empty.
        if (mTradeQuery.getRowCount() == 0) {
            Tools.showToast("无记录");
        }
        returnEditAdapter.notifyDataSetChanged();
    }


}
