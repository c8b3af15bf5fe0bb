/*
 * Fetches receipt items with query function 706 and submits the selected ones in a single 771
 * packet, reporting through QueryCallback and WarehouseReceiptCallback. One MyHandler receives
 * both replies and switches on function id. It rebuilds allItems from each 706 reply and routes
 * 771 replies to the receipt callback. Both callbacks must be set before use. A 706 reply must
 * have been handled before getSelectData or warehouseReceipt runs, since only the handler creates
 * allItems.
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
 * 融券展期Model
 *
 */

public final class WarehouseReceiptRongQuanModel implements
        WarehouseReceiptModel {
    private String startDate;
    private String endDate;
    /**
     * Created in the instance initializer, so it exists before any constructor body runs; it holds
     * this model only weakly.
     */
    private HsHandler handler;
    private QueryCallback queryCallback;
    private WarehouseReceiptCallback receiptCallback;
    /**
     * Cleared and refilled in place by each successful 706 reply, so a list already passed to
     * success changes along with it.
     */
    private List<WarehouseReceiptItem> allItems;
    /**
     * Shared between calls to getSelectData: a list returned earlier is cleared and refilled by
     * the next call.
     */
    private ArrayList<WarehouseReceiptItem> selectedItems;
    /**
     * Appended as the fourth field of every debit_str entry.
     */
    private String businessType = "2";

    {
        handler = new MyHandler(this);
    }

    public WarehouseReceiptRongQuanModel() {
    }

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
     * Requires queryCallback to be set, since start is called on it before the request is sent.
     */
    @Override
    public void queryData() {
        // 开始查询回调
        queryCallback.start();

        // MyHandler recognises the reply to this request by function id 706.
        TradeQuery tradeQuery = new TradeQuery(112, 706);

        tradeQuery.setInfoByParam("compact_postpone_status", "0");
        tradeQuery.setInfoByParam("request_num", "1000");

        TradeRequestAPI.sendJYrequest(tradeQuery, handler, true);
    }

    @Override
    public void setWarehouseReceiptCallback(WarehouseReceiptCallback callback) {
        receiptCallback = callback;
    }

    @Override
    public void warehouseReceipt() {
        // Each selected item adds init date, exchange type, serial number and businessType, joined
        // by commas and ended by a pipe; e.g. items (d1,x1,s1) and (d2,x2,s2) give
        // d1,x1,s1,2|d2,x2,s2,2|.
        List<WarehouseReceiptItem> selectData = getSelectData();
        StringBuilder erfParma = new StringBuilder();
        WarehouseReceiptItem item;
        for (int i = 0, len = selectData.size(); i < len; i++) {
            item = selectData.get(i);
            erfParma.append(item.getInitDate()).append(",")
                    .append(item.getExchangeType()).append(",")
                    .append(item.getSerialNo()).append(",")
                    .append(businessType).append("|");
        }
        String businessStr = erfParma.toString();
        // With no selection the string is empty, so the failure message is reported without
        // calling start or sending anything.
        if (Tools.isTrimEmpty(businessStr)) {
            receiptCallback.fail("请选择需要展期的股票！");
            return;
        }
        // 开始展期回调
        receiptCallback.start();

        // The whole selection travels in the single debit_str parameter of one 771 packet, so one
        // reply answers all entries.
        TradePacket tradePacket = new TradePacket(112, 771);

        tradePacket.setInfoByParam("debit_str", businessStr);
        TradeRequestAPI.sendJYrequest(tradePacket, handler);
    }

    /**
     * Rebuilds the selection from allItems on each call and keeps their order.
     */
    @Override
    public List<WarehouseReceiptItem> getSelectData() {
        if (selectedItems == null) {
            selectedItems = new ArrayList<WarehouseReceiptItem>();
        } else {
            selectedItems.clear();
        }
        // allItems stays null until the first 706 reply has been handled, so this loop depends on
        // that reply having arrived.
        for (WarehouseReceiptItem item : allItems) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    /**
     * 内部Handler 弱引用持有Model
     */
    private static class MyHandler extends HsHandler {
        /**
         * Weak, so pending replies do not keep the model alive; once the model has been collected,
         * hsHandleMessage drops messages without any callback.
         */
        private WeakReference<WarehouseReceiptRongQuanModel> weakReference;

        public MyHandler(WarehouseReceiptRongQuanModel winnerActivity) {
            weakReference = new WeakReference<WarehouseReceiptRongQuanModel>(
                    winnerActivity);
        }

        @Override
        public void errorResult() {

        }

        @Override
        public void hsHandleMessage(Message msg) {
            if (weakReference.get() != null) {
                WarehouseReceiptRongQuanModel activity = weakReference.get();
                // msg.obj is cast to INetworkEvent, and its function id picks the branch.
                INetworkEvent event = (INetworkEvent) msg.obj;
                byte[] data;
                WarehouseReceiptItem item;
                switch (event.getFunctionId()) {
                    // 查询
                    case 706:
                        data = event.getMessageBody();
                        // 数据不为空
                        if (data != null) {
                            // Parses the raw body into a row table that setIndex then walks one
                            // row at a time.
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
                                item.setStockName(tradeQuery
                                        .getInfoByParam("stock_name"));
                                item.setStockCode(tradeQuery
                                        .getInfoByParam("stock_code"));
                                item.setBackDate(tradeQuery
                                        .getInfoByParam("back_date"));
                                item.setSerialNo(tradeQuery
                                        .getInfoByParam("serial_no"));
                                item.setExchangeType(tradeQuery
                                        .getInfoByParam("exchange_type"));
                                item.setInitDate(tradeQuery
                                        .getInfoByParam("init_date"));
                                item.setDebitBalance(tradeQuery
                                        .getInfoByParam("debit_balance"));
                                item.setDebitCurrentAmount(tradeQuery
                                        .getInfoByParam("debit_current_amount"));
                                item.enableCheck();
                                activity.allItems.add(item);
                            }

                            // Example: a reply with 3 rows calls success with the 3-item list and
                            // then success with the parsed query; 0 rows or a null body calls
                            // empty.
                            boolean itemNotEmpty = !activity.allItems.isEmpty();
                            if (itemNotEmpty) {
                                // 查询成功获得结果回调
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
                            // Success needs at least one row; a null body or a zero-row packet
                            // falls through to fail with the empty-data message, and return keeps
                            // fail from running after success.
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
            // error is called apart from hsHandleMessage, so the weak-reference check is repeated
            // here.
            if (weakReference == null || weakReference.get() == null) {
                return;
            }
            // A failed 706 query is reported as empty rather than error; a failed 771 request
            // passes on the event's error text, or a fixed network-error message when that text is
            // blank.
            switch (event.getFunctionId()) {
                // 查询
                case 706:
                    weakReference.get().queryCallback.empty();
                    break;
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
