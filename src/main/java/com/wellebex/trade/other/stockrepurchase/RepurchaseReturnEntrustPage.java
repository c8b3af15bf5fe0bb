/*
 * Lets the user return repurchase funds, with one amount per contract held in editValues, and
 * shows the split of each amount and the available balance. The page starts and resumes by
 * querying money, and the 405 reply fills the available field. Clicking the main view opens
 * RepurchaseReturnAddActivity with request code 300. When that screen is cancelled with a positive
 * total, one part-return request is sent per positive entry, and the 28541 replies are summed
 * until feiyongrequestNum runs out. Submit sends one RepurchaseReturnEntrust per positive entry,
 * and the 28538 replies are collected until requestNum runs out.
 */
package com.wellebex.trade.other.stockrepurchase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchasePartReturnEntrust;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseReturnEntrust;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.stockrepurchase.item.RepurchaseNormalView;
import com.wellebex.trade.other.stockrepurchase.item.RepurchaseReturnView;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RepurchaseReturnEntrustPage extends RepurchaseNormalEntrustPage {

    @Override
    protected void onWellebexInitPage() {
        // The progress dialog opened here is closed by the 405 branch of handleEvent when the
        // balance reply arrives.
        super.onWellebexInitPage();
        showProgressDialog();
        TradeRequestAPI.queryMoney(0, mHandler);
    }

    @Override
    protected void onResume() {
        // The three split fields and the total are cleared, and editValues gets a fresh map, so
        // amounts typed on an earlier visit are neither shown nor submitted. The tab host also
        // calls this method directly when tab 1 is selected.
        super.onResume();
        ((RepurchaseReturnView) repurchaseNormalView).setBenjin("");
        ((RepurchaseReturnView) repurchaseNormalView).setLixi("");
        ((RepurchaseReturnView) repurchaseNormalView).setBuchangjin("");
        repurchaseNormalView.setTotal("");
        this.editValues = new HashMap<Integer, String>();
        showProgressDialog();
        TradeRequestAPI.queryMoney(0, mHandler);
    }

    @Override
    protected TradeEntrustMainView onCreateEntrustMain() {
        repurchaseNormalView = new RepurchaseReturnView(this);
        // The whole entry view acts as a button that opens the per-contract amount screen.
        repurchaseNormalView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent jumpIntent = new Intent();
                jumpIntent.setClass(RepurchaseReturnEntrustPage.this, RepurchaseReturnAddActivity.class);
                // The request is started through getParent() because this page runs embedded in
                // the tab host, so the result reaches the host's onActivityResult, which forwards
                // it here only while tab 1 is current.
                RepurchaseReturnEntrustPage.this.getParent().startActivityForResult(jumpIntent, 300);

            }
        });
        return (RepurchaseReturnView) repurchaseNormalView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 300 with RESULT_CANCELED is handled, and any other result is ignored.
        if (300 == requestCode && resultCode == Activity.RESULT_CANCELED) {
            ((RepurchaseReturnView) repurchaseNormalView).setBenjin("");
            ((RepurchaseReturnView) repurchaseNormalView).setLixi("");
            ((RepurchaseReturnView) repurchaseNormalView).setBuchangjin("");
            if (data != null) {
                String total = data.getStringExtra("total");
                repurchaseNormalView.setTotal(total);
            }
            // If data is null, or the total is not positive, the else branch blanks the total and
            // no split requests are sent.
            if (data != null && !(repurchaseNormalView.getTotal() <= 0)) {
                // The counter and the running sums are zeroed before sending, so replies from this
                // round are not added onto an earlier one.
                feiyongrequestNum = 0;
                benjin = 0;
                lixi = 0;
                buchangjin = 0;

                for (Map.Entry<Integer, String> entry : editValues.entrySet()) {
                    int pos = entry.getKey();
                    String edit = entry.getValue();
                    // Blank, zero and negative amounts are skipped, so "0" or "  " sends nothing.
                    if (!Tools.isTrimEmpty(edit) && Double.parseDouble(edit) > 0) {
                        showProgressDialog();
                        // Selecting the tradeQuery row that matches this edit position makes the
                        // contract_id read two lines below belong to this entry.
                        tradeQuery.setIndex(RepurchaseReturnAddActivity.returnEditAdapter.transPosition(pos));
                        // 发送还款金额明细查询的请求
                        RepurchasePartReturnEntrust repurchaseEntrust = new RepurchasePartReturnEntrust();
                        repurchaseEntrust.setOccurBalance(edit);
                        repurchaseEntrust.setInfoByParam("contract_id", tradeQuery.getInfoByParam("contract_id"));
                        TradeRequestAPI.sendJYrequest(repurchaseEntrust, mHandler);
                        // Each sent request raises the count that the 28541 branch lowers, and the
                        // sums are shown only when the count reaches zero.
                        feiyongrequestNum++;
                    }

                }
            } else {
                repurchaseNormalView.setTotal("");
            }

        }
    }

    @Override
    protected TablePacket onListQuery() {
        // Returns null, so this page supplies no list query packet.
        return null;
    }

    @Override
    protected void onSubmit() {
        // A null map or a total of zero or less falls through to the toast and sends nothing.
        if (editValues != null && !(repurchaseNormalView.getTotal() <= 0)) {

            // The pending count, the map from request id to stock name, and the accumulated result
            // text are reset for this batch.
            requestNum = 0;
            entrustRequest = new HashMap<Integer, String>();
            result = "";

            Iterator<Map.Entry<Integer, String>> iterator = editValues.entrySet().iterator();

            // One progress dialog covers the whole batch, and the 28538 branch closes it after the
            // last reply.
            showProgressDialog();

            while (iterator.hasNext()) {
                Map.Entry<Integer, String> entry = iterator.next();
                int pos = entry.getKey();
                String edit = entry.getValue();
                if (!Tools.isTrimEmpty(edit) && Double.parseDouble(edit) > 0) {
                    tradeQuery.setIndex(RepurchaseReturnAddActivity.returnEditAdapter.transPosition(pos));
                    RepurchaseReturnEntrust repurchaseEntrust = new RepurchaseReturnEntrust();
                    repurchaseEntrust.setExchangeType(tradeQuery.getInfoByParam("exchange_type"));
                    repurchaseEntrust.setStockCode(tradeQuery.getInfoByParam("stock_code"));
                    repurchaseEntrust.setEntrustBalance(edit);
                    repurchaseEntrust.setSrpKind(tradeQuery.getInfoByParam("srp_kind"));
                    repurchaseEntrust.setContractId(tradeQuery.getInfoByParam("contract_id"));
                    repurchaseEntrust.setRemark("");
                    repurchaseEntrust.setSrpApplyType("");

                    // The request id returned here is the event id of the reply, which lets the
                    // 28538 branch look up the stock name.
                    int requestId = TradeRequestAPI.sendJYrequest(repurchaseEntrust, mHandler);

                    entrustRequest.put(requestId, tradeQuery.getInfoByParam("stock_name"));

                    requestNum++;

                }

            }
        } else {
            Tools.showToast("请输入金额");
            return;
        }
    }

    @Override
    protected void initBusiness() {
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "归还";
    }

    /**
     * benjin, lixi and buchangjin are running totals over the 28541 replies of one round, and
     * onActivityResult zeroes them.
     */
    private double benjin; // 本金

    private double lixi; // 利息

    private double buchangjin; // 补偿金

    @Override
    protected void handleEvent(INetworkEvent netEvent) {
        switch (netEvent.getFunctionId()) {
        // The balance reply is read from row 0, and its fetch_balance is shown as the available
        // amount. The local tradeQuery here hides the inherited field.
        case 405:
            // 可用金额
            dismissProgressDialog();
            TradeQuery tradeQuery = new TradeQuery(netEvent.getMessageBody());
            tradeQuery.setIndex(0);
            ((RepurchaseReturnView) repurchaseNormalView).setKeyong(tradeQuery.getInfoByParam("fetch_balance"));
            break;
        case 28538:
            // Each reply lowers the pending count and adds a line such as "StockA:委托成功\n", so two
            // requests produce two lines. The dialog and the balance refresh happen only when the
            // count reaches zero.
            requestNum--;
            result += entrustRequest.get(netEvent.getEventId()) + ":委托成功\n";
            if (requestNum <= 0) {
                dismissProgressDialog();
                TradeDialogUtils.showSimpleDialog(this, result);
                entrustRequest = null;
                TradeRequestAPI.queryMoney(0, mHandler);
            }
            // The form is cleared on every reply, not only the last one.
            editValues = new HashMap<Integer, String>();
            getEntrustMainView().reset();
            if (repurchaseNormalView instanceof RepurchaseNormalView) {
                repurchaseNormalView.setData(index);
            }
            break;
        case 28541:
            feiyongrequestNum--;
            RepurchasePartReturnEntrust repurchaseEntrust = new RepurchasePartReturnEntrust(netEvent.getMessageBody());
            // The sums are shown with two decimals. For example, balances of 1000.00 and 500.50
            // give benjin 1500.5, shown as "1500.50".
            benjin += Double.parseDouble(repurchaseEntrust.getBalance());
            lixi += Double.parseDouble(repurchaseEntrust.getInterest());
            buchangjin += Double.parseDouble(repurchaseEntrust.getPenaltyBalance());
            // The totals are written to the view only after every requested split has come back.
            if (feiyongrequestNum <= 0) {
                dismissProgressDialog();
                DecimalFormat df = new DecimalFormat("0.00");
                ((RepurchaseReturnView) repurchaseNormalView).setBenjin(df.format(benjin));
                ((RepurchaseReturnView) repurchaseNormalView).setLixi(df.format(lixi));
                ((RepurchaseReturnView) repurchaseNormalView).setBuchangjin(df.format(buchangjin));
            }
            break;
        default:
            // Function ids not handled here go to the parent page.
            super.handleEvent(netEvent);
            break;
        }
    }

    @Override
    protected ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
        // Returns null instead of a list when there is nothing to confirm, that is when the map is
        // null or the total is not positive.
        if (editValues == null || repurchaseNormalView.getTotal() <= 0) {
            return null;
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        ArrayList<MiddleListMenuItem> listMenuItems = new ArrayList<MiddleListMenuItem>();
        // The first confirmation row is the total with two decimals, so a total of 200 shows as
        // "200.00". The following rows show each positive amount as typed.
        MiddleListMenuItem totalAmout = new MiddleListMenuItem("还款合计", decimalFormat.format(repurchaseNormalView.getTotal()));
        listMenuItems.add(totalAmout);
        Iterator<Map.Entry<Integer, String>> iterator = editValues.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, String> entry = iterator.next();
            int pos = entry.getKey();
            String edit = entry.getValue();
            tradeQuery.setIndex(RepurchaseReturnAddActivity.returnEditAdapter.transPosition(pos));
            if (!Tools.isTrimEmpty(edit) && Double.parseDouble(edit) > 0) {
                MiddleListMenuItem menuItem = new MiddleListMenuItem(tradeQuery.getInfoByParam("stock_name") + " 归还金额", edit);
                listMenuItems.add(menuItem);
            }
        }
        return listMenuItems;
    }
}
