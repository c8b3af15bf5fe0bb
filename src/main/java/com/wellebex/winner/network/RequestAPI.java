package com.wellebex.winner.network;

import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsBalanceAddressPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysStocksQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteCurrDayTickQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteStockTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchaseCancelPacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchaseCancelQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchaseQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfSharePurchaseQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfInternalCancellationPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockPositionQuery;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.data.tradeconfig.TradeInfoConfig;
import com.wellebex.winner.model.Session;
import com.wellebex.winner.model.TradeType;
import com.wellebex.winner.tools.Tool;
import java.util.List;

/**
 * Static helpers that build trade and quote packets and send them through MacsNetManager or
 * sendJYrequest. Replies go to the Handler passed in; the int return values come straight from
 * those senders.
 */
public class RequestAPI {

    /**
     * 查询余额地址列表
     *
     * @param handler
     */
    public static int requestBalanceAddresList(Handler handler) {
        MacsBalanceAddressPacket packet = new MacsBalanceAddressPacket();
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        return MacsNetManager.sendEvent(event, handler);
    }

    /**
     * 卖出时可卖数量
     * @param more     是否是额外信息(可卖数量，可卖余额)
     * @param handler
     * @param code      股票代码
     * @param stockAccount 股东账户
     * @param isMargin  是否为融资融券
     * @param exchType  市场类型
     * @param etstProp  委托类别
     * @param price     委托价格
     */
    public static void querySellableStocks(boolean more, Handler handler,
                                           String code, String stockAccount, boolean isMargin,
                                           String exchType, String etstProp, String price) {

        // A blank market type or stock code ends the call before anything is sent, so the handler
        // receives no reply at all.
        if (Tool.isTrimEmpty(exchType) || Tool.isTrimEmpty(code)) {
            return;
        }
        TradePacket packet;
        // more picks a position query; otherwise an entrust-style query is built for the given
        // price and entrust property.
        if (more) {
            packet = new StockPositionQuery();
            StockPositionQuery tem = (StockPositionQuery) packet;
            // Subsystem 112 is set only for margin accounts; otherwise the packet keeps the
            // subsystem its class gives it.
            if (isMargin)
                packet.setSubSystemNo(112);

            if (code != null) {
                tem.setStockCode(code);
            }

            if (!Tool.isTrimEmpty(stockAccount)) {
                tem.setStockAccount(stockAccount);
            }
        } else {
            packet = new EntrustStockPacket();
            EntrustStockPacket tem = (EntrustStockPacket) packet;
            if (isMargin)
                packet.setSubSystemNo(112);
            // A blank entrust property is sent as "0" rather than left out.
            if (!Tool.isTrimEmpty(etstProp)) {
                tem.setEntrustProp(etstProp);
            } else {
                tem.setEntrustProp("0");
            }

            // A null price leaves entrust_price unset, but an empty string is still sent as the
            // value.
            if (price != null) {
                packet.setInfoByParam("entrust_price", price);
            }

            // entrust_bs is always "2" here, whatever the arguments; queryEtfStocks sends "1".
            tem.setEntrustBs("2");

            if (code != null) {
                tem.setStockCode(code);
            }

            if (!Tool.isTrimEmpty(stockAccount)) {
                tem.setStockAccount(stockAccount);
            }
        }

        if (!Tool.isTrimEmpty(exchType))
            packet.setExchangeType(exchType);

        sendJYrequest(packet, handler);
    }

    /**
     * 新股新债市值配额
     */
    public static void queryNewStockQarketQuota(String stockAccount, String exchType, Handler handler) {
        // Subsystem 103 is the default. It becomes 112 only when the current session's trade type
        // value is 3.
        int subSystemNo = 103;
        Session session = WinnerApplication.getInstance().getTradeConfig().getCurrentSession();
        TradeType tradeType = null;
        if (session != null) {
            tradeType = session.getTradeType();
        }
        // A missing session or trade type counts as type value 1, so this query still goes out on
        // subsystem 103.
        int tradeTypeValue = tradeType == null || session == null ? 1 : tradeType.getTypeValue();
        if (tradeTypeValue == 3) {
            subSystemNo = 112;
        }
        TradeQuery tradeQuery = new TradeQuery(subSystemNo, 28525);

        if (!Tool.isTrimEmpty(exchType)) {
            tradeQuery.setInfoByParam("exchange_type", exchType);
        }
        if (!Tool.isTrimEmpty(stockAccount)) {
            tradeQuery.setInfoByParam("stock_account", stockAccount);
        }
        sendJYrequest(tradeQuery, handler);
    }

