/*
 * Wraps LOF fund trading and quote requests behind one lazily created shared object. Each public
 * query method builds a request, sends it through TradeRequestAPI with the single shared handler,
 * and stores the caller's callback under the event id that call returns. When a reply arrives, the
 * handler looks that id up, parses the message body according to the reply's function id, casts
 * the stored callback to the matching interface and hands it the parsed value or an error text.
 * Callers must pass the callback type that matches the request they make, because dispatch casts
 * by function id, not by callback type.
 */
package com.wellebex.winner.new_lof.base;

import android.os.Message;
import android.util.SparseArray;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFEntrustCommitPacket;
import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFEntrustWithdrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFMaxEntrustAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.AccountBean;
import com.wellebex.winner.trade.model.Simple217Stock;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers reach it through getInstance; every request goes through the one handler field, so
 * callbacks from all screens share one id-to-callback map.
 */
public final class LofModel {
    /**
     * Created by the first getInstance call and reused after that.
     */
    private static LofModel instance = null;

    /**
     * 基础回调
     */
    public interface LofCallback {
        /**
         * Receives either the server's error info or one of the fixed Chinese messages set in the
         * handler.
         */
        void onError(String msg);
    }

    /**
     * 查询股东账号回调
     */
    public interface QueryAccountCallBack extends LofCallback {
        /**
         * The list is built in the session's account order; it is empty when the session holds no
         * accounts.
         */
        void onLoadAccountsSuccess(List<AccountBean> accountBeans);
    }

    /**
     * 查询股票代码回调
     */
    public interface QueryCodeCallBack extends LofCallback {
        void onQueryCodeSuccess(List<Simple217Stock> code);
    }

    /**
     * 查询资金
     */
    public interface QueryMoneyCallBack extends LofCallback {
        /**
         * Receives the enable_balance field of the first answer row, passed through as a string.
         */
        void onQueryMoneySuccess(String enable_balance);
    }

    /**
     * 查询持仓
     */
    public interface QueryHoldCallBack extends LofCallback {
        /**
         * The passed query has already had every row whose stock_type is not "L" deleted.
         */
        void onQueryHoldSuccess(TradeQuery tradeQuery);
    }

    /**
     * 查询行情
     */
    public interface QueryQuoteCallback extends LofCallback {
        void onQueryQuoteSuccess(String newPrice);
    }

    /**
     * 查询基金净值
     */
    public interface QueryFundQuoteCallback extends LofCallback {
        void onQueryFundQuoteSuccess(String fundQuote);
    }

    /**
     * 查询可用LOF份额
     */
    public interface QueryLofEnableCallback extends LofCallback {
        void onQueryEnableSuccess(String enableAmount);
    }

    /**
     * 查询可用可分拆合并份额
     */
    public interface QuerySplitOrMergeEnableCallback extends LofCallback {
        /**
         * The two values are the split_amount and merge_amount fields of the answer, in that
         * order.
         */
        void onQueryEnableSuccess(String splitAmountp, String mergeAmountp);
    }

    /**
     * 申购赎回回调
     */
    public interface LofEntrustCallback extends LofCallback {
        /**
         * Called only when the reply carries a non-empty entrust number.
         */
        void onEntrustSuccess(String entrustNo);
    }

    /**
     * 查询当日委托
     */
    public interface QueryTodayEntrustCallback extends LofCallback {
        void onQueryTodayEntrustSuccess(TradeQuery tradeQuery);
    }

    /**
     * 撤单回调
     */
    public interface LofWithdrawCallback extends LofCallback {
        void onWithdrawSuccess(String entrustNo);
    }


    /**
     * 单例
     */
    private LofModel() {
    }

    public static LofModel getInstance() {
        if (instance == null) {
            instance = new LofModel();
        }

        return instance;
    }

    /**
     * A single handler serves the whole model, so every pending request's callback lives in its
     * map until the reply is handled.
     */
    private LofHandler handler = new LofHandler();

    private static class LofHandler extends HsHandler {
        /**
         * Keyed by the event id each send returns; putting a second callback under the same id
         * replaces the first.
         */
        SparseArray<LofCallback> array = new SparseArray<LofCallback>();

        void addCallback(int id, LofCallback callback) {
            array.put(id, callback);
        }

