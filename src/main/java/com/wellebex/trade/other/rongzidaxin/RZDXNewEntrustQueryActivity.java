/*
 * Lists the ordinary entrusts whose stock code also appears among the new-stock entrusts. loadData
 * sends an EntrustQueryPacket. Its 401 answer is stored in entrustTradeQuery and triggers a
 * NewStockEntrustQueryPacket, whose 107 answer goes into newTradeQuery. The filtering and list
 * building run only when the 107 answer arrives after the 401 answer, because both stored answers
 * must be present.
 */
package com.wellebex.trade.other.rongzidaxin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.NewStockEntrustQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustQueryPacket;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.adapter.DataSetTableAdapter;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.item.SixInfoViewBsName;
import com.wellebex.winner.trade.views.item.SixTradeButtonView;

/**
 * 融资大信新股申购委托查询
 */
public class RZDXNewEntrustQueryActivity extends AbstractTradeListActivity {

    private String type = "1";
    private TradeQuery entrustTradeQuery = null;
    private TradeQuery newTradeQuery = null;

    @Override
    protected void onSetContentView(Context context, ViewGroup mainLayout) {
        View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        funcId = 401;
        type = getIntent().getStringExtra("type");
        mTitleResId = getIntent().getStringExtra("fromActivity");
    }

    @Override
    protected boolean loadData() {
        showProgressDialog();
        EntrustQueryPacket packet = new EntrustQueryPacket();
        TradeRequestAPI.sendJYrequest(packet, mHandler, true);
        return true;
    }

    @Override
    protected void handleMessageData(byte[] message, int functionId) {
        if (functionId == 401) {
            entrustTradeQuery = new TradeQuery(message);
            entrustTradeQuery.setFunctionId(functionId);
            //查询新股委托信息
            funcId = 107;
            // The entrust answer stays in entrustTradeQuery until the second request's 107 answer
            // comes back.
            NewStockEntrustQueryPacket packet = new NewStockEntrustQueryPacket();
            TradeRequestAPI.sendJYrequest(packet, mHandler, true);
        }

        if (functionId == 107) {
            newTradeQuery = new TradeQuery(message);
            newTradeQuery.setFunctionId(functionId);

            if (entrustTradeQuery != null && newTradeQuery != null) {
                // Success is judged only from the new-stock answer's error number, where empty or
                // "0" means success.
                if (Tools.isTrimEmpty(newTradeQuery.getErrorNo())
                        || "0".equals(newTradeQuery.getErrorNo())) {

                    // Each entrust row is searched for by stock_code among all new-stock rows, and
                    // rows without a match are deleted. The i-- makes the loop read the row
                    // shifted into the freed slot. For example, entrust codes A, B, C against
                    // new-stock codes C, A leave A and C.
                    for (int i = 0; i < entrustTradeQuery.getRowCount(); i++) {
                        entrustTradeQuery.setIndex(i);
                        String stockCode1 = entrustTradeQuery.getInfoByParam("stock_code");
                        boolean flag = false;
                        for (int j = 0; j < newTradeQuery.getRowCount(); j++) {
                            newTradeQuery.setIndex(j);
                            String stockcode2 = newTradeQuery.getInfoByParam("stock_code");
                            if (stockCode1.equals(stockcode2)) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            entrustTradeQuery.deleteRow(i);
                            i--;
                        }
                    }

                    setDefaultDataSet(entrustTradeQuery);
                    // The toast appears only when no entrust matched and a message is configured.
                    if (entrustTradeQuery.getRowCount() == 0 && !Tools.isTrimEmpty(mTosatMessage)) {
                        Tools.showToast(mTosatMessage);
                    }
                } else {
                    if (!TextUtils.isEmpty(newTradeQuery.getErrorInfo())) {
                        Tools.showToast(newTradeQuery.getErrorInfo());
                    } else {
                        Tools.showToast(mTosatMessage);
                    }
                }
            }
        }
    }

    /**
     * The column titles always come from entrustTradeQuery, whatever is passed in. With
     * mShowButton set, rows use SixTradeButtonView with the page's listener and button name;
     * otherwise they use the plain SixInfoViewBsName view.
     */
    @Override
    protected void setDefaultDataSet(TradeQuery tradeQuery) {

        setListTitles(entrustTradeQuery);
        if (mShowButton) {
            DataSetTableAdapter<SixTradeButtonView> adapter = new DataSetTableAdapter<SixTradeButtonView>(
                    getApplicationContext(),
                    SixTradeButtonView.class);
            adapter.setDatas(tradeQuery,
                    getListener(), getButtonName());
            setListAdapter(adapter);
        } else {
            DataSetTableAdapter<SixInfoViewBsName> adapter = new DataSetTableAdapter<SixInfoViewBsName>(getApplicationContext(),
                    SixInfoViewBsName.class);
            adapter.setDatas(tradeQuery);
            setListAdapter(adapter);
        }
    }


}