    public static void queryFXPrice(String stockCode, Handler handler) {
        int subSystemNo = 103;
        // Unlike queryNewStockQarketQuota, this needs a current session with a trade type, because
        // both are dereferenced without checks.
        TradeType tradeType = WinnerApplication.getInstance().getTradeConfig().getCurrentSession().getTradeType();
        int tradeTypeValue = tradeType.getTypeValue();
        if (tradeTypeValue == 3) {
            subSystemNo = 112;
        }
        TradeQuery tradeQuery = new TradeQuery(subSystemNo, 107);
        tradeQuery.setInfoByParam("position_str", "");
        tradeQuery.setInfoByParam("stock_code", stockCode);
        sendJYrequest(tradeQuery, handler, false);
    }

    /**
     * ETF申赎查询
     *
     * @param handler
     * @param code      股票代码
     * @param stockAccount 股东账户
     * @param isMargin  是否为融资融券
     * @param exchType  市场类型
     */
    public static int queryEtfStocks(Handler handler, String code,
                                     String stockAccount, boolean isMargin, String exchType) {


        // Subsystem 103 with function 403; a margin account switches only the subsystem to 112.
        TablePacket tablePacket = new TablePacket(103, 403);
        if (isMargin)
            tablePacket.setSubSystemNo(112);

        if (code != null) {
            tablePacket.setInfoByParam("stock_code", code);
        }

        if (!Tool.isTrimEmpty(stockAccount)) {
            tablePacket.setInfoByParam("stock_account", stockAccount);
        }

        if (!Tool.isTrimEmpty(exchType)) {
            tablePacket.setInfoByParam("exchange_type", exchType);
        }
        // entrust_prop "N" and entrust_bs "1" are sent on every call; only code, account and
        // market vary.
        tablePacket.setInfoByParam("entrust_prop", "N");
        tablePacket.setInfoByParam("entrust_bs", "1");

        return sendJYrequest(tablePacket, handler);
    }

    public static int querySTStocks(Handler handler, String code, boolean isMargin) {
        // The 103 query is replaced whole by a 112 query for margin accounts, so set no parameters
        // before this branch.
        TradeQuery tradeQuery = new TradeQuery(
                103,
                403);
        if (isMargin) {
            tradeQuery = new TradeQuery(
                    112,
                    403);
        }
        if (code != null) {
            tradeQuery.setInfoByParam("stock_code", code);
        }
        tradeQuery.setInfoByParam("position_str", "");
        return sendJYrequest(tradeQuery, handler, true);
    }

    /**
     * 查询融资融券可融券的股票查询
     *
     * @param handler
     * @param code
     */
    public static int queryMarginStocks(Handler handler, String code) {
        // A null code leaves the stock code unset, so the query carries no code filter.
        MarginStockQuery tradeQuery = new MarginStockQuery();
        if (code != null) {
            tradeQuery.setStockCode(code);
        }
        return sendJYrequest(tradeQuery, handler, false);
    }

    /**
     * 查询融资融券可融券的股票查询
     *
     * @param handler
     * @param code
     */

    public static int queryMarginStocks(Handler handler, String exchange_type, String code) {
        MarginStockQuery tradeQuery = new MarginStockQuery();
        if (code != null) {
            tradeQuery.setStockCode(code);
        }
        if (exchange_type != null) {
            tradeQuery.setExchangeType(exchange_type);
        }
        return sendJYrequest(tradeQuery, handler, false);
    }

    /**
     * 查询融资融券负债股票可买数量
     *
     * @param handler
     * @param exchange_type
     * @param stock_account
     * @param stock_code
     */

