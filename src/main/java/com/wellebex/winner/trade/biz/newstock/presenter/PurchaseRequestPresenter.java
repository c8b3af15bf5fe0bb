/*
 * Runs a batch full-amount IPO subscription. requestIpoList fetches the list and asks the user
 * through the dialog. queryEnableAmounts then takes the cached items, filters them by
 * new_stock_type, and sends one enable-amount query per item, keeping its request id under the
 * stock code. The handler matches each 301 reply to its item and fills the purchase amount. Once
 * replies, successful or failed, reach the item count, it sends a single 1731 batch order, and
 * that reply marks failed items before the dialog shows them. purchaseItems, requestIdMap,
 * enableAmountMap and receivedCount are shared between the query step and the handler.
 */
package com.wellebex.winner.trade.biz.newstock.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.business.network.BaseRequestAPI;
import com.wellebex.winner.trade.biz.newstock.view.PurchaseDialog;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PurchaseRequestPresenter {


    //用于存储股票申购时request和eventId之间的对应关系
    private Map<String, Integer> requestIdMap = new HashMap<String, Integer>();
    //用于缓存股票申购时各只股票enableAmount
    private Map<String, String> enableAmountMap = new HashMap<String, String>();
    private List<IPOPurchaseItem> purchaseItems;
    //已返回的可申购数量查询个数
    private int receivedCount = 0;
    private PurchaseDialog dialog;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            INetworkEvent baseEvent1 = (INetworkEvent) msg.obj;
            // Success needs both a return code of 0 and an error number of "0"; anything else goes
            // to the else branch.
            if (baseEvent1.getReturnCode() == 0 && baseEvent1.getErrorNo().equals("0")) {
                final int functionId = baseEvent1.getFunctionId();
                switch (functionId) {
                    case 301:

                        int event = baseEvent1.getEventId();
                        // The reply is matched by event id against the stored request ids, and it
                        // counts toward the total even when no entry matches.
                        Set set = requestIdMap.entrySet();
                        receivedCount++;
                        for (Iterator iterator1 = set.iterator(); iterator1.hasNext(); ) {
                            Map.Entry entry = (Map.Entry) iterator1.next();
                            String stockCode = (String) entry.getKey();
                            if (((Integer) entry.getValue()) == event) {
                                TradeQuery packet = new TradeQuery(baseEvent1.getMessageBody());
                                String enableAmount = packet.getInfoByParam("enable_amount");
                                enableAmountMap.put(stockCode, enableAmount);
                                String amount = enableAmountMap.get(stockCode);
                                for (int i = 0; i < purchaseItems.size(); i++) {
                                    if (purchaseItems.get(i).getStockCode().equals(stockCode)) {
                                        purchaseItems.get(i).setPurchaseAmount(amount);
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                        LogUtils.e("------------------------>可用资金查询，目前第" + receivedCount + ",总共 " + purchaseItems.size());
                        // For example, with 3 items the third reply, whatever its outcome,
                        // dismisses the dialog and submits the batch. Items whose query failed
                        // keep whatever purchase amount they already had.
                        if (receivedCount >= purchaseItems.size()) {
                            dialog.dismiss();
                            submitBatchPurchase();//提交申购信息
                        }
                        break;
                    case 1731:
                    case 302:
                        LogUtils.e("----------->处理股票申购1" + functionId);
                        dialog.dismiss();
                        TablePacket tablePacket = new TablePacket(baseEvent1.getMessageBody());
                        for (int i = 0; i < tablePacket.getRowCount(); i++) {
                            tablePacket.setIndex(i);
                            String stockCode = tablePacket.getInfoByParam("stock_code");
                            String entrustNo = tablePacket.getInfoByParam("entrust_no");
                            // Only rows with entrust_no "-1" are failures, and error_result is
                            // preferred over entrust_result. Items with no failing row keep a null
                            // error info, which EntrustResultPresenter.showResult counts as a
                            // success.
                            if ("-1".equals(entrustNo)) {
                                //填充下单失败的情况
                                String errorInfo;
                                //错误信息判断
                                if (!Tools.isEmpty(tablePacket.getInfoByParam("error_result"))) {
                                    errorInfo = tablePacket.getInfoByParam("error_result");
                                } else {
                                    errorInfo = tablePacket.getInfoByParam("entrust_result");
                                }
                                for (int j = 0; j < purchaseItems.size(); j++) {
                                    IPOPurchaseItem item = purchaseItems.get(j);
                                    if (item.getStockCode().equals(stockCode)) {
                                        item.setErrorInfo(errorInfo);
                                        break;
                                    }
                                }
                            }
                        }
                        dialog.showDataDialog(purchaseItems);
                        break;
                }
            } else {
                // Only failed 301 replies are counted here, so a failed query still moves the
                // batch toward submission; other failed replies are ignored.
                if (baseEvent1.getFunctionId() == 301) {
                    LogUtils.e("------------------------>可用资金查询，目前第" + receivedCount + ",总共 " + purchaseItems.size());
                    receivedCount++;
                    if (receivedCount >= purchaseItems.size()) {
                        dialog.dismiss();
                        submitBatchPurchase();//提交申购信息
                    }
                }
            }
        }
    };

    public PurchaseRequestPresenter(PurchaseDialog dialog){
        this.dialog = dialog;
    }

    /**
     * 提交申购信息
     */
    private void submitBatchPurchase() {
        // The id is 103 unless a session exists with trade type value 3, which gives 112.
        int functionId = 103;
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null
                && HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() != 1) {
            if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 3) {
                functionId = 112;
            }
        }
        TablePacket packet = new TablePacket(functionId, 1731);
        String batchString = "";
        for (int i = 0; i < purchaseItems.size(); i++) {
            IPOPurchaseItem item = purchaseItems.get(i);
            // Each item becomes seven comma-separated fields: market type, account, code, "1",
            // price, amount and "0". Items are joined by ";" and the trailing one is cut below, so
            // two items give "a;b" and an empty list gives "".
            batchString += (item.getMaketType() + "," + item.getStockAccount() + "," + item.getStockCode() + "," + "1" + "," + item.getPurchasePrice() + "," + item.getPurchaseAmount() + "," + "0" + ";");
        }
        if (batchString.endsWith(";")) {
            batchString = batchString.substring(0, batchString.length() - 1);
        }

        packet.setInfoByParam("batch_entrust_info", batchString);
        LogUtils.e("--------------->发送 申购 申请");

        TradeRequestAPI.sendJYrequest(packet, handler);
    }

    public final void queryEnableAmounts() {
        purchaseItems = (List<IPOPurchaseItem>) HsConfiguration.getInstance().getDataMan().getCache().getObject("new_stock_items");
        //判断是否已配置申购新股种类参数，是：1-仅打新股、2-仅打新债、不配置-两者都打
        if(purchaseItems != null && "1".equals(HsConfiguration.getInstance().getParamConfig().getConfig("new_stock_type"))){
            for(int i = 0; i < purchaseItems.size(); i++){
                if(purchaseItems.get(i).isBond()){
                    purchaseItems.remove(i);
                    i --;
                }
            }
        } else if(purchaseItems != null && "2".equals(HsConfiguration.getInstance().getParamConfig().getConfig("new_stock_type"))){
            for(int i = 0; i < purchaseItems.size(); i++){
                if(!purchaseItems.get(i).isBond()){
                    purchaseItems.remove(i);
                    i --;
                }
            }
        }
        receivedCount = 0;
        if (purchaseItems != null) {
            for (int i = 0; i < purchaseItems.size(); i++) {
                IPOPurchaseItem item = purchaseItems.get(i);

                ArrayList<String> stockAccounts = TradeAccountUtils.getStockAccountByExchangeType(item.getMaketType());
                String stockAccount;
                // The first account for the market type is used; with none, a toast is shown and
                // the query still goes out with a blank account.
                if (stockAccounts != null && stockAccounts.size() != 0) {
                    stockAccount = stockAccounts.get(0);
                } else {
                    Tools.showToast("股东账号错误");
                    stockAccount = "";

                }

                item.setStockAccount(stockAccount);
                // The id returned by the query is stored under the stock code so the handler can
                // match the reply.
                requestIdMap.put(item.getStockCode(), queryEnableAmount(item.getStockCode(), item.getPurchasePrice(), item.getMaketType(), item.getStockAccount()));
            }
        }
    }

    /**
     * 查询可申购数量
     */
    private int queryEnableAmount(String code, String price, String exchangeType, String stockAccount) {
        int requestId = 0;
        // Stock sessions send an EntrustPricePacket and margin sessions a
        // MarginEnabledAmountQuery, both with prop "0" and direction "1". When neither applies, no
        // request is sent, 0 is returned, and no reply will arrive to be counted.
        if (TradeAccountUtils.isStockTrade()) {
            EntrustPricePacket packet = new EntrustPricePacket();
            packet.setStockAccount(stockAccount);
            packet.setExchangeType(exchangeType);
            packet.setStockCode(code);
            packet.setEntrustPrice(price);
            packet.setEntrustProp("0");
            packet.setEntrustBs("1");

            requestId = TradeRequestAPI.sendJYrequest(packet, handler);
        } else if (TradeAccountUtils.isMarginTrade()) {
            MarginEnabledAmountQuery packet = new MarginEnabledAmountQuery();
            packet.setStockAccount(stockAccount);
            packet.setExchangeType(exchangeType);
            packet.setStockCode(code);
            packet.setEntrustPrice(price);
            packet.setEntrustProp("0");
            packet.setEntrustBs("1");

            requestId = TradeRequestAPI.sendJYrequest(packet, handler);
        }
        return requestId;
    }

    public final void requestIpoList() {
        BaseRequestAPI.requestIPOList(new BaseRequestAPI.IPOListCallback() {
                    @Override
                    public void callBack(final boolean result) {
                        // The list is read only when the request reports success, and then from
                        // the same cache key that queryEnableAmounts uses.
                        if (result) {
                            List<IPOPurchaseItem> items = null;
                            Object itemsObject = HsConfiguration.getInstance().getDataMan().getCache().getObject("new_stock_items");
                            if (itemsObject != null) {
                                items = (List) itemsObject;
                            }

                            // Applies the same new_stock_type filter. The prompt count is taken
                            // after filtering, and no prompt is shown when it is 0.
                            if (items != null && items.size() > 0) {
                                // The same new_stock_type filter is applied here as in
                                // queryEnableAmounts.
                                if("1".equals(HsConfiguration.getInstance().getParamConfig().getConfig("new_stock_type"))){
                                    for(int i = 0; i < items.size(); i++){
                                        if(items.get(i).isBond()){
                                            items.remove(i);
                                            i --;
                                        }
                                    }
                                } else if("2".equals(HsConfiguration.getInstance().getParamConfig().getConfig("new_stock_type"))){
                                    for(int i = 0; i < items.size(); i++){
                                        if(!items.get(i).isBond()){
                                            items.remove(i);
                                            i --;
                                        }
                                    }
                                }
                                if (items.size() == 0) {
                                    return;
                                }
                                StringBuilder stringBuilder = new StringBuilder("今日有");

                                stringBuilder.append(items.size()).append("只新股可申购,是否帮您满额申购？");
                                SpannableStringBuilder spannableString = new SpannableStringBuilder(stringBuilder.toString());
                                // The span runs from index 3, just after "今日有", up to "只", so it
                                // colours only the count; with 12 items it covers indexes 3 to 5.
                                spannableString.setSpan(new ForegroundColorSpan(0xFFF24957), 3, stringBuilder.indexOf("只"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                dialog.showNumNewStockPurchase(spannableString);
                            }
                        }
                    }
                }
        );
    }
}
