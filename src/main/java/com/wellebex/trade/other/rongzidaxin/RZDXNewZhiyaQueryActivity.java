/*
 * Shows the same 7787 order query as a plain list filtered by funder type, with no per-row action.
 * funcId is fixed once at page init, and loadData sends the query. handleMessageData replaces
 * tradeQuery with the reply, filters it by the "type" intent extra and hands it to the list.
 */
package com.wellebex.trade.other.rongzidaxin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseWeituoQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class RZDXNewZhiyaQueryActivity extends AbstractTradeListActivity {
    private String type = "1";

    @Override
    protected void onSetContentView(Context context, ViewGroup group) {
        View.inflate(context, R.layout.trade_stocklist_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // Set once here because loadData never changes it and this screen sends no other request.
        funcId = 7787;
        type = getIntent().getStringExtra("type");
        mTitleResId = getIntent().getStringExtra("fromActivity");
    }

    @Override
    protected boolean loadData() {
        showProgressDialog();
        RepurchaseWeituoQuery query = new RepurchaseWeituoQuery();
        // Unlike the withdraw screen, no query mode or query type is set; only srp_kind "!" is
        // sent.
        query.setInfoByParam("srp_kind", "!");
        TradeRequestAPI.sendJYrequest(query, mHandler, true);
        return true;
    }

    @Override
    protected void handleMessageData(byte[] data, int functionId) {
        this.tradeQuery = new TradeQuery(data);
        this.tradeQuery.setFunctionId(functionId);
        TradeQuery tradeQuery = this.tradeQuery;
        if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
            // An error number that is set and not "0" is a failure: the error info is shown if
            // present, otherwise the default toast message.
            if (!Tools.isTrimEmpty(this.tradeQuery.getErrorNo()) && !"0".equals(this.tradeQuery.getErrorNo())) {
                if (!TextUtils.isEmpty(this.tradeQuery.getErrorInfo())) {
                    Tools.showToast(this.tradeQuery.getErrorInfo());
                } else {
                    Tools.showToast(this.mTosatMessage);
                }
            } else {
                // type "1" keeps only funder type "01", type "2" drops it
                for (int i = 0; i < this.tradeQuery.getRowCount(); i++) {
                    this.tradeQuery.setIndex(i);
                    if (this.type.equals("1")) {
                        if (!this.tradeQuery.getInfoByParam("funder_type").equals("01")) {
                            this.tradeQuery.deleteRow(i);
                            i--;
                        }
                    } else if (this.type.equals("2") && this.tradeQuery.getInfoByParam("funder_type").equals("01")) {
                        this.tradeQuery.deleteRow(i);
                        i--;
                    }
                }
                setDefaultDataSet(this.tradeQuery);
                // A list left empty by filtering shows mTosatMessage, if it has text.
                if (this.tradeQuery.getRowCount() == 0 && !Tools.isTrimEmpty(this.mTosatMessage)) {
                    Tools.showToast(this.mTosatMessage);
                }
            }
        }
    }
}