        @Override
        public void hsHandleMessage(Message msg) {
            // Class.cast throws ClassCastException if msg.obj is some other type; a null obj
            // passes the cast and then fails on the first getter.
            INetworkEvent event = INetworkEvent.class.cast(msg.obj);
            // A reply counts as success when error info is empty and the error number is empty or
            // "0"; for example errorNo "0" with no info goes to the switch, while errorNo "-1"
            // goes to the error branch.
            if (Tools.isEmpty(event.getErrorInfo()) && (Tools.isEmpty(event.getErrorNo()) || "0".equals(event.getErrorNo()))) {
                // Replies whose id has no registered callback, such as ones already answered, are
                // ignored.
                LofCallback callback = this.array.get(event.getEventId());
                if (callback != null) {
                    switch (event.getFunctionId()) {
                        // 查询股东账号
                        case 407:
                            StockholderQuery query = new StockholderQuery(event.getMessageBody());

                            if (query.getAnsDataObj() != null) {
                                // Storing the answer in the session lets a later queryAccounts
                                // call answer from this cache without a network request.
                                HsConfiguration.getInstance().getTradeConfig()
                                        .getCurrentSession()
                                        .setCurStockAccount(query);

                                CharSequence[][] stockAccounts = HsConfiguration.getInstance().getTradeConfig()
                                        .getCurrentSession()
                                        .getStockAccounts();

                                // The session array is column-major: index 0 and index 1 are
                                // parallel arrays with one entry per account, so the count comes
                                // from the length of index 0.
                                int stockNum = stockAccounts[0].length;
                                List<AccountBean> data = new ArrayList<AccountBean>();

                                for (int i = 0; i < stockNum; i++) {
                                    // AccountBean takes the index-1 value first and the index-0
                                    // value second; with two accounts this builds (accounts[1][0],
                                    // accounts[0][0]) then (accounts[1][1], accounts[0][1]).
                                    data.add(i, new AccountBean(stockAccounts[1][i].toString(), stockAccounts[0][i].toString()));
                                }

                                QueryAccountCallBack accountCallback = (QueryAccountCallBack) callback;
                                accountCallback.onLoadAccountsSuccess(data);
                            } else {
                                callback.onError("查询股东账号失败!");
                            }
                            break;
                        // 查询股票代码
                        case 217:
                            MacsStockExQuery query217 = new MacsStockExQuery(event.getMessageBody());
                            if (query217.getAnsDataObj() != null) {
                                // An answer with zero rows is reported as a nonexistent code
                                // instead of as an empty list.
                                if (query217.getRowCount() > 0) {
                                    List<Simple217Stock> data = new ArrayList<Simple217Stock>();
                                    for (int i = 0; i < query217.getRowCount(); i++) {
                                        query217.setIndex(i);
                                        // Each row becomes one stock whose CodeInfo pairs the code
                                        // with the stock type narrowed to int, plus name and
                                        // exchange type.
                                        data.add(new Simple217Stock(new CodeInfo(query217.getStockCode(),
                                                (int) query217.getStockType()),
                                                query217.getStockName(),
                                                query217.getExchangeType()));
                                    }

                                    QueryCodeCallBack codeCallBack = (QueryCodeCallBack) callback;
                                    codeCallBack.onQueryCodeSuccess(data);
                                } else {
                                    callback.onError("输入的代码不存在!");
                                    return;
                                }
                            }
                            break;
                        // 可用资金
                        case 405:
                            TradeQuery queryZJYE = new TradeQuery(event.getMessageBody());
                            // When the answer has no data object, neither success nor error is
                            // called, and the entry is still removed after the switch.
                            if (queryZJYE.getAnsDataObj() != null) {
                                // Reads the first row.
                                queryZJYE.setIndex(0);

                                QueryMoneyCallBack moneyCallBack = (QueryMoneyCallBack) callback;
                                moneyCallBack.onQueryMoneySuccess(queryZJYE.getInfoByParam("enable_balance"));
                            }
                            break;
                        // 持仓
                        case 403:
                            // Looks the callback up again and casts it directly to the hold type.
                            QueryHoldCallBack queryHoldCallBack = (QueryHoldCallBack) this.array.get(event.getEventId());

                            if (queryHoldCallBack != null) {
                                TradeQuery tradeQuery = new TradeQuery(event.getMessageBody());

                                //过滤掉非LOF代码类型
                                for (int i = tradeQuery.getRowCount() - 1; i >= 0; i--) {
                                    tradeQuery.setIndex(i);
                                    if (!"L".equals(tradeQuery.getInfoByParam("stock_type"))) {
                                        tradeQuery.deleteRow(i);
                                    }
                                }

                                queryHoldCallBack.onQueryHoldSuccess(tradeQuery);
                                // Removing here means the removal after the switch finds no entry,
                                // which SparseArray ignores.
                                this.array.remove(event.getEventId());
                                break;
                            }
                            // Reached only when no hold callback is registered, so nothing is
                            // called.
                            return;
                        // 行情信息
                        case 1039:
                            QuoteFieldsPacket queryQuote = new QuoteFieldsPacket(event.getMessageBody());
                            // Requires at least one data row because the price is read from row 0.
                            if (queryQuote.getAnsDataObj() != null && queryQuote.getDataSize() > 0) {
                                queryQuote.setIndex(0);

                                QueryQuoteCallback quoteCallBack = (QueryQuoteCallback) callback;
                                quoteCallBack.onQueryQuoteSuccess(queryQuote.getNewPriceStr());
                            }
                            break;
                        // 基金净值
                        case 7413:
                            // Parsed and delivered without an answer-data check, so the NAV string
                            // is whatever getNav returns for this body.
                            FundQuoteQuery fundQuote = new FundQuoteQuery(event.getMessageBody());

                            QueryFundQuoteCallback navCallBack = (QueryFundQuoteCallback) callback;
                            navCallBack.onQueryFundQuoteSuccess(fundQuote.getNav());
                            break;
                        // 查询可用LOF份额
                        case 28900:
                            SZLOFMaxEntrustAmountPacket queryLofEnable = new SZLOFMaxEntrustAmountPacket(event.getMessageBody());
                            if (queryLofEnable.getAnsDataObj() != null) {
                                QueryLofEnableCallback enableCallback = (QueryLofEnableCallback) callback;
                                enableCallback.onQueryEnableSuccess(queryLofEnable.getEnableAmount());
                            }
                            break;
                        // 查询可用分拆合并份额
                        case 7800:
                            // Neither the answer object nor the row count is checked before the
                            // two fields are read.
                            TradeQuery queryEnable = new TradeQuery(event.getMessageBody());
                            QuerySplitOrMergeEnableCallback enableCallback = (QuerySplitOrMergeEnableCallback) callback;
                            enableCallback.onQueryEnableSuccess(queryEnable.getInfoByParam("split_amount"), queryEnable.getInfoByParam("merge_amount"));
                            break;
                        // 申购赎回委托
                        case 28901:
                            SZLOFEntrustCommitPacket response = new SZLOFEntrustCommitPacket(event.getMessageBody());
                            if (response.getAnsDataObj() != null) {
                                // A reply with answer data but an empty entrust number is turned
                                // into the fixed failure message.
                                if (!Tools.isEmpty(response.getEntrustNo())) {
                                    LofEntrustCallback entrustCallback = (LofEntrustCallback) callback;
                                    entrustCallback.onEntrustSuccess(response.getEntrustNo());

                                } else {
                                    callback.onError("委托操作失败");
                                }
                            }
                            break;
                        // 查询当日委托
                        case 28903:
                            TradeQuery todayEntrustQuery = new TradeQuery(event.getMessageBody());
                            if (todayEntrustQuery.getAnsDataObj() != null) {
                                QueryTodayEntrustCallback callback1 = (QueryTodayEntrustCallback) callback;
                                callback1.onQueryTodayEntrustSuccess(todayEntrustQuery);
                            }
                            break;
                        // 撤单
                        case 28902:
                            SZLOFEntrustWithdrawPacket response1 = new SZLOFEntrustWithdrawPacket(event.getMessageBody());
                            // An empty entrust number produces no callback at all, while the entry
                            // is still removed below.
                            if (!Tools.isEmpty(response1.getEntrustNo())) {
                                LofWithdrawCallback callback1 = (LofWithdrawCallback) callback;
                                callback1.onWithdrawSuccess(response1.getEntrustNo());
                            }
                            break;
                    }

                    // Dropping the entry after dispatch makes each registered callback answer at
                    // most once per success reply.
                    this.array.remove(event.getEventId());
                }
            } else {
                // On failure the raw error info is passed on; it can be empty when only a non-zero
                // error number was set.
                LofCallback errorCallback = this.array.get(event.getEventId());
                if (errorCallback != null) {
                    errorCallback.onError(event.getErrorInfo());
                    this.array.remove(event.getEventId());
                }
            }
        }