    public static void queryCorssSysSMarginStocks(Handler handler, String exchange_type, String stock_account, String stock_code) {
        // Each null argument is left out of the packet instead of being sent empty.
        MarginCorssSysStocksQuery marginCorssSysStocksQuery = new MarginCorssSysStocksQuery();
        if (exchange_type != null) {
            marginCorssSysStocksQuery.setInfoByParam("exchange_type", exchange_type);
        }
        if (stock_account != null) {
            marginCorssSysStocksQuery.setInfoByParam("stock_account", stock_account);
        }
        if (stock_code != null) {
            marginCorssSysStocksQuery.setInfoByParam("stock_code", stock_code);
        }
        sendJYrequest(marginCorssSysStocksQuery, handler);
    }

    /**
     * session must be non-null, because its fields are read before any check. This path sends
     * through MacsNetManager.GetJYIns directly, not sendJYrequest.
     */
    public static int queryMarginStocks(Handler handler, String code,
                                        String stockAccount, Session session, boolean isQuery) {
        QueryStockPacket packet = new QueryStockPacket();
        if (code != null) {
            packet.setStockCode(code);
        }
        packet.setInfoByParam("fund_account", session.getFundAccount());
        packet.setInfoByParam("password",session.getPassword());
        // UserCode and SessionNo are added only when the session holds a user-info map.
        if (session.getUserInfo() != null) {
            packet.setInfoByParam("UserCode",
                    (String) session.getUserInfo().get("UserCode"));
            packet.setInfoByParam("SessionNo",
                    (String) session.getUserInfo().get("SessionNo"));
        }
        packet.setInfoByParam("branch_no", session.getBranchNo());
        packet.setInfoByParam("op_branch_no", session.getOpBranchNo());
        packet.setInfoByParam("client_id", session.getClientId());
        packet.setInfoByParam("op_entrust_way", WinnerApplication
                .getInstance().getParamConfig()
                .getConfig("entrust_way_secu"));
        packet.setInfoByParam("entrust_safety", WinnerApplication.getInstance().getParamConfig()
                .getConfig("trade_secu_safety"));
        // Empty values are written first. mac_addr and client_ver are then handed to
        // packetSetParam with actual values, while internal_ip, cpuid and safety_info stay empty.
        packet.setInfoByParam("client_ver", "");
        packet.setInfoByParam("internal_ip", "");
        packet.setInfoByParam("cpuid", "");
        packet.setInfoByParam("safety_info", "");
        packet.setInfoByParam("op_station", WinnerApplication.getInstance()
                .getRuntimeConfig().getUserTelephone());
        packet.setInfoByParam("mac_addr", "");
        packet.setInfoByParam("disk_serial_id", WinnerApplication.getInstance()
                .getRuntimeConfig().getImei());
        // On newer Android releases, WifiInfo.getMacAddress returns a fixed placeholder address
        // rather than the device's own.
        String temp = ((WifiManager) WinnerApplication.getInstance().getSystemService("wifi"))
                .getConnectionInfo().getMacAddress();
        packetSetParam(packet, "mac_addr", temp);
        packetSetParam(packet, "client_ver", "5.6.1.3");
        temp = WinnerApplication.getInstance().getParamConfig()
                .getConfig("terminal_way");
        // terminal_way is added only when the config holds a non-empty value.
        if (!TextUtils.isEmpty(temp)) {
            packetSetParam(packet, "terminal_way", temp);
        }

        return MacsNetManager.GetJYIns(packet, handler, isQuery);
    }

    /**
     * 支持单点的融资融券普通信用账户可买数量
     *
     * @param handler
     * @param exchange_type
     * @param stock_account
     * @param stock_code
     * @param isQuery
     * @return
     */

    public static int queryDDMarginStocks(Handler handler, String exchange_type, String stock_account, String stock_code, boolean isQuery) {
        // Builds the same packet as queryCorssSysSMarginStocks, but it also returns the request
        // result and passes isQuery through.
        MarginCorssSysStocksQuery marginCorssSysStocksQuery = new MarginCorssSysStocksQuery();
        if (exchange_type != null) {
            marginCorssSysStocksQuery.setInfoByParam("exchange_type", exchange_type);
        }
        if (stock_account != null) {
            marginCorssSysStocksQuery.setInfoByParam("stock_account", stock_account);
        }
        if (stock_code != null) {
            marginCorssSysStocksQuery.setInfoByParam("stock_code", stock_code);
        }
        return sendJYrequest(marginCorssSysStocksQuery, handler, isQuery);
    }

