/*
 * Builds quote and trade requests and sends them through MacsNetManager or RequestAPI. The two
 * quote methods each pack several sub-requests into one QuoteComboPacket, optionally register
 * auto-push keyed by the code's string form, and deliver replies to the caller's Handler.
 * requestIPOList instead sends two new-stock queries whose replies go to the shared
 * IpoResponseHandler on the main looper. That handler reads pendingCallbacks and ipoRequestId from
 * here to merge both answers into the cached "new_stock_items" list and fire the callback. Calling
 * requestIPOList again restarts the refresh: it discards earlier pending callbacks and the cached
 * list.
 */
package com.wellebex.winner.business.network;

import android.os.Handler;
import android.os.Looper;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.NewStockEntrustQueryPacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.trend.QuoteVirtualAuctionPacket;
import com.wellebex.winner.business.utils.BaseModuleTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseRequestAPI {

    /**
     * A single main-looper handler for every IPO reply, so parsing and callbacks from
     * requestIPOList run on the UI thread.
     */
    private static Handler responseHandler = new IpoResponseHandler(Looper.getMainLooper());
    /**
     * Request id of the second IPO query (function id 108); IpoResponseHandler tags rows from that
     * reply with sub-type G1.
     */
    static int ipoRequestId;
    /**
     * Maps request id to callback for IPO queries still awaiting a reply; both queries of one
     * requestIPOList call map to the same callback, and the handler removes each entry as its
     * reply arrives.
     */
    static Map<Integer, IPOListCallback> pendingCallbacks = new HashMap<Integer, IPOListCallback>();

    /**
     * @param codeInfo  code of stock
     * @param pushPro   callback listener
     * @param handler   callback Handler
     */
    public static void getTrend(CodeInfo codeInfo, NetworkListener pushPro, Handler handler) {
        // One combo packet carries both sub-requests, so the fields reply and the trend reply come
        // back in a single event.
        QuoteComboPacket rzpcbPacket = new QuoteComboPacket();
        QuoteFieldsPacket fieldPacket = new QuoteFieldsPacket();
        fieldPacket.addCodeInfo(codeInfo);
        fieldPacket.addField((byte) 2);
        fieldPacket.addField((byte) 77);
        QuoteTrendPacket packet = new QuoteTrendPacket();
        packet.setReqCodeInfo(codeInfo);
        rzpcbPacket.addReqPacket(fieldPacket);
        rzpcbPacket.addReqPacket(packet);
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(rzpcbPacket);
        if (pushPro != null) {
            // Auto-push is set up only when a listener is given, keyed by the code's string form.
            RequestAPI.setAutoPush(event, MarketCovertUtils.codeInfoToStr(codeInfo), pushPro);
        }
        MacsNetManager.sendEvent(event, handler);
    }

    public static void requestVirtualAuction(CodeInfo codeInfo, Handler handler){
        // Sends a single virtual-auction request, not wrapped in a combo and without auto-push.
        QuoteVirtualAuctionPacket trendPacket = new QuoteVirtualAuctionPacket();
        trendPacket.setReqCodeInfo(codeInfo);
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(trendPacket);
        MacsNetManager.sendEvent(event, handler);
    }

    /**
     * @param codeInfo   code of stock
     * @param needFields fields of need
     * @param pushPro    callback listener
     * @param handler    callback Handler
     */
    public static void getColligate(CodeInfo codeInfo, List<Byte> needFields, NetworkListener pushPro, Handler handler) {
        // 综合
        QuoteComboPacket rzpcbPacket = new QuoteComboPacket();
        QuoteFieldsPacket fieldPacket = new QuoteFieldsPacket();
        // Copies the caller's field list into a byte array; the fixed fields below are added after
        // it regardless of the list's contents.
        byte[] bytes = new byte[needFields.size()];
        for (int i = 0; i < bytes.length; ++i) {
            bytes[i] = needFields.get(i);
        }
        fieldPacket.addFields(bytes);
        fieldPacket.addCodeInfo(codeInfo);
        fieldPacket.addField((byte) 1);
        fieldPacket.addField((byte) 2);
        fieldPacket.addField((byte) 77);
        fieldPacket.addField((byte) 72);
        QuoteRealTimePacket packet = new QuoteRealTimePacket();
        packet.setReqCodeInfo(codeInfo);

        rzpcbPacket.addReqPacket(fieldPacket);
        // 指定市场类别使用扩展实时行情协议
        boolean isMarginTrading = false;
        if (DtkConfig.getInstance().getProtocolType() == 64 && codeInfo != null) {
            // Keeps only the high byte of the code type, e.g. 0x1101 & 0xff00 = 0x1100 = 4352,
            // which matches the first category below.
            int categoryType = codeInfo.getCodeType() & 0xff00;
            if (categoryType == 4352 || categoryType == 4608
                    || categoryType == 4864) {
                isMarginTrading = true;
            }
        }

        // The extended real-time packet replaces the plain one for these categories and for stock
        // options, so the combo holds exactly one real-time sub-request.
        if (isMarginTrading || Tools.isStockOption(codeInfo.getCodeType())) {
            QuoteRealTimeExtPacket realTimeExtPacket = new QuoteRealTimeExtPacket();
            realTimeExtPacket.setReqCodeInfo(codeInfo);
            rzpcbPacket.addReqPacket(realTimeExtPacket);
        } else {
            rzpcbPacket.addReqPacket(packet);
        }

        // Exactly one trend variant is added: the lead trend takes precedence, then the option
        // form, then the plain trend.
        if (true == BaseModuleTools.isLeadTrend(codeInfo)) {// 领先三序列
            QuoteLeadTrendPacket trendPacketLead = new QuoteLeadTrendPacket();
            trendPacketLead.setReqCodeInfo(codeInfo);
            rzpcbPacket.addReqPacket(trendPacketLead);
        } else {
            if (Tools.isStockOption(codeInfo.getCodeType())) {//期权
                QuoteTrendExtPacket realTimeExtPacket = new QuoteTrendExtPacket();
                realTimeExtPacket.setReqCodeInfo(codeInfo);
                rzpcbPacket.addReqPacket(realTimeExtPacket);
            } else {//非领先三序列及期权时才发该协议
                QuoteTrendPacket trendPacket1 = new QuoteTrendPacket();
                trendPacket1.setReqCodeInfo(codeInfo);
                rzpcbPacket.addReqPacket(trendPacket1);
            }
        }

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(rzpcbPacket);
        if (pushPro != null) {
            RequestAPI.setAutoPush(event, MarketCovertUtils.codeInfoToStr(codeInfo), pushPro);
        }
        MacsNetManager.sendEvent(event, handler);
    }


    public interface IPOListCallback {
        public void callBack(boolean hasRequestFinished);
    }

    /**
     * Starts an IPO list refresh: clears the cached list and any pending callbacks, then sends two
     * queries whose replies IpoResponseHandler merges.
     */
    public synchronized static void requestIPOList(IPOListCallback callback) {
        HsConfiguration.getInstance().getDataMan().getCache().setObject("new_stock_items", null);
        if (pendingCallbacks.size() > 0) {
            pendingCallbacks.clear();
        }
        NewStockEntrustQueryPacket packet = new NewStockEntrustQueryPacket();

        packet.setSubSystemNo(104);
        int requestId = RequestAPI.sendJYrequest(packet, responseHandler);
        // An id of 0 is treated as a failed send; the call is retried once after blocking the
        // calling thread for one second.
        if (requestId == 0) {
            try {
                Thread.sleep(1000);
                requestId = RequestAPI.sendJYrequest(packet, responseHandler);
            } catch (InterruptedException e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
            }
        }
        pendingCallbacks.put(requestId, callback);

        NewStockEntrustQueryPacket packet2 = new NewStockEntrustQueryPacket();

        packet2.setSubSystemNo(104);
        packet2.setFunctionId(108);
        requestId = RequestAPI.sendJYrequest(packet2, responseHandler);
        ipoRequestId = requestId;
        pendingCallbacks.put(requestId, callback);
    }
}