        @Override
        public void errorResult() {

        }

        @Override
        protected void netWorkError(INetworkEvent event) {
            // Only the commit request (28901) is handled here; every other function id falls back
            // to the base handler's network-error behaviour.
            switch (event.getFunctionId()) {
                case 28901:
                    LofEntrustCallback errorCallback = (LofEntrustCallback) this.array.get(event.getEventId());
                    if (errorCallback != null) {
                        try {
                            // Error info is preferred; with only an error number the generic
                            // "请求异常" text is sent, and with neither, no callback is called and the
                            // entry stays in the map.
                            if (!Tools.isEmpty(event.getErrorInfo())) {
                                errorCallback.onError(event.getErrorInfo());
                            } else if (!Tools.isEmpty(event.getErrorNo())) {
                                errorCallback.onError("请求异常");
                            }
                        } catch (Exception e) {
                            // An exception thrown by the caller's onError is logged under
                            // HSEXCEPTION and not rethrown.
                            LogUtils.e("HSEXCEPTION", e.getMessage());
                        }
                    }
                    break;
                default:
                    super.netWorkError(event);
                    break;
            }

        }
    }

    /**
     * 查询股东账号
     *
     * @param callback
     */
    public final void queryAccounts(QueryAccountCallBack callback) {
        // A null array means the session holds no accounts yet; otherwise the cached array answers
        // at once, on the calling thread.
        CharSequence[][] stockAccounts = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts();
        if (stockAccounts == null) {
            // The reply reaches the handler, whose stockholder-query branch caches the accounts in
            // the session before calling back.
            int id = TradeRequestAPI.getStockAccount(this.handler, 1);

            this.handler.addCallback(id, callback);
        } else {
            // Uses the same column mapping as the handler, so cached and fresh answers build
            // identical beans.
            int stockNum = stockAccounts[0].length;
            List<AccountBean> data = new ArrayList<AccountBean>();

            for (int i = 0; i < stockNum; i++) {
                data.add(i, new AccountBean(
                        stockAccounts[1][i].toString(),
                        stockAccounts[0][i].toString())
                );
            }

            callback.onLoadAccountsSuccess(data);
        }
    }