    /**
     * 查询可撤委托
     *
     * @param handler
     */
    public static void queryWithdraw(Handler handler) {
        // Requires a current session. Only trade type values 1 and 3 build a query; any other type
        // sends nothing and gives no reply.
        TradeType type =
                WinnerApplication.getInstance().getTradeConfig().getCurrentSession().getTradeType();

        TradeQuery query = null;
        if (type.getTypeValue() == 1) {
            query = new TradeQuery(103,
                    401);
            query.setInfoByParam("action_in", "1");
        } else if (type.getTypeValue() == 3) {
            query = new TradeQuery(112,
                    401);
            query.setInfoByParam("action_in", "1");
        }
        if (query != null)
            sendJYrequest(query, handler, true);
    }

    public static void etfEnturstQueryWithdraw(Handler handler, String type) {
        ShEtfEntrustQuery query = new ShEtfEntrustQuery();
        if (type != null) {
            query.setEtfcodeType(type);
        }
        // action_in is fixed at "1", the same value queryWithdraw sends.
        query.setActionIn("1");
        sendJYrequest(query, handler, true);
    }

    public static void etfETFGHRGQuery(Handler handler, String type) {
        EtfSharePurchaseQuery query = new EtfSharePurchaseQuery();
        if (type != null) {
            query.setEtfcodeType(type);
        }
        sendJYrequest(query, handler, true);
    }

    public static void etfETFXJRGQuery(Handler handler, String type) {
        EtfCashPurchaseQuery query = new EtfCashPurchaseQuery();
        if (type != null) {
            query.setEtfcodeType(type);
        }
        sendJYrequest(query, handler, true);
    }


    /**
     * ETF撤单
     *
     * @param handler
     */
    public static void etfInternalCancellation(Handler handler, String dx_exchtype, String dx_en, TradeQuery queryResult) {
        ShEtfInternalCancellationPacket packet = new ShEtfInternalCancellationPacket();
        packet.setExchangeType(dx_exchtype);
        packet.setEntrustNo(dx_en);
        // ETF code type and stock code are copied from a row of an earlier query, so queryResult
        // must be non-null.
        packet.setEtfcodeType(queryResult.getInfoByParam("etfcode_type"));
        packet.setStockCode(queryResult.getInfoByParam("stock_code"));

        sendJYrequest(packet, handler);
    }

    /**
     * ETF现金申购撤单
     *
     * @param handler
     * @param query
     */

    public static void etfCashPurchaseCancel(Handler handler, String dx_exchtype, String dx_en, TradeQuery query) {
        // This packet also carries component_code; etfCashPurchaseCancelPacket sends the same
        // fields without it.
        EtfCashPurchaseCancelQuery tradePacket = new EtfCashPurchaseCancelQuery();
        tradePacket.setExchangeType(dx_exchtype);
        tradePacket.setStockAccount(query.getInfoByParam("stock_account"));

        tradePacket.setStockCode(query.getInfoByParam("stock_code"));
        tradePacket.setEntrustAmount(query.getInfoByParam("entrust_amount"));
        tradePacket.setEtfcodeType(query.getInfoByParam("etfcode_type"));
        tradePacket.setComponentCode(query.getInfoByParam("component_code"));
        tradePacket.setEntrustDate(query.getInfoByParam("entrust_date"));
        tradePacket.setEntrustNo(dx_en);
        sendJYrequest(tradePacket, handler);
    }

    /**
     * ETF现金申购撤单
     */

    public static void etfCashPurchaseCancelPacket(Handler handler, String dx_exchtype, String dx_en, TradeQuery query) {
        EtfCashPurchaseCancelPacket tradePacket = new EtfCashPurchaseCancelPacket();
        tradePacket.setExchangeType(dx_exchtype);
        tradePacket.setStockAccount(query.getInfoByParam("stock_account"));
        tradePacket.setStockCode(query.getInfoByParam("stock_code"));
        tradePacket.setEntrustAmount(query.getInfoByParam("entrust_amount"));
        tradePacket.setEtfcodeType(query.getInfoByParam("etfcode_type"));
        tradePacket.setEntrustDate(query.getInfoByParam("entrust_date"));
        tradePacket.setEntrustNo(dx_en);
        sendJYrequest(tradePacket, handler);
    }

