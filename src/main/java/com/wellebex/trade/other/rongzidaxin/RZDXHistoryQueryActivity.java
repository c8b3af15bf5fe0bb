/*
 * Date-range history screen. loadSearchData sends a RepurchaseHisHetongQuery with srp_kind "1" and
 * the two entered dates. handleMessageData then keeps only the rows whose funder_type fits the
 * "type" intent extra and hands them to the list, grouped by entrust_date.
 */
package com.wellebex.trade.other.rongzidaxin;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHisHetongQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.adapter.GroupedAdapter;
import com.wellebex.winner.trade.base.TradeWithDateActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

/**
 * 融资大信历史查询
 */
public class RZDXHistoryQueryActivity extends TradeWithDateActivity {

    /**
     * The default "1" is replaced by the "type" extra in onWellebexInitPage. "1" keeps only
     * funder_type "01" rows, "2" keeps every other row, and any other value keeps all rows.
     */
    private String type = "1";

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        type = getIntent().getStringExtra("type");
        mTitleResId = getIntent().getStringExtra("fromActivity");

        funcId = 7757;

        if (!isShowDataSelectView()) {
            setDataSelectInvisiable();
        }
        mGroupField = null;
        // Groups the list rows by each row's own entrust_date value.
        onGroupHelper = new GroupedAdapter.OnGroup() {

            @Override
            public String getGroupField(TablePacket query) {
                return query.getInfoByParam("entrust_date");
            }
        };

    }

    private void setDataSelectInvisiable() {
        ((ViewGroup) findViewById(R.id.date_input)).setVisibility(View.GONE);
    }

    private boolean isShowDataSelectView() {
        return true;
    }

    @Override
    protected boolean loadSearchData() {
        showProgressDialog();

        String beginDate = startdateET.getText().toString();
        String endDate = enddateET.getText().toString();

        RepurchaseHisHetongQuery requestPacket = new RepurchaseHisHetongQuery();
        // The entered dates are sent only while the date selection is shown, which
        // isShowDataSelectView always reports.
        if (isShowDataSelectView()) {
            requestPacket.setBeginDate(beginDate);
            requestPacket.setEndDate(endDate);
        }
        requestPacket.setInfoByParam("srp_kind", "1");
        TradeRequestAPI.sendJYrequest(requestPacket, mHandler, true);
        return true;
    }

    @Override
    protected void handleMessageData(byte[] message, int functionId) {
        tradeQuery = new TradeQuery(message);
        tradeQuery.setFunctionId(functionId);
        if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
            // An empty or "0" error number counts as success.
            if (Tools.isTrimEmpty(tradeQuery.getErrorNo())
                    || "0".equals(tradeQuery.getErrorNo())) {

                // Deleting row i shifts the next row into slot i, so i-- makes the loop read that
                // slot again. For example, with type "1" and funder types "01","02","01", row 1 is
                // deleted and i returns to 1. The former row 2 is checked next, leaving two rows.
                for (int i = 0; i < tradeQuery.getRowCount(); i++) {
                    tradeQuery.setIndex(i);
                    if (type.equals("1")) {
                        if (!"01".equals(tradeQuery.getInfoByParam("funder_type"))) {
                            tradeQuery.deleteRow(i);
                            i--;
                        }
                    } else if (type.equals("2")) {
                        if ("01".equals(tradeQuery.getInfoByParam("funder_type"))) {
                            tradeQuery.deleteRow(i);
                            i--;
                        }
                    }
                }

                setDefaultDataSet(tradeQuery);
                // The toast appears only when filtering left no rows and a message is configured.
                if (tradeQuery.getRowCount() == 0 && !Tools.isTrimEmpty(mTosatMessage)) {
                    Tools.showToast(mTosatMessage);
                }
            } else {
                // The server's error text is preferred, and mTosatMessage is the fallback.
                if (!TextUtils.isEmpty(tradeQuery.getErrorInfo())) {
                    Tools.showToast(tradeQuery.getErrorInfo());
                } else {
                    Tools.showToast(mTosatMessage);
                }
            }
        }
    }

}