    /**
     * 查询股票代码
     *
     * @param input
     * @param callback
     */
    public final void queryCode(String input, QueryCodeCallBack callback) {
        // The input is sent as the search text; a search with no match arrives as onError rather
        // than an empty list.
        int id = TradeRequestAPI.requestJyCodeQuery(this.handler, 0, input);

        this.handler.addCallback(id, callback);
    }

    /**
     * 查询可用资金
     *
     * @param callback
     */
    public final void queryMoney(QueryMoneyCallBack callback) {
        int id = TradeRequestAPI.queryMoney(0, this.handler);

        this.handler.addCallback(id, callback);
    }

    /**
     * 查询持仓
     *
     * @param callback
     */
    public final void queryHold(QueryHoldCallBack callback) {
        // The handler filters this reply down to LOF rows before the callback sees it.
        int id = TradeRequestAPI.querySTStocks(this.handler, null, false);

        this.handler.addCallback(id, callback);
    }

    /**
     * 查询基金净值
     *
     * @param stkCode
     * @param callback
     */
    public final void queryFundQuote(String stkCode, QueryFundQuoteCallback callback) {
        FundQuoteQuery fundQuote = new FundQuoteQuery();
        // The fund code must be set on the packet before it is handed to the send call.
        fundQuote.setFundCode(stkCode);
        int queryXJCPCode = TradeRequestAPI.queryXJCPCode(fundQuote, this.handler);

        this.handler.addCallback(queryXJCPCode, callback);
    }

    /**
     * 查询行情
     *
     * @param codeInfo
     * @param callback
     */
    public final void queryQuote(CodeInfo codeInfo, QueryQuoteCallback callback) {
        List<CodeInfo> codes = new ArrayList<CodeInfo>();
        codes.add(codeInfo);

        // Requests quote fields for a one-element code list; the handler reads the new price from
        // the first returned row.
        int id = TradeRequestAPI.getQuoteDataByField(codes, new byte[]{49}, null, handler);

        this.handler.addCallback(id, callback);
    }