    /**
     * 撤单
     *
     * @param entrustWithDrawPacket
     * @param handler
     */
    public static void withdraw(CancelEntrustPacket entrustWithDrawPacket,
                                Handler handler) {
        sendJYrequest(entrustWithDrawPacket, handler);
    }

    /**
     * 融资融券撤单
     *
     * @param marginCancelEntrustPacket
     * @param handler
     */
    public static void withdraw(MarginCancelEntrustPacket marginCancelEntrustPacket,
                                Handler handler) {
        sendJYrequest(marginCancelEntrustPacket, handler);
    }

    /**
     * @param query_type     查询类型
     * @param kHandler
     */
    public static void queryMoney(int query_type,
                                  Handler kHandler) {
        int subSystemNo;
        TradeQuery jyQuery;
        int functionNo;
        WinnerApplication app = WinnerApplication.getInstance();
        TradeInfoConfig tradeConfig = app.getTradeConfig();
        Session session = tradeConfig.getCurrentSession();
        // Requires a current session. The number query_type is sent as its decimal string, e.g. 2
        // becomes "2".
        int tradeTypeValue = session.getTradeType().getTypeValue();
        if (tradeTypeValue == 3) {
            subSystemNo = 112;
        } else {
            subSystemNo = 103;
        }
        functionNo = 405;
        jyQuery = new TradeQuery(subSystemNo, functionNo);
        jyQuery.setInfoByParam("money_type", Integer.toString(query_type));
        sendJYrequest(jyQuery, kHandler,true);
    }

    public static void queryMoney(Handler kHandler) {

        WinnerApplication app = WinnerApplication.getInstance();
        TradeInfoConfig tradeConfig = app.getTradeConfig();
        Session session = tradeConfig.getCurrentSession();
        // A missing session falls back to type value 1, i.e. subsystem 103. A session whose trade
        // type is null is still dereferenced.
        int tradeTypeValue = 1;
        if (session != null) {
            tradeTypeValue = session.getTradeType().getTypeValue();
        }
        TradeQuery jyQuery;
        if (tradeTypeValue == 3) {
            jyQuery = new TradeQuery(
                    112,
                    405);
        } else {
            jyQuery = new TradeQuery(
                    103,
                    405);
        }
        // money_type is sent as an empty string, not omitted.
        jyQuery.setInfoByParam("money_type", "");
        sendJYrequest(jyQuery, kHandler, true);
    }

    public static void queryMoney(boolean query, Handler kHandler) {

        WinnerApplication app = WinnerApplication.getInstance();
        TradeInfoConfig tradeConfig = app.getTradeConfig();
        Session session = tradeConfig.getCurrentSession();
        // Same request as queryMoney(Handler), but it needs a session and the caller chooses the
        // sendJYrequest flag.
        int tradeTypeValue = session.getTradeType().getTypeValue();
        TradeQuery jyQuery;
        if (tradeTypeValue == 3) {
            jyQuery = new TradeQuery(
                    112,
                    405);
        } else {
            jyQuery = new TradeQuery(
                    103,
                    405);
        }
        jyQuery.setInfoByParam("money_type", "");
        sendJYrequest(jyQuery, kHandler, query);
    }

    /**
     * 交易
     *
     * @param entrustCfmPacket
     * @param handler
     */
    public static void stockDoTrade(EntrustConfirmPacket entrustCfmPacket, Handler handler) {
        sendJYrequest(entrustCfmPacket, handler);
    }

    /**
     * 买入、卖出时查询可买数量
     *
     * @param buyablePacket
     * @param handler
     */
    public static void queryStockEnableAmount(EntrustPricePacket buyablePacket, Handler handler) {
        sendJYrequest(buyablePacket, handler);
    }


    /**
     * 融资融券买入时查询可买数量
     *
     * @param marginBuyableQuery
     * @param handler
     */
    public static void queryMarginStockEnableAmount(MarginBuyableQuery marginBuyableQuery, Handler handler) {
        sendJYrequest(marginBuyableQuery, handler);
    }

