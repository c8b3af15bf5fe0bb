/*
 * Fetches receipt items with query function 720 and submits the selected ones in one 771 packet,
 * following the same path as WarehouseReceiptRongQuanModel. MyHandler receives both replies,
 * rebuilds allItems from a 720 reply and sends 771 results to WarehouseReceiptCallback. Both
 * callbacks must be set first. A 720 reply must have been handled before getSelectData or
 * warehouseReceipt runs, because only the handler creates allItems. The failure path differs from
 * the other model: every failed request also triggers queryCallback.error.
 */
package com.wellebex.trade.general.securitiesmargin.warehouse_receipt.model;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces.QueryCallback;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces.WarehouseReceiptCallback;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces.WarehouseReceiptModel;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 融资展期Model
 *
 */

public final class WarehouseReceiptRongZiModel implements
        WarehouseReceiptModel {
    private HsHandler handler;
    private QueryCallback queryCallback;
    private WarehouseReceiptCallback receiptCallback;
    /**
     * Cleared and refilled in place by each 720 reply, so a list already handed to success changes
     * too.
     */
    private List<WarehouseReceiptItem> allItems;
    private ArrayList<WarehouseReceiptItem> selectedItems;
    /**
     * Written as the fourth field of each debit_str entry, where the other model writes "2".
     */
    private String businessType = "1";

    {
        // Runs before any constructor body, so the handler exists as soon as the model does.
        handler = new MyHandler(this);
    }

    private String startDate;
    private String endDate;

    @Override
    public void setDate(String start, String end) {
        startDate = start;
        endDate = end;
    }

    @Override
    public void setDateAndQueryData(String start, String end) {
        startDate = start;
        endDate = end;
        queryData();
    }

    @Override
    public void setQueryCallback(QueryCallback callback) {
        queryCallback = callback;
    }

    /**
     * queryCallback must be set, since start is called on it before the request goes out.
     */
    @Override
    public void queryData() {
        queryCallback.start();
        // MyHandler recognises the reply to this request by function id 720.
        TradeQuery tradeQuery = new TradeQuery(112, 720);

        tradeQuery.setInfoByParam("request_num", "1000");
        tradeQuery.setInfoByParam("compact_postpone_status", "0");

        TradeRequestAPI.sendJYrequest(tradeQuery, handler, true);
    }

    @Override
    public void setWarehouseReceiptCallback(WarehouseReceiptCallback callback) {
        receiptCallback = callback;
    }

    @Override
    public void warehouseReceipt() {
        List<WarehouseReceiptItem> selectData = getSelectData();
        StringBuilder erfParma = new StringBuilder();
        WarehouseReceiptItem item;
        // Entries are init date, exchange type, serial number and businessType, comma-separated
        // and pipe-terminated; one selected item (d,x,s) gives d,x,s,1|.
        for (int i = 0, len = selectData.size(); i < len; i++) {
            item = selectData.get(i);
            erfParma.append(item.getInitDate()).append(",").append(item.getExchangeType()).append(",");
            erfParma.append(item.getSerialNo()).append(",");
            erfParma.append(businessType).append("|");
        }
        String businessStr = erfParma.toString();
        // An empty selection yields an empty string, so fail is reported and neither start nor the
        // request happens.
        if (Tools.isTrimEmpty(businessStr)) {
            receiptCallback.fail("请选择需要展期的股票！");
            return;
        }
        receiptCallback.start();
        // The whole selection goes in one debit_str value of a single 771 packet.
        TradePacket tradePacket = new TradePacket(112, 771);
        tradePacket.setInfoByParam("debit_str", businessStr);
        TradeRequestAPI.sendJYrequest(tradePacket, handler);
    }

    /**
     * Rebuilds the shared selectedItems list from allItems in order; a list returned earlier is
     * cleared by the next call.
     */
    @Override
    public List<WarehouseReceiptItem> getSelectData() {
        if (selectedItems == null) {
            selectedItems = new ArrayList<WarehouseReceiptItem>();
        } else {
            selectedItems.clear();
        }
        for (WarehouseReceiptItem item : allItems) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    /**
     * 内部Handler 弱引用持有Model
     *
     */
    private static class MyHandler extends HsHandler {
        /**
         * Weakly held, so queued replies do not keep the model alive; once the model has been
         * collected they are dropped.
         */
        private WeakReference<WarehouseReceiptRongZiModel> weakReference;

        private MyHandler(WarehouseReceiptRongZiModel activity) {
            weakReference = new WeakReference<WarehouseReceiptRongZiModel>(
                    activity);
        }

        @Override
        public void errorResult() {

        }

        @Override
        public void hsHandleMessage(Message msg) {
            if (weakReference.get() != null) {
                WarehouseReceiptRongZiModel activity = weakReference.get();
                INetworkEvent event = (INetworkEvent) msg.obj;
                byte[] data;
                WarehouseReceiptItem item;
                switch (event.getFunctionId()) {
                    // 查询
                    case 720:
                        // 数据不为空
                        data = event.getMessageBody();
                        if (data != null) {
                            // The parsed rows are read one by one, after setIndex selects the
                            // current row.
                            TradeQuery tradeQuery = new TradeQuery(data);
                            if (activity.allItems == null) {
                                activity.allItems = new ArrayList<WarehouseReceiptItem>();
                            } else {
                                activity.allItems.clear();
                            }

                            // 遍历结果表
                            for (int i = 0, len = tradeQuery.getRowCount(); i < len; i++) {
                                tradeQuery.setIndex(i);
                                item = new WarehouseReceiptItem();
                                item.setStockName(tradeQuery.getInfoByParam("stock_name"));
                                item.setStockCode(tradeQuery.getInfoByParam("stock_code"));
                                item.setBackDate(tradeQuery.getInfoByParam("back_date"));
                                item.setSerialNo(tradeQuery.getInfoByParam("serial_no"));
                                item.setExchangeType(tradeQuery.getInfoByParam("exchange_type"));
                                item.setInitDate(tradeQuery.getInfoByParam("init_date"));
                                // debit_current_amount is not read here, so getDebitCurrentAmount
                                // stays null on these items.
                                item.setDebitBalance(tradeQuery.getInfoByParam("debit_balance"));
                                item.enableCheck();
                                activity.allItems.add(item);
                            }

                            // Example: 2 rows give success with the 2-item list, then success with
                            // the parsed query; 0 rows or a null body give empty.
                            boolean itemNotEmpty = !activity.allItems.isEmpty();
                            if (itemNotEmpty) {
                                activity.queryCallback.success(activity.allItems);
                                activity.queryCallback.success(tradeQuery);
                            } else {
                                activity.queryCallback.empty();
                            }
                        } else {
                            activity.queryCallback.empty();
                        }
                        break;
                    case 771:
                        data = event.getMessageBody();
                        if (data != null) {
                            TradePacket packet = new TradePacket(data);
                            // A reply counts as success only with at least one row; otherwise fail
                            // reports the empty-data message, and return keeps fail from also
                            // running on success.
                            if (packet.getRowCount() > 0) {
                                activity.receiptCallback.success(packet);
                                return;
                            }
                        }
                        activity.receiptCallback.fail("数据为空");
                        break;
                    default:
                        break;
                }
            }

        }

        @Override
        public void error(INetworkEvent event) {
            super.error(event);
            // error is called separately from hsHandleMessage, so the weak-reference check is
            // repeated here.
            if (weakReference == null || weakReference.get() == null) {
                return;
            }
            // Runs before the switch for every failed function id, so a failed 771 request also
            // reaches queryCallback.error, and a failed 720 query gets error followed by empty.
            weakReference.get().queryCallback.error();
            switch (event.getFunctionId()) {
                case 720:
                    weakReference.get().queryCallback.empty();
                    break;
                // The event's error text is passed on, or a fixed network-error message when that
                // text is blank.
                case 771:
                    weakReference
                            .get()
                            .receiptCallback
                            .fail(Tools.isTrimEmpty(event.getErrorInfo()) ? "网络请求出错"
                                    : event.getErrorInfo());
                    break;
                default:
                    break;
            }
        }
    }
}