    /**
     * 查询可用LOF份额
     *
     * @param stockCode
     * @param exchangeType
     * @param entrustDirection
     * @param callback
     */
    public final void queryLofEnable(Simple217Stock stockCode, String exchangeType, String entrustDirection, QueryLofEnableCallback callback) {
        SZLOFMaxEntrustAmountPacket packet = new SZLOFMaxEntrustAmountPacket();
        // The exchange type is taken from the stock object, while the exchangeType argument is
        // sent as the stock account and entrustDirection as the entrust property.
        packet.setExchangeType(stockCode.getExchangeType());
        packet.setStockCode(stockCode.getCode());
        packet.setStockAccount(exchangeType);
        packet.setEntrustProp(entrustDirection);

        int id = TradeRequestAPI.sendJYrequest(packet, this.handler);

        this.handler.addCallback(id, callback);
    }

    /**
     * 查询可分拆合并份额
     *
     * @param code
     * @param exchangeType
     * @param entrustDirection
     * @param callback
     */
    public final void querySplitOrMergeEnable(Simple217Stock code, String exchangeType, String entrustDirection, QuerySplitOrMergeEnableCallback callback) {
        // Built as a function 7800 query so the reply lands in the handler's split-or-merge
        // branch; parameters follow the same mapping as queryLofEnable.
        TradeQuery tradeQuery = new TradeQuery(103, 7800);

        tradeQuery.setInfoByParam("stock_code", code.getCode());
        tradeQuery.setInfoByParam("exchange_type", code.getExchangeType());
        tradeQuery.setInfoByParam("stock_account", exchangeType);
        tradeQuery.setInfoByParam("entrust_prop", entrustDirection);

        int id = TradeRequestAPI.sendJYrequest(tradeQuery, handler);

        this.handler.addCallback(id, callback);
    }

    /**
     * LOF申购或赎回
     *
     * @param stockCode
     * @param exchangeType
     * @param stockAccount
     * @param num
     * @param direction
     * @param callback
     */
    public final void commitEntrust(String stockCode, String exchangeType, String stockAccount, String num, String direction, LofEntrustCallback callback) {
        SZLOFEntrustCommitPacket packet = new SZLOFEntrustCommitPacket();
        packet.setStockCode(stockCode);
        packet.setExchangeType(exchangeType);
        packet.setStockAccount(stockAccount);
        packet.setEntrustProp(direction);
        // The amount is forwarded as the caller's string without parsing; the entrust price is
        // fixed to "1" for every subscription or redemption.
        packet.setEntrustAmount(num);
        packet.setEntrustPrice("1");

        // Sent through fundDoTrade; a network failure on this request is reported through the
        // handler's special commit branch.
        int id = TradeRequestAPI.fundDoTrade(packet, this.handler);

        this.handler.addCallback(id, callback);
    }

    /**
     * 查询当日委托
     *
     * @param callback
     */
    public final void queryTodayEntrust(QueryTodayEntrustCallback callback) {
        TradeQuery query = new TradeQuery(103, 28903);
        query.setInfoByParam("sort_direction", "1");
        query.setInfoByParam("action_in", "1");
        query.setInfoByParam("cancel_flag", "1");
        query.setInfoByParam("query_type", "1");
        // Caps the rows requested at 1000; the other flags are sent as "1" exactly as shown.
        query.setInfoByParam("request_num", "1000");

        // Unlike the other sends, this one passes an extra true flag to sendJYrequest.
        int id = TradeRequestAPI.sendJYrequest(query, handler, true);
        this.handler.addCallback(id, callback);
    }

    /**
     * 撤单
     *
     * @param entrustNo
     * @param callback
     */
    public final void withdrawEntrust(String entrustNo, LofWithdrawCallback callback) {
        SZLOFEntrustWithdrawPacket packet = new SZLOFEntrustWithdrawPacket();
        // Only the entrust number is set; the handler reports success when the reply echoes a
        // non-empty entrust number.
        packet.setEntrustNo(entrustNo);
        int id = TradeRequestAPI.sendJYrequest(packet, handler);
        this.handler.addCallback(id, callback);
    }
}