    /**
     * 请求逐笔数据
     *
     * @param codeInfo
     * @param autoHandler
     * @param handler
     */
    public static void requestTickInfo(CodeInfo codeInfo, NetworkListener autoHandler, Handler handler) {
        QuoteStockTickPacket tickPacket = new QuoteStockTickPacket();
        tickPacket.setReqCodeInfo(codeInfo);
        // The listener and the code's string form are passed to sendRequest together with the
        // handler.
        MacsNetManager.sendRequest(tickPacket, autoHandler, MarketCovertUtils.codeInfoToStr(codeInfo), handler);
    }

    /**
     * 请求限定条数的逐笔数据
     *
     * @param codeInfo
     * @param handler
     * @param num
     */
    public static void requestLimitTickInfo(CodeInfo codeInfo, Handler handler, int num) {

        QuoteLimitTickPacket tickPacket = new QuoteLimitTickPacket();
        tickPacket.setReqCodeInfo(codeInfo);
        tickPacket.setReqCount(num);
        MacsNetManager.sendRequest(tickPacket, handler);
    }

    /**
     * 请求分时成交明细数据
     *
     * @param codeInfo
     * @param handler
     * @param num
     */
    public static void requestLimitTick(CodeInfo codeInfo, int num, Handler handler, short curMinute,short offset) {
        // curMinute -1 selects the plain limited-tick request, and offset is ignored. Any other
        // value asks for ticks from that minute at the given offset.
        if(curMinute != -1){
            QuoteCurrDayTickQueryPacket tickPacket = new QuoteCurrDayTickQueryPacket();
            // num is narrowed to short, so values above 32767 wrap, e.g. 40000 becomes -25536.
            tickPacket.setReqCount((short)num);
            tickPacket.setReqCodeInfo(codeInfo);
            tickPacket.setReqOffset(offset);
            tickPacket.setReqMin(curMinute);
            MacsNetManager.sendRequest(tickPacket, handler);
        }else{
            QuoteLimitTickPacket tickPacket = new QuoteLimitTickPacket();
            tickPacket.setReqCodeInfo(codeInfo);
            tickPacket.setReqCount(num);
            MacsNetManager.sendRequest(tickPacket, handler);
        }
    }

    /**
     * 请求自选股
     *
     * @param handler
     * @param num
     */
    public static void requestMyStockInfo(List<CodeInfo> codeInfos, short num, Handler handler) {

        QuoteComboPacket requestPacket = new QuoteComboPacket();

        QuoteFieldsPacket fieldspack = new QuoteFieldsPacket();

        QuoteMacsSortPacket sortPacket = new QuoteMacsSortPacket();

        // codeInfos must be non-null. An empty list still sends a combo whose field and sort
        // packets hold no stocks.
        for (int i = 0; i < codeInfos.size(); i++) {
            CodeInfo info = codeInfos.get(i);

            // Every code goes into the sort packet, but only non-index codes are added to the
            // fields packet.
            sortPacket.addRequestStock(info);
            if (!Tool.isIndex(info.getCodeType())) {
                //请求字段
                fieldspack.addField((byte) 2);
                fieldspack.addField((byte) 77);
                // The first test needs the high byte to be 0x12, e.g. type 0x1201 & 0xFF00 gives
                // 0x1200. The second needs bits 0x1000 and 0x0100 both set, e.g. 0x1300 & 0x1100
                // gives 0x1100.
                if ((info.getCodeType() & 0xFF00) == 4608
                        || (info.getCodeType() & 0x1100) == 4352) {
                    //特定代码类型额外请求字段118
                    fieldspack.addField((byte) 118);
                }

                fieldspack.addCodeInfo((info));
            }
        }

        // This fixed tag list applies to every stock in the sort packet, whatever the code type.
        byte[] fieldList = {
                1, 49,
                2, 77, 8
        };

        sortPacket.setFieldTagList(fieldList);
        sortPacket.setCount(num);

        // The fields packet is added before the sort packet, and both travel in one event.
        requestPacket.addReqPacket(fieldspack);
        requestPacket.addReqPacket(sortPacket);

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(requestPacket);
        MacsNetManager.sendEvent(event, handler);
    }

}
