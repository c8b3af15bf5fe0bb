/*
 * Collects the current user's own buy and sell trades for one stock so they can be marked on
 * intraday and candlestick charts, together with the held cost price. A request starts at
 * requestKlineTrade or requestFenshiTrade, which first looks up the stock's exchange type with a
 * 217 query unless it is already known for the same stock. Once the type is known, the helper
 * sends a 402 query for current trades, a 403 query for holdings and up to three 411 queries for
 * earlier date windows. All replies arrive on mHandler, which fills fenshiPoint, the per-date maps
 * and costPrice for callers to read through the getters. The per-date maps and the pending history
 * windows are stored on the current Session under a tag, so each session keeps its own copy across
 * calls.
 */
package com.wellebex.winner.business.utils;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.winner.business.model.StockEntrustPoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class StockDetailHelper {
    /**
     * Single shared instance, created eagerly; the constructor is private so callers go through
     * getInstance.
     */
    private static StockDetailHelper sInstance = new StockDetailHelper();
    /**
     * Gates requestEntrustPoint and requestHoldCostPrice; the constructor sets both to true.
     */
    private boolean isRequestEntrustPoint;
    private boolean isRequestHoldCostPrice;
    Stock stock;
    String exchangeType;
    /**
     * Trades from the latest 402 reply, cleared before each new request so a reply never mixes
     * with older results.
     */
    ArrayList<StockEntrustPoint> fenshiPoint;
    /**
     * Number of 30-day history windows that initRequestKlineMap builds for a session.
     */
    private final int requestHistoryTimes = 6;
    /**
     * At most this many pending windows are sent per requestKlinePoint call; the others wait until
     * earlier ones are answered or fail and are removed from the list.
     */
    private final int requestHistorySingleTimes = 3;
    /**
     * Replaced by the Session-tagged object whenever a session is present, so reads and writes
     * reach that session's data.
     */
    private KlinePointData klinePointData;
    /**
     * Holding cost of this.stock taken from the 403 reply; stays null until a matching row arrives
     * and is reset when a different stock is requested.
     */
    String costPrice;
    /**
     * Date range from the last call of the two-argument requestEntrustPoint.
     */
    private String beginDate;
    private String endDate;
    /**
     * Session tag key under which each session's KlinePointData is stored.
     */
    private final String klinePointsTag ="klinePoints";

    @SuppressLint("HandlerLeak")
    private HsHandler mHandler = new HsHandler() {
        // A failed request also drops its history window from the pending list, so later calls do
        // not send it again.
        public void error(INetworkEvent iNetworkEvent) {
            super.error(iNetworkEvent);
            filterRequestKlineList(iNetworkEvent.getEventId());
        }

        public void hsHandleMessage(Message message) {
            if (message.obj != null && (message.obj instanceof INetworkEvent)) {
                INetworkEvent iNetworkEvent = (INetworkEvent) message.obj;
                // Function ids match the queries sent below: 217 exchange lookup, 402 current
                // trades, 403 holdings, 411 history.
                switch (iNetworkEvent.getFunctionId()) {
                    case 217:
                        MacsStockExQuery macsStockExQuery = new MacsStockExQuery(iNetworkEvent.getMessageBody());

                        // Only a unique match is accepted; zero or several rows leave exchangeType
                        // null and no trade queries follow.
                        if (macsStockExQuery.getRowCount() == 1) {
                            macsStockExQuery.setIndex(0);
                            exchangeType = macsStockExQuery.getExchangeType();
                            requestEntrustPoint();
                            requestHoldCostPrice();
                        }
                        break;
                    case 402:
                        TablePacket requestPacket = new TablePacket(iNetworkEvent.getMessageBody());
                        requestPacket.beforeFirst();
                        if (requestPacket.getRowCount() > 0) {
                            while (requestPacket.nextRow()) {
                                StockEntrustPoint stockPoint = new StockEntrustPoint();
                                stockPoint.businessTime = requestPacket.getInfoByParam("business_time");
                                stockPoint.businessDate = requestPacket.getInfoByParam("date");
                                stockPoint.entrustPrice = requestPacket.getInfoByParam("business_price");
                                stockPoint.stockCode = requestPacket.getInfoByParam("stock_code");
                                // entrust_bs "1" is a buy and "2" a sell; any other value skips
                                // the row, so it never reaches fenshiPoint.
                                if (requestPacket.getInfoByParam("entrust_bs").equals("1")) {
                                    stockPoint.pointType = "B";
                                    stockPoint.fenshiPointType = "B";
                                } else if (requestPacket.getInfoByParam("entrust_bs").equals("2")) {
                                    stockPoint.pointType = "S";
                                    stockPoint.fenshiPointType = "S";
                                } else {
                                    continue;
                                }

                                // An empty exchange_type becomes "" so isEqualStock can compare
                                // values without meeting null.
                                if(TextUtils.isEmpty(requestPacket.getInfoByParam("exchange_type"))){
                                    stockPoint.exchangeType = "";
                                } else {
                                    stockPoint.exchangeType = requestPacket.getInfoByParam("exchange_type");
                                }
                                fenshiPoint.add(stockPoint);
                            }
                            // The same rows are also merged into the per-date maps;
                            // klinePointParse rewinds the packet before reading.
                            klinePointParse(requestPacket);
                        }
                        break;
                    case 403:
                        TablePacket costListPacket = new TablePacket(iNetworkEvent.getMessageBody());
                        // Every row is scanned and the last one whose code matches this.stock
                        // wins; the loop stops at once if stock is null.
                        if (costListPacket.getRowCount() > 0)
                            while (costListPacket.nextRow() && stock != null) {
                                if (costListPacket.getInfoByParam("stock_code").equals(stock.getCode()))
                                    costPrice = costListPacket.getInfoByParam("cost_price");
                            }
                        break;
                    case 411:
                        // The window is removed from the pending list before parsing, even when
                        // the reply has no rows.
                        requestPacket = new TablePacket(iNetworkEvent.getMessageBody());
                        filterRequestKlineList(iNetworkEvent.getEventId());
                        if (requestPacket.getRowCount() > 0) {
                            klinePointParse(requestPacket);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // Error results need no handling here.
        @Override
        public void errorResult() {

        }
    };

    public static StockDetailHelper getInstance() {
        return sInstance;
    }

    private StockDetailHelper() {
        isRequestEntrustPoint = true;
        isRequestHoldCostPrice = true;
        fenshiPoint = new ArrayList<>();
        klinePointData = new KlinePointData();
    }

    /**
     * Builds the history windows (once per session) before starting the query chain.
     */
    public void requestKlineTrade(Stock stock) {
        initRequestKlineMap();
        requestQuoteTrade(stock);
    }

    public void requestFenshiTrade(Stock stock) {
        requestQuoteTrade(stock);
    }

    /**
     * Clears the point lists first. The same stock with a known exchangeType skips the 217 lookup;
     * otherwise exchangeType is reset, and costPrice too when the stock differs. A null stock only
     * clears.
     */
    private void requestQuoteTrade(Stock stock) {
        clearData();
        if (stock != null) {
            if (this.stock != null && this.stock.equals(stock) && exchangeType != null) {
                requestQuoteTrade(false);
            } else {
                if (this.stock == null || !this.stock.equals(stock)) {
                    costPrice = null;
                }
                this.stock = stock;
                exchangeType = null;
                requestQuoteTrade(true);
            }
        }
    }

    private void clearData() {
        if (fenshiPoint != null) {
            fenshiPoint.clear();
        }
        // Only the intraday per-date map is cleared; klinePoints keeps accumulating across
        // requests within a session.
        if (klinePointData != null && klinePointData.fenshiPoints != null) {
            klinePointData.fenshiPoints.clear();
        }
    }

    /**
     * true sends the 217 lookup, whose reply then triggers the trade and holdings queries; false
     * sends those queries directly with the known exchangeType.
     */
    private void requestQuoteTrade(boolean isRealTime) {
        if (isRealTime) {
            MacsStockExQuery stockExQuery = new MacsStockExQuery();
            stockExQuery.setCode(stock.getCode());
            stockExQuery.setType(stock.getCodeType());
            stockExQuery.setCount(20L);
            MacsNetManager.sendRequest(stockExQuery, mHandler);
        } else {
            requestEntrustPoint();
            requestHoldCostPrice();
        }
    }

    /**
     * Needs a session. Margin sessions use 112 instead of 103, and option sessions return before
     * anything is sent, history windows included. After 402 goes out, the pending history windows
     * follow.
     */
    final void requestEntrustPoint() {
        if (isRequestEntrustPoint) {
            fenshiPoint.clear();
            Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
            if (null != currentSession) {
                klinePointData = refreshUser(currentSession);
                TablePacket requestPacket = new TablePacket(103, 402);
                if (currentSession.isMarginType()) {
                    requestPacket = new TablePacket(112, 402);
                } else if (currentSession.isOptionType()) {
                    return;
                }
                requestPacket.setInfoByParam("request_num", "1000");
                RequestAPI.sendJYrequest(requestPacket, mHandler);
                requestKlinePoint();
            }
        }
    }

    /**
     * Same flow as the no-argument version, but the 402 query is limited to startDate..endDate,
     * which are also kept in the fields.
     */
    public void requestEntrustPoint(String startDate,String endDate) {
        this.beginDate = startDate;
        this.endDate = endDate;
        if (isRequestEntrustPoint) {
            fenshiPoint.clear();
            Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
            if (null != currentSession) {
                klinePointData = refreshUser(currentSession);
                TablePacket requestPacket = new TablePacket(103, 402);
                if (currentSession.isMarginType()) {
                    requestPacket = new TablePacket(112, 402);
                } else if (currentSession.isOptionType()) {
                    return;
                }
                requestPacket.setInfoByParam("request_num", "1000");
                requestPacket.setInfoByParam("start_date", startDate);
                requestPacket.setInfoByParam("end_date", endDate);
                RequestAPI.sendJYrequest(requestPacket, mHandler);
                requestKlinePoint();
            }
        }
    }

    /**
     * Records the event id returned for each window so the 411 reply or an error can remove it.
     * Example: with six pending windows, the first call sends windows 0 to 2, and once those are
     * removed the next call sends the remaining three.
     */
    private void requestKlinePoint() {
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (null != session && null != klinePointData.requestKlineList && !klinePointData.requestKlineList.isEmpty())
            for (int i = 0; i < requestHistorySingleTimes && i < klinePointData.requestKlineList.size(); i++) {
                KlineRequestData klineRequestData = klinePointData.requestKlineList.get(i);
                TradePacket requestPacket = new TradePacket(103, 411);
                if (session.isMarginType()) {
                    requestPacket = new TradePacket(112, 411);
                } else if (session.isOptionType()) {
                    return;
                }
                requestPacket.setInfoByParam("start_date", klineRequestData.startDate);
                requestPacket.setInfoByParam("end_date", klineRequestData.endDate);
                requestPacket.setInfoByParam("request_num", "1000");
                klineRequestData.evnetId = RequestAPI.sendJYrequest(requestPacket, mHandler);
            }
    }

    /**
     * Needs this.stock set, which requestQuoteTrade does before either path reaches here;
     * exchangeType comes from the 217 reply or an earlier one for the same stock.
     */
    final void requestHoldCostPrice() {
        if (isRequestHoldCostPrice) {
            Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
            if (null != currentSession) {
                TradeQuery tradeQuery = new TradeQuery(103, 403);
                if (currentSession.isMarginType()) {
                    tradeQuery = new TradeQuery(112, 403);
                } else if (currentSession.isOptionType()) {
                    return;
                }
                tradeQuery.setInfoByParam("stock_code", stock.getCode());
                tradeQuery.setInfoByParam("exchange_type", exchangeType);
                tradeQuery.setInfoByParam("position_str", "");
                RequestAPI.sendJYrequest(tradeQuery, mHandler, false);
            }
        }
    }

    /**
     * Without a session, cached points and windows are cleared. The window list is built only when
     * it is null, so pending windows are kept, and a list emptied by replies stays empty and is
     * not rebuilt.
     */
    private void initRequestKlineMap() {
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if(session==null){
            klinePointData.clear();
            return;
        }
        klinePointData = refreshUser(session);
        if (klinePointData.requestKlineList == null) {
            klinePointData.requestKlineList = new ArrayList<>();
            long now = System.currentTimeMillis();
            Date nowDate = new Date(now);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(nowDate);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            // Each pass steps back one day for the end date and 30 more days for the start. From
            // today T: window 0 runs T-31..T-1, window 1 runs T-62..T-32, and window 5 runs
            // T-186..T-156, all formatted as yyyyMMdd.
            for (int i = 0; i < requestHistoryTimes; i++) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                long endMillis = calendar.getTimeInMillis();
                String endDate = format.format(new Date(endMillis));
                calendar.add(Calendar.DAY_OF_MONTH, -30);
                long startMillis = calendar.getTimeInMillis();
                String startDate = format.format(new Date(startMillis));
                KlineRequestData klineRequestData = new KlineRequestData();
                klineRequestData.startDate = startDate;
                klineRequestData.endDate = endDate;
                klinePointData.requestKlineList.add(klineRequestData);
            }
        }
    }

    /**
     * Returns the session's tagged data, creating and attaching it on first use so later calls
     * share the same object.
     */
    private KlinePointData refreshUser(Session currentSession) {
        KlinePointData info = (KlinePointData) currentSession.getTagValue(klinePointsTag);
        if (info == null) {
            info = new KlinePointData();
            currentSession.putTag(klinePointsTag, info);
        }
        return info;
    }

    public ArrayList<StockEntrustPoint> getFenshiPoint() {
        return fenshiPoint;
    }

    public HashMap<String, ArrayList<StockEntrustPoint>> getKlinePoints() {
        return klinePointData.klinePoints;
    }

    public HashMap<String, ArrayList<StockEntrustPoint>> getFenshiPoints() {
        return klinePointData.fenshiPoints;
    }

    public String getCostPrice() {
        return costPrice;
    }

    /**
     * Removes the first window with that event id. The loop breaks right after removing, so the
     * for-each iterator is never advanced over a changed list.
     */
    final void filterRequestKlineList(int event) {
        if (klinePointData.requestKlineList != null)
            for (KlineRequestData klineRequestData : klinePointData.requestKlineList) {
                if (klineRequestData.evnetId == event) {
                    klinePointData.requestKlineList.remove(klineRequestData);
                    break;
                }
            }
    }

    /**
     * Rows with a blank code or an unknown side are skipped. Each point goes into both date maps:
     * fenshiPoints keeps every trade, while klinePoints keeps one point per stock per date through
     * refreshPoint.
     */
    final void klinePointParse(TablePacket requestPacket) {
        requestPacket.beforeFirst();
        while (requestPacket.nextRow()) {
            StockEntrustPoint stockPoint = new StockEntrustPoint();
            stockPoint.businessTime = requestPacket.getInfoByParam("business_time");
            stockPoint.entrustPrice = requestPacket.getInfoByParam("business_price");
            stockPoint.businessDate = requestPacket.getInfoByParam("date");
            stockPoint.stockCode = requestPacket.getInfoByParam("stock_code");
            if (TextUtils.isEmpty(stockPoint.stockCode) || TextUtils.isEmpty(stockPoint.stockCode.trim()))
                continue;
            if (TextUtils.isEmpty(requestPacket.getInfoByParam("exchange_type"))) {
                stockPoint.exchangeType = "";
            } else {
                stockPoint.exchangeType = requestPacket.getInfoByParam("exchange_type");
            }
            if (requestPacket.getInfoByParam("entrust_bs").equals("1")) {
                stockPoint.pointType = "B";
            } else if (requestPacket.getInfoByParam("entrust_bs").equals("2")) {
                stockPoint.pointType = "S";
            } else {
                continue;
            }
            // Copied before refreshPoint may turn the kline point into "T", so the intraday type
            // keeps the original side.
            stockPoint.fenshiPointType = stockPoint.pointType;
            ArrayList<StockEntrustPoint> list;
            ArrayList<StockEntrustPoint> fenshiPoints;
            if (klinePointData.klinePoints.containsKey(stockPoint.businessDate))
                list = klinePointData.klinePoints.get(stockPoint.businessDate);
            else {
                list = new ArrayList<>();
                klinePointData.klinePoints.put(stockPoint.businessDate, list);
            }
            if (klinePointData.fenshiPoints.containsKey(stockPoint.businessDate))
                fenshiPoints = klinePointData.fenshiPoints.get(stockPoint.businessDate);
            else {
                fenshiPoints = new ArrayList<>();
                klinePointData.fenshiPoints.put(stockPoint.businessDate, fenshiPoints);
            }
            fenshiPoints.add(stockPoint);
            refreshPoint(list, stockPoint);
        }
    }

    /**
     * Two points are the same stock when both code and exchange type match; klinePointParse
     * guarantees both are non-null.
     */
    private boolean isEqualStock(StockEntrustPoint DatastockPoint, StockEntrustPoint stockPoint) {
        if (stockPoint.stockCode.equals(DatastockPoint.stockCode) && stockPoint.exchangeType.equals(DatastockPoint.exchangeType)) {
            return true;
        }
        return false;
    }

    /**
     * Example: a buy and then a sell of the same stock on one date leave one kline point with
     * pointType "T", and the second point is not added; two buys leave one "B" point.
     */
    private void refreshPoint(ArrayList<StockEntrustPoint> list, StockEntrustPoint stockPoint) {
        boolean isExist = false;
        Iterator<StockEntrustPoint> iterator = list.iterator();
        while (iterator.hasNext()) {
            StockEntrustPoint DatastockPoint = iterator.next();
            if (isEqualStock(DatastockPoint, stockPoint)) {
                if (!DatastockPoint.pointType.equals(stockPoint.pointType)) {
                    DatastockPoint.pointType = "T";
                }
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            list.add(stockPoint);
        }
    }

    /**
     * Per-session chart data: points keyed by business date, plus the history windows still to be
     * answered.
     */
    private class KlinePointData {
        HashMap<String, ArrayList<StockEntrustPoint>> klinePoints = new HashMap<>();
        HashMap<String, ArrayList<StockEntrustPoint>> fenshiPoints = new HashMap<>();
        ArrayList<KlineRequestData> requestKlineList;

        public KlinePointData() {

        }

        /**
         * Setting the window list to null lets initRequestKlineMap rebuild it on the next call.
         */
        public void clear() {
            if (fenshiPoints != null)
                fenshiPoints.clear();
            if (klinePoints != null)
                klinePoints.clear();
            requestKlineList = null;
        }
    }

    /**
     * One history date window (yyyyMMdd) and the event id of the request sent for it.
     */
    private class KlineRequestData {
        int evnetId;
        String startDate;
        String endDate;
    }
}
