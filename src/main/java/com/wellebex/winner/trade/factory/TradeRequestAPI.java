/*
 * Builds trading, account, fund, option, over-the-counter, margin and quote requests as packets
 * and hands each one to MacsNetManager, which returns a message id and later delivers the reply to
 * the caller's Handler. Most trade requests pass through sendJYrequest. It first calls
 * setFixedParams to stamp session and device fields onto the packet. For paged sends it also
 * defaults request_num, and then calls GetJYIns. Quote and code-table requests skip that stamping
 * and go out through sendRequest or sendEvent. Several methods read the current session from
 * HsConfiguration to pick a subsystem number or fill fields, so they expect a logged-in session.
 */
package com.wellebex.winner.trade.factory;

import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuEnableBuy;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuEntrustConfirm;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuFeneQuery;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuRengou;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuShengou;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuShuhui;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuWithdraw;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuZhuanRangConfirm;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsOPRecord;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginAccountBalanceQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginBackAccountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginBankTransferPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginChangeUserPwdPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysSeatInfoPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysStocksQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCustomerInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginFinReturnPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuAssureInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuCreditSubmitPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloEntrustCodePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloSellableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHsFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.utils.HKAnsRealTimeMultiLevelPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchaseCancelPacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchaseCancelQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchaseQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfSharePurchaseQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfInternalCancellationPacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankAccountOpen;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankLotQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankPurchase;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankRedeem;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankSubscription;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankWithdraw;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuAccountOpen;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuBuyable;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuLotQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPriceConfirm;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPurchase;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuRedeem;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubPurchase;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubRedeem;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubSubscription;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubscription;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuTradeConfirm;
import com.wellebex.armo.sdk.common.busi.trade.finance_service.FinanceServiceCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_service.ServicePRCancel;
import com.wellebex.armo.sdk.common.busi.trade.finance_service.ServicePREntrust;
import com.wellebex.armo.sdk.common.busi.trade.finance_service.ServicePRUnsubscribe;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustAccountSubscribe;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustReservedPurchase;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustReservedPurchaseCancel;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustShareQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCompanyQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDividendSetPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccountPakcet;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundPurchasePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRedemptionPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSetRiskPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSubscribePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundWithdrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountBalanceQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsModifyClientPasswdPacket;
import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFEntrustCommitPacket;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoBankAccoQuery;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoFundAllotPacket;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoFundInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgPlanInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionAssetsQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionChangeUserPwdPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionHoldQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionTranferAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionTranferPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionWithdrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCEtcContractQuery;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCEtcContractSign;
import com.wellebex.armo.sdk.common.busi.trade.otc.TradeSpecialUserVerifyPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.ModifyPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryBankAccountPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryHolderPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditFreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditUnfreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockBankAccoBalanceQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockPositionQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketNewQuoteQuery;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A stateless holder of static request builders. Each method creates a fresh packet per call,
 * except the few that take a caller's packet, and returns either nothing or the message id from
 * MacsNetManager. All shared state lives in HsConfiguration's session and config objects and in
 * MacsNetManager.
 */
public class TradeRequestAPI {

    /**
     * Sends either a position query or a sell-side entrust packet for one stock. The choice
     * depends on isPosition, and the caller's handler gets the reply. Nothing is sent when
     * exchangeType or stockCode is null or blank, so a caller that passes an empty code gets no
     * callback at all.
     */
    public static void querySellableStocks(boolean isPosition, Handler nHandler, String stockCode, String stockAccount, boolean isXinyong, String exchangeType, String entrust_prop, String entrust_price) {
        if (!Tools.isTrimEmpty(exchangeType) && !Tools.isTrimEmpty(stockCode)) {
            TradePacket packet = null;

            // The position branch uses StockPositionQuery. The other branch uses
            // EntrustStockPacket, whose entrust_bs is fixed to "2" below. Both branches switch to
            // subsystem 112 when isXinyong is true.
            if (isPosition) {
                packet = new StockPositionQuery();
                if (isXinyong)
                    packet.setSubSystemNo(112);
                if (null != stockCode)
                    ((StockPositionQuery) packet).setStockCode(stockCode);
                if (!Tools.isTrimEmpty(stockAccount))
                    ((StockPositionQuery) packet).setStockAccount(stockAccount);
            } else {
                packet = new EntrustStockPacket();
                if (isXinyong)
                    packet.setSubSystemNo(112);
                // A blank entrust_prop falls back to "0", so the packet always carries some
                // entrust property. For example, passing "" or "  " sends "0".
                if (!Tools.isTrimEmpty(entrust_prop))
                    ((EntrustStockPacket) packet).setEntrustProp(entrust_prop);
                else
                    ((EntrustStockPacket) packet).setEntrustProp("0");
                // entrust_price is written as a raw parameter only when non-null, so a null price
                // leaves the field absent rather than empty.
                if (null != entrust_price)
                    packet.setInfoByParam("entrust_price", entrust_price);
                ((EntrustStockPacket) packet).setEntrustBs("2");
                if (null != stockCode)
                    ((EntrustStockPacket) packet).setStockCode(stockCode);
                if (!Tools.isTrimEmpty(stockAccount))
                    ((EntrustStockPacket) packet).setStockAccount(stockAccount);
            }
            if (!Tools.isTrimEmpty(exchangeType))
                packet.setExchangeType(exchangeType);
            // The two-argument send is not paged, so no request_num default is added.
            sendJYrequest(packet, nHandler);
        }
    }

    /**
     * 历史委托查询
     */
    public static void queryHisEntrust(TablePacket packet, Handler nHandler) {
        // Always sent as a paged query, so request_num becomes "1000" unless the caller's packet
        // already holds a non-blank value.
        sendJYrequest(packet, nHandler, true);
    }

    /**
     * A non-empty queryPosStr selects the overload that forwards a position string to GetJYIns.
     * This lets a caller continue a paged history from where the last page ended. An empty or null
     * value starts a plain paged query.
     */
    public static void queryHisBargain(TradeQuery packet, Handler nHandler, String queryPosStr) {
        if (!Tools.isEmpty(queryPosStr)) {
            sendJYrequest(packet, nHandler, true, queryPosStr);
        } else {
            sendJYrequest(packet, nHandler, true);
        }
    }

    public static void withdraw(CancelEntrustPacket packet, Handler nHandler) {
        // Thin pass-through. The caller's CancelEntrustPacket is sent as is after setFixedParams
        // adds session and device fields.
        sendJYrequest(packet, nHandler);
    }

    /**
     * 得到可以撤销的委托单
     *
     * @param nHandler
     */
    public static void queryWithdraw(Handler nHandler) {
        // The subsystem follows the current session's trade type: type 1 builds TradeQuery(103,
        // 401) and type 3 builds TradeQuery(112, 401). Any other type leaves packet null, and
        // nothing is sent. The session must be present, because its trade type is read
        // unconditionally.
        TradeQuery packet = null;
        int sysNo = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue();
        if (sysNo == 1) {
            packet = new TradeQuery(103, 401);
            packet.setInfoByParam("action_in", "1");
        } else if (sysNo == 3) {
            packet = new TradeQuery(112, 401);
            packet.setInfoByParam("action_in", "1");
        }

        if (packet != null) {
            // Both branches set action_in to "1" before this paged send.
            sendJYrequest(packet, nHandler, true);
        }
    }

    /**
     * 资金流水查询
     *
     * @param packet
     * @param nHandler
     */
    public static void queryFundflow(TradeQuery packet, Handler nHandler) {
        // Pass-through for a caller-built flow query, always paged.
        sendJYrequest(packet, nHandler, true);
    }

    /**
     * 根据市场代码和股东帐号来获取股东帐号信息
     *
     * @param nHandler
     * @param market_no     发送股东帐号请求的市场代码
     * @param trade_account 股东帐号
     */
    public static int getStockAccount(Handler nHandler, Session session, String market_no, String trade_account) {
        // Builds a seat-info query from an explicit session rather than the current one. It lets a
        // caller look up a stockholder account for a given market and account number.
        // session.getUserInfo() must be non-null, because SessionNo is read from it.
        MarginCorssSysSeatInfoPacket packet = new MarginCorssSysSeatInfoPacket();
        packet.setClientId(session.getClientId());
        packet.setStockAccount(trade_account);

        packet.setInfoByParam("fund_account", session.getFundAccount());
        packet.setInfoByParam("password", session.getPassword());
        packet.setInfoByParam("branch_no", session.getBranchNo());
        packet.setExchangeType(market_no);
        packet.setClientId(session.getClientId());
        packet.setSessionNo(session.getUserInfo().get("SessionNo"));
        packet.setInfoByParam("op_entrust_way", HsConfiguration.getInstance().getParamConfig().getConfig("entrust_way_secu"));

        // sendJYrequest runs setFixedParams on this packet. fund_account and password set here
        // survive because they are filled only when empty. When a session is logged in, branch_no,
        // client_id and SessionNo are then overwritten with the current session's non-blank
        // values.
        return sendJYrequest(packet, nHandler);
    }

    /**
     * Shortcut that uses flag 1, the plain stockholder query.
     */
    public static void getStockAccount(Handler nHandler) {
        getStockAccount(nHandler, 1);
    }

    /**
     * 获取两融用户基本资料
     *
     * @param nHandler
     */
    public static void queryMarginUserInfo(Handler nHandler) {
        // The packet carries no caller fields; everything identifying the customer comes from
        // setFixedParams.
        MarginCustomerInfoQuery packet = new MarginCustomerInfoQuery();
        sendJYrequest(packet, nHandler);
    }


    /**
     * 股票查询普通用户
     *
     * @param nHandler
     */
    public static void queryUserInfo(Handler nHandler) {
        // Like queryMarginUserInfo, the customer identity is supplied entirely by setFixedParams.
        UserInfoQuery packet = new UserInfoQuery();
        sendJYrequest(packet, nHandler);
    }


    /**
     * 获取股东代码
     *
     * @param nHandler
     * @param flag     1 股票查询普通用户
     */
    public static int getStockAccount(Handler nHandler, int flag) {
        // Returns -1 without sending when flag is anything other than 1, 2, 3 or 6. Flags 1 and 6
        // both send StockholderQuery, 3 sends MarginStockAccountQuery, and 2 sends
        // FutsAccountQuery. Each branch returns the message id from sendJYrequest.
        int msgId = -1;
        if (flag == 1 || flag == 6) {
            StockholderQuery stockPacket = new StockholderQuery();
            msgId = TradeRequestAPI.sendJYrequest(stockPacket, nHandler);
        } else if (flag == 3) {
            MarginStockAccountQuery packet = new MarginStockAccountQuery();
            msgId = TradeRequestAPI.sendJYrequest(packet, nHandler);
        } else if (flag == 2) {
            FutsAccountQuery packet = new FutsAccountQuery();
            msgId = TradeRequestAPI.sendJYrequest(packet, nHandler);
        }

        return msgId;
    }

    /**
     * Downloads a named configuration file through MacsNetManager.sendRequest. This bypasses
     * setFixedParams, so no session or device fields are attached.
     */
    public static int requestLoadTradeCoifg(String fileName, Handler nHandler) {
        MacsFileDownPacket macsFileDownPacket = new MacsFileDownPacket();
        macsFileDownPacket.setFileName(fileName);

        return MacsNetManager.sendRequest(macsFileDownPacket, nHandler);
    }

    /**
     * 这里是股东代码查询
     *
     * @param nHandler
     * @param stock_use
     * @param code
     */
    public static int requestJyCodeQuery(Handler nHandler, int stock_use, String code) {
        // Code-table lookup sent straight through MacsNetManager with no session fields. The
        // result count is capped at 20 entries, and stock_use selects the lookup type.
        MacsStockExQuery packet = new MacsStockExQuery();
        packet.setCode(code);
        packet.setType(stock_use);
        packet.setCount(20L);

        return MacsNetManager.sendRequest(packet, nHandler);
    }

    /**
     * 查询用户资金
     *
     * @param nHandler
     * @param moneyType 需要查询的币种
     */
    public static int queryMoney(int moneyType, Handler nHandler) {

        // A trade type of 3 selects subsystem 112 and anything else selects 103, both with
        // function 405. moneyType is sent as its decimal text, so 1 becomes "1". The request is
        // paged and the message id is returned.
        TradeQuery packet = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        int tradeType = session.getTradeType().getTypeValue();

        if (tradeType == 3) {
            packet = new TradeQuery(112, 405);
        } else {
            packet = new TradeQuery(103, 405);
        }

        packet.setInfoByParam("money_type", Integer.toString(moneyType));

        return sendJYrequest(packet, nHandler, true);
    }

    /**
     * 查询用户资金
     *
     * @param nHandler
     */
    public static void queryMoney(Handler nHandler) {

        // Same routing as queryMoney(int, Handler), but money_type is sent as an empty string
        // instead of being omitted, and no message id is returned.
        TradeQuery packet = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        int tradeType = session.getTradeType().getTypeValue();

        if ((session == null ? 1 : tradeType) == 3)
            packet = new TradeQuery(112, 405);
        else
            packet = new TradeQuery(103, 405);
        packet.setInfoByParam("money_type", "");

        sendJYrequest(packet, nHandler, true);
    }

    /**
     * Variant of queryMoney(Handler) that lets the caller choose whether the send is paged.
     * money_type is again an empty string.
     */
    public static void queryMoney(boolean bPageList, Handler nHandler) {

        TradeQuery packet = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        int tradeType = session.getTradeType().getTypeValue();

        if (tradeType == 3)
            packet = new TradeQuery(112, 405);
        else
            packet = new TradeQuery(103, 405);
        packet.setInfoByParam("money_type", "");

        sendJYrequest(packet, nHandler, bPageList);
    }


    /**
     * Starts with TradeQuery(103, 403) and replaces it with a 112-subsystem query when isXinyong
     * is true. position_str is sent empty, so the query starts from the beginning. The send is
     * paged.
     */
    public static int querySTStocks(Handler handler, String stockCode, boolean isXinyong) {
        TradeQuery packet = new TradeQuery(103, 403);
        if (isXinyong)
            packet = new TradeQuery(112, 403);
        if (stockCode != null)
            packet.setInfoByParam("stock_code", stockCode);
        packet.setInfoByParam("position_str", "");
        return sendJYrequest(packet, handler, true);
    }

    //可买股票的请求
    public static void queryStockEnableAmount(final EntrustPricePacket packet, Handler nHandler) {
        sendJYrequest(packet, nHandler);
    }

    /**
     * Builds a fixed entrust: code "799999", amount "1", price "1", entrust_bs "1", entrust_prop
     * "6" and exchange type "1". The stock account is taken from the session.
     */
    public static void Assign(Handler nHandler) {
        EntrustConfirmPacket packet = new EntrustConfirmPacket();
        packet.setStockCode("799999");
        packet.setEntrustAmount("1");
        packet.setEntrustPrice("1");
        packet.setEntrustBs("1");
        packet.setEntrustProp("6");
        packet.setExchangeType("1");
        // Takes the first stockholder account listed under key "1" in the session's account map.
        // Any exception here shows a toast and returns before sending. That covers a null session,
        // a missing key or an empty list.
        try {
            List<String> StockList = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccountMap().get("1");
            packet.setStockAccount(StockList.get(0));
        } catch (Exception e) {
            Tools.showToast("股东账号异常");
            return;
        }

        sendJYrequest(packet, nHandler);
    }

    /**
     * Pass-through, always paged.
     */
    public static void queryETFHisEntrust(TradeQuery packet, Handler nHandler) {
        sendJYrequest(packet, nHandler, true);
    }

    /**
     * 股票买入卖出
     */
    public static void stockDoTrade(EntrustConfirmPacket packet, Handler nHandler) {
        sendJYrequest(packet, nHandler);
    }

    /**
     * 查询ETC 可签署的基金
     */
    public static void queryEtcContract(Handler nHandler) {
        TradeQuery packet = new TradeQuery(104, 653);
        sendJYrequest(packet, nHandler, false);
    }

    /**
     * Uses the same TradeQuery(103, 7439) as the queryEtcContractFund family, but without filters
     * and with caller-chosen paging.
     */
    public static void queryEtcContractSigned(boolean bPageList,Handler nHandler) {
        TradeQuery packet = new TradeQuery(103, 7439);
        sendJYrequest(packet, nHandler, bPageList);
    }

    /**
     * Goes straight through MacsNetManager.sendRequest, so no session fields are added. stockCode
     * must be non-null because toString() is called on it.
     */
    public static int requestETFCodeForStock(CharSequence stockCode, Handler nHandler) {
        EtfCodeInfoQuery packet = new EtfCodeInfoQuery();
        packet.setStockCode(stockCode.toString());

        return MacsNetManager.sendRequest(packet, nHandler);
    }

    /**
     * Same lookup packet as requestETFCodeForStock, but the code is placed through setStockCode3,
     * so the server receives it in a different field.
     */
    public static int requestETFCodeDetail(CharSequence stockCode, Handler nHandler) {
        EtfCodeInfoQuery packet = new EtfCodeInfoQuery();
        packet.setStockCode3(stockCode.toString());

        return MacsNetManager.sendRequest(packet, nHandler);
    }


    public static int queryEtfStocks(Handler handler, String stockCode, String stockAccount, boolean isXinyong, String exchangeType) {
        // The function id depends on the trade_more_seat setting. Only the exact text "false"
        // picks 300, and any other value, including a missing one, picks 403.
        TablePacket packet = null;

        if ("false".equals(HsConfiguration.getInstance().getParamConfig().getConfig("trade_more_seat")))
            packet = new TablePacket(103, 300);
        else
            packet = new TablePacket(103, 403);

        // Subsystem 112 replaces the default for credit accounts. stock_code is added when
        // non-null, while stock_account and exchange_type need a non-blank value.
        if (isXinyong)
            packet.setSubSystemNo(112);
        if (null != stockCode)
            packet.setInfoByParam("stock_code", stockCode);
        if (!Tools.isTrimEmpty(stockAccount))
            packet.setInfoByParam("stock_account", stockAccount);
        if (!Tools.isTrimEmpty(exchangeType))
            packet.setInfoByParam("exchange_type", exchangeType);
        // Fixed filters entrust_prop "N" and entrust_bs "1" go with every request. The send is not
        // paged and returns the message id.
        packet.setInfoByParam("entrust_prop", "N");
        packet.setInfoByParam("entrust_bs", "1");
        return sendJYrequest(packet, handler);
    }


    public static void etfEnturstQueryWithdraw(Handler nHandler, String etfCodeType) {
        // etfcode_type is added only when non-null, action_in is fixed to "1", and the query is
        // paged.
        ShEtfEntrustQuery packet = new ShEtfEntrustQuery();
        if (null != etfCodeType)
            packet.setEtfcodeType(etfCodeType);
        packet.setActionIn("1");
        sendJYrequest(packet, nHandler, true);
    }

    public static void etfETFGHRGQuery(Handler nHandler, String etfCodeType) {
        // Paged query. A null etfCodeType leaves the type filter off.
        EtfSharePurchaseQuery packet = new EtfSharePurchaseQuery();
        if (null != etfCodeType)
            packet.setEtfcodeType(etfCodeType);
        sendJYrequest(packet, nHandler, true);
    }

    public static void etfETFXJRGQuery(Handler nHandler, String etfCodeType) {
        // Cash-purchase counterpart of etfETFGHRGQuery, with the same null handling and paging.
        EtfCashPurchaseQuery packet = new EtfCashPurchaseQuery();
        if (null != etfCodeType)
            packet.setEtfcodeType(etfCodeType);
        sendJYrequest(packet, nHandler, true);
    }

    public static void etfInternalCancellation(Handler nHandler, String exchangeType, String entrustNo, TradeQuery query) {
        // Cancels an ETF entrust. etfcode_type and stock_code are copied from the selected row in
        // query, so query must be non-null and should be the record being cancelled.
        ShEtfInternalCancellationPacket etfPacket = new ShEtfInternalCancellationPacket();
        etfPacket.setExchangeType(exchangeType);
        etfPacket.setEntrustNo(entrustNo);
        etfPacket.setEtfcodeType(query.getInfoByParam("etfcode_type"));
        etfPacket.setStockCode(query.getInfoByParam("stock_code"));
        sendJYrequest(etfPacket, nHandler);

    }

    /**
     * Builds the cancel from a selected row. The amount becomes decimal text, so 1000 sends
     * "1000". Account, code, ETF type, component code and entrust date are copied from query.
     * Unlike etfCashPurchaseCancelPacket, this variant also sends component_code.
     */
    public static void etfCashPurchaseCancel(Handler nHandler, long amount, String exchange_type, String entrust_no, TradeQuery query) {
        EtfCashPurchaseCancelQuery etfCashPurchaseCancelQuery = new EtfCashPurchaseCancelQuery();
        etfCashPurchaseCancelQuery.setExchangeType(exchange_type);
        etfCashPurchaseCancelQuery.setEntrustAmount(String.valueOf(amount));
        etfCashPurchaseCancelQuery.setStockAccount(query.getInfoByParam("stock_account"));
        etfCashPurchaseCancelQuery.setStockCode(query.getInfoByParam("stock_code"));
        etfCashPurchaseCancelQuery.setEtfcodeType(query.getInfoByParam("etfcode_type"));
        etfCashPurchaseCancelQuery.setComponentCode(query.getInfoByParam("component_code"));
        etfCashPurchaseCancelQuery.setEntrustDate(query.getInfoByParam("entrust_date"));
        etfCashPurchaseCancelQuery.setEntrustNo(entrust_no);
        sendJYrequest(etfCashPurchaseCancelQuery, nHandler);
    }

    /**
     * Same as etfCashPurchaseCancel but on EtfCashPurchaseCancelPacket and without component_code.
     */
    public static void etfCashPurchaseCancelPacket(Handler nHandler, long amount, String exchange_type, String entrust_no, TradeQuery query) {
        EtfCashPurchaseCancelPacket etfCashPurchaseCancelPacket = new EtfCashPurchaseCancelPacket();
        etfCashPurchaseCancelPacket.setExchangeType(exchange_type);
        etfCashPurchaseCancelPacket.setEntrustAmount(String.valueOf(amount));
        etfCashPurchaseCancelPacket.setStockAccount(query.getInfoByParam("stock_account"));
        etfCashPurchaseCancelPacket.setStockCode(query.getInfoByParam("stock_code"));
        etfCashPurchaseCancelPacket.setEtfcodeType(query.getInfoByParam("etfcode_type"));
        etfCashPurchaseCancelPacket.setEntrustDate(query.getInfoByParam("entrust_date"));
        etfCashPurchaseCancelPacket.setEntrustNo(entrust_no);
        sendJYrequest(etfCashPurchaseCancelPacket, nHandler);
    }

    public static void queryETFCurEntrust(Handler nHandler) {
        // Function 7723 with no filters, paged.
        TradeQuery queryBusiness = new TradeQuery(103, 7723);
        sendJYrequest(queryBusiness, nHandler, true);
    }

    /**
     * ETC 签署合同
     *
     * @param prodCode
     * @param fund_company
     * @param nHandler
     */
    public static void signEtcContract(String prodCode, String fund_company, Handler nHandler) {
        // The risk notice flag is fixed to "1". The contract packet is sent unpaged.
        TablePacket baseBusiness = new TablePacket(103, 7437);
        baseBusiness.setInfoByParam("fund_code", prodCode);
        baseBusiness.setInfoByParam("fund_company", fund_company);
        baseBusiness.setInfoByParam("sign_risk_notice", "1");
        sendJYrequest(baseBusiness, nHandler, false);
    }

    /**
     * ETC 签署合同
     *
     * @param prodCode
     * @param fund_company
     * @param nHandler
     */
    public static void signEtcContract(String prodCode, String fund_company, String ofcash_status, Handler nHandler) {
        // Adds ofcash_status to the first overload's fields, with sign_risk_notice still fixed to
        // "1".
        TablePacket baseBusiness = new TablePacket(103, 7437);
        baseBusiness.setInfoByParam("fund_code", prodCode);
        baseBusiness.setInfoByParam("fund_company", fund_company);
        baseBusiness.setInfoByParam("ofcash_status", ofcash_status);
        baseBusiness.setInfoByParam("sign_risk_notice", "1");
        sendJYrequest(baseBusiness, nHandler, false);
    }

    /**
     * ETC 签署合同
     *
     * @param prodCode
     * @param fund_company
     * @param nHandler
     */
    public static void signEtcContract(String prodCode, String fund_company, String charg_type, String sign_risk_notice, String end_date, Handler nHandler) {
        // Unlike the other overloads, the caller supplies sign_risk_notice, plus charg_type and
        // end_date.
        TablePacket baseBusiness = new TablePacket(103, 7437);
        baseBusiness.setInfoByParam("fund_code", prodCode);
        baseBusiness.setInfoByParam("fund_company", fund_company);
        baseBusiness.setInfoByParam("charg_type", charg_type);
        baseBusiness.setInfoByParam("sign_risk_notice", sign_risk_notice);
        baseBusiness.setInfoByParam("end_date", end_date);
        sendJYrequest(baseBusiness, nHandler, false);
    }

    /**
     * ETC 补签合同
     *
     * @param prodCode
     * @param fund_company
     * @param nHandler
     */
    public static void signEtcContractRetroactive(String prodCode, String fund_company, String charg_type, String sign_risk_notice, Handler nHandler) {
        // Function 7438 rather than 7437, with the caller's charge type and risk notice flag; sent
        // unpaged.
        TablePacket baseBusiness = new TablePacket(103, 7438);
        baseBusiness.setInfoByParam("fund_code", prodCode);
        baseBusiness.setInfoByParam("fund_company", fund_company);
        baseBusiness.setInfoByParam("charg_type", charg_type);
        baseBusiness.setInfoByParam("sign_risk_notice", sign_risk_notice);
        sendJYrequest(baseBusiness, nHandler, false);
    }

    /**
     * APP 查询已签署合同的基金
     */
    public static void queryEtcContractFund(String fund_code, String fund_company, Handler nHandler) {
        // Filters function 7439 by fund_code and fund_company, sent unpaged.
        TablePacket baseBusiness = new TablePacket(103, 7439);
        baseBusiness.setInfoByParam("fund_code", fund_code);
        baseBusiness.setInfoByParam("fund_company", fund_company);
        sendJYrequest(baseBusiness, nHandler);
    }

    public static void queryEtcContractFundZszq(String fund_code, String fund_company, Handler nHandler) {
        // Queries function 7439 by product fields instead of fund fields: prod_code carries
        // fund_code and prod_type is fixed to "5".
        TablePacket baseBusiness = new TablePacket(103, 7439);
        baseBusiness.setInfoByParam("prod_code", fund_code);
        baseBusiness.setInfoByParam("prod_type", "5");
        sendJYrequest(baseBusiness, nHandler);
    }

    public static void queryEtcContractFundXSD(String fund_code, String fund_company, Handler nHandler) {
        // Like queryEtcContractFundZszq, but fund_company is also sent as prodta_no.
        TablePacket baseBusiness = new TablePacket(103, 7439);
        baseBusiness.setInfoByParam("prod_code", fund_code);
        baseBusiness.setInfoByParam("prodta_no", fund_company);
        baseBusiness.setInfoByParam("prod_type", "5");
        sendJYrequest(baseBusiness, nHandler);
    }

    public static void requestSTAMark(String status, Handler nHandler) {
        // Uses the single-argument TradePacket constructor with function 241. The caller's status
        // is sent as risk_remind_info.
        TradePacket packet = new TradePacket(241);
        packet.setInfoByParam("risk_remind_info", status);
        sendJYrequest(packet, nHandler);
    }

    public static void requestSTAMarkWithStockCodeAndType(String status, String exchangeType, String stockCode, Handler nHandler) {
        // Same request as requestSTAMark, scoped to one stock by adding exchange_type and
        // stock_code.
        TradePacket packet = new TradePacket(241);
        packet.setInfoByParam("risk_remind_info", status);
        packet.setInfoByParam("exchange_type", exchangeType);
        packet.setInfoByParam("stock_code", stockCode);

        sendJYrequest(packet, nHandler);
    }

    /**
     * 基金分额查询
     *
     * @param fundCode
     * @param nHandler
     */
    public static void queryFundLot(String fundCode, Handler nHandler) {
        // Filters function 7411 by fund_code; paged.
        TradeQuery packet = new TradeQuery(103, 7411);
        packet.setInfoByParam("fund_code", fundCode);
        sendJYrequest(packet, nHandler, true);
    }

    public static void queryPanHouTodayApply(Handler nHandler, boolean bPageList) {
        // query_direction "1" and request_num "1000" are set up front, so the paged default in
        // sendJYrequest never changes request_num here.
        TradeQuery businessPacket = new TradeQuery(103, 7630);
        businessPacket.setInfoByParam("query_direction", "1");
        businessPacket.setInfoByParam("request_num", "1000");
        // bPageList only flips action_in and cancel_flag together, both "1" or both "0". The
        // request itself is always sent paged.
        if (bPageList) {
            businessPacket.setInfoByParam("action_in", "1");
            businessPacket.setInfoByParam("cancel_flag", "1");
        } else {
            businessPacket.setInfoByParam("action_in", "0");
            businessPacket.setInfoByParam("cancel_flag", "0");
        }
        sendJYrequest(businessPacket, nHandler, true);
    }

    /**
     * 基金认购
     *
     * @param fundCode
     * @param fundCompany
     * @param balance
     * @param chargeType
     * @param riskFlag
     * @param dividendFlag
     * @param fund_risklevel
     * @param client_risklevel
     * @param nHandler
     */
    public static void rengouFund(String fundCode, String fundCompany, String balance, String chargeType, String riskFlag,
                                  String dividendFlag, String fund_risklevel, String client_risklevel, Handler nHandler) {
        // dividendFlag is written only when non-null, and the remaining order fields are copied
        // straight from the arguments.
        FundPurchasePacket baseBusiness = new FundPurchasePacket();
        if (null != dividendFlag)
            baseBusiness.setDividendFlag(dividendFlag);
        baseBusiness.setFundCode(fundCode);
        baseBusiness.setFundCompany(fundCompany);
        baseBusiness.setBalance(balance);
        baseBusiness.setChargeType(chargeType);
        // Risk levels follow a priority. Under isZXZQ the client level comes from the current
        // session's corporate risk level, and the client_risklevel argument is ignored. Otherwise,
        // when requirement "1-21-5-13" is enabled, both argument levels are sent. If neither
        // holds, no risk levels are sent.
        if (Tools.isZXZQ()) {
            if (null != HsConfiguration.getInstance().getTradeConfig().getCurrentSession()) {
                baseBusiness.setInfoByParam("client_risklevel", HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
                        .getCorpRiskLevel());
            }
            // 基金风险等级
            baseBusiness.setInfoByParam("fund_risklevel", fund_risklevel);
        } else if (HsConfiguration.getInstance().getRequirmentConfig().hasThisRequirment("1-21-5-13")) {
            // 客户风险等级
            baseBusiness.setInfoByParam("client_risklevel", client_risklevel);
            // 基金风险等级
            baseBusiness.setInfoByParam("fund_risklevel", fund_risklevel);
        }
        baseBusiness.setRiskFlag(riskFlag);
        // Sent unpaged after setFixedParams.
        sendJYrequest(baseBusiness, nHandler);
    }

    public static void shengouFund(String fundCode, String fundCompany, String balance, String chargeType, String riskFlag,
                                   String dividendFlag, String fund_risklevel, String client_risklevel, Handler nHandler) {
        // Subscription counterpart of rengouFund, with the same dividend and risk-level rules.
        // Here riskFlag is set before the risk-level block.
        FundSubscribePacket baseBusiness = new FundSubscribePacket();
        if (null != dividendFlag)
            baseBusiness.setDividendFlag(dividendFlag);
        baseBusiness.setFundCode(fundCode);
        baseBusiness.setFundCompany(fundCompany);
        baseBusiness.setBalance(balance);
        baseBusiness.setChargeType(chargeType);
        baseBusiness.setRiskFlag(riskFlag);
        if (Tools.isZXZQ()) {
            if (null != HsConfiguration.getInstance().getTradeConfig().getCurrentSession()) {
                baseBusiness.setInfoByParam("client_risklevel", HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
                        .getCorpRiskLevel());
            }
            // 基金风险等级
            baseBusiness.setInfoByParam("fund_risklevel", fund_risklevel);
        } else if (HsConfiguration.getInstance().getRequirmentConfig().hasThisRequirment("1-21-5-13")) {
            // 客户风险等级
            baseBusiness.setInfoByParam("client_risklevel", client_risklevel);
            // 基金风险等级
            baseBusiness.setInfoByParam("fund_risklevel", fund_risklevel);
        }

        sendJYrequest(baseBusiness, nHandler);
    }

    public static void redeemFund(Map<String, String> params, Handler nHandler) {
        // Every field comes from the map by its key. A missing key passes null to the setter.
        FundRedemptionPacket baseBusiness = new FundRedemptionPacket();
        baseBusiness.setFundCode(params.get("fund_code"));
        baseBusiness.setFundCompany(params.get("fund_company"));
        baseBusiness.setAmount(params.get("amount"));
        baseBusiness.setChargeType(params.get("charge_type"));
        baseBusiness.setExceedflag(params.get("exceedflag"));
        sendJYrequest(baseBusiness, nHandler);
    }

    /**
     * 基金撤单
     *
     * @param entrustNo 返回的委托单号
     */
    public static void withdrawFund(String fundCompany, String entrustNo, String allotNo,
                                    String fundCode, String amount, Handler nHandler) {
        // Cancels a fund entrust. The allotment number is sent under the raw key "allotno".
        FundCancelEntrustPacket baseBusiness = new FundCancelEntrustPacket();
        baseBusiness.setEntrustNo(entrustNo);
        baseBusiness.setInfoByParam("fund_company", fundCompany);
        baseBusiness.setInfoByParam("fund_code", fundCode);
        baseBusiness.setInfoByParam("amount", amount);
        baseBusiness.setInfoByParam("allotno", allotNo);
        sendJYrequest(baseBusiness, nHandler);
    }

    /**
     * 基金撤单
     */
    public static void withdrawFund(String fundCompany, String entrustNo, String allotNo, String allotData,
                                    String fundCode, String amount, Handler nHandler) {
        // Same as the previous overload, plus allotdate from allotData.
        FundCancelEntrustPacket baseBusiness = new FundCancelEntrustPacket();
        baseBusiness.setEntrustNo(entrustNo);
        baseBusiness.setInfoByParam("allotno", allotNo);
        baseBusiness.setInfoByParam("allotdate", allotData);
        baseBusiness.setInfoByParam("fund_company", fundCompany);
        baseBusiness.setInfoByParam("fund_code", fundCode);
        baseBusiness.setInfoByParam("amount", amount);
        sendJYrequest(baseBusiness, nHandler);
    }

    public static void withdrawFund(String fundCompany, String entrustNo,
                                    String fundCode, String amount, Handler nHandler) {
        // Shortest fund cancel; no allotment number or date is sent.
        FundCancelEntrustPacket baseBusiness = new FundCancelEntrustPacket();
        baseBusiness.setEntrustNo(entrustNo);
        baseBusiness.setInfoByParam("fund_company", fundCompany);
        baseBusiness.setInfoByParam("fund_code", fundCode);
        baseBusiness.setInfoByParam("amount", amount);
        sendJYrequest(baseBusiness, nHandler);
    }

    public static void fundPanhouWithdrawFund(String fundCompany, String allotNo,
                                    String fundCode, String amount, Handler nHandler) {
        // Reuses FundCancelEntrustPacket but forces function id 7607. The allotment number goes
        // out as the entrust number.
        FundCancelEntrustPacket baseBusiness = new FundCancelEntrustPacket();
        baseBusiness.setFunctionId(7607);
        baseBusiness.setEntrustNo(allotNo);
        baseBusiness.setInfoByParam("fund_company", fundCompany);
        baseBusiness.setInfoByParam("fund_code", fundCode);
        baseBusiness.setInfoByParam("amount", amount);
        sendJYrequest(baseBusiness, nHandler);
    }


    public static void withdrawFund(String entrustNo, String stockCode,
                                    String exchangeType, Handler nHandler) {
        // FundWithdrawPacket with its function id forced to 7607, so it reaches the same function
        // as fundPanhouWithdrawFund.
        FundWithdrawPacket baseBusiness = new FundWithdrawPacket();
        baseBusiness.setFunctionId(7607);
        baseBusiness.setEntrustNo(entrustNo);
        baseBusiness.setExchangeType(exchangeType);
        baseBusiness.setStockCode(stockCode);
        sendJYrequest(baseBusiness, nHandler);
    }

    /**
     * 基金分红设置
     */
    public static void dividFund(FundDividendSetPacket packet, Handler nHandler) {
        // Pass-through for a caller-built dividend setting; not paged.
        sendJYrequest(packet, nHandler);
    }

    /**
     * 查询基金用户
     */
    public static void queryFundUser(Handler nHandler) {
        // Function 7414 with no filters, paged.
        TradeQuery query = new TradeQuery(103, 7414);
        sendJYrequest(query, nHandler, true);
    }

    /**
     * 对账单查询
     */
    public static void queryCheckBill(TradeQuery packet, Handler nHandler) {
        // Pass-through, always paged.
        sendJYrequest(packet, nHandler, true);
    }

    /**
     * 基金产品查询
     */
    public static void queryFundInfo(String fundCode, Handler nHandler) {
        // A null fundCode leaves the filter off, so the query covers every fund. The send is
        // unpaged.
        TradeQuery packet = new TradeQuery(103, 7413);
        if (null != fundCode)
            packet.setInfoByParam("fund_code", fundCode);
        sendJYrequest(packet, nHandler);
    }

    public static void queryFundCompanyInfo(Handler nHandler) {
        // Unpaged company list; the next overload lets the caller page it.
        FundCompanyQuery packet = new FundCompanyQuery();
        sendJYrequest(packet, nHandler);
    }

    public static void queryFundCompanyInfo(boolean bpage,Handler nHandler) {
        FundCompanyQuery packet = new FundCompanyQuery();
        sendJYrequest(packet, nHandler,bpage);
    }

    /**
     * 基金用户开放账户
     */
    public static void openFundUser(FundOpenAccountPakcet packet, Handler nHandler) {
        sendJYrequest(packet, nHandler);
    }

    /**
     * 现金产品登记
     *
     * @param nHandler
     */
    public static void queryCashProductRegPacket(String fund_code, String fund_company,
                                                 String balance, Handler nHandler) {
        // Cash-product registration. stock_account and trans_account are sent as empty strings
        // rather than left unset.
        CashProductRegPacket baseBusiness = new CashProductRegPacket();
        baseBusiness.setFundCode(fund_code);
        baseBusiness.setOfcashBalance(balance);
        baseBusiness.setFundCompany(fund_company);
        baseBusiness.setStockAccount("");
        baseBusiness.setTransAccount("");
        sendJYrequest(baseBusiness, nHandler);
    }

    /**
     * 风险题目查询
     */
    public static void queryFengXianTiMu(String qsFlag, Handler nHandler) {
        // Organ flag fixed to "0", with qsFlag passed as the client type.
        FundRiskQuery packet = new FundRiskQuery();
        packet.setOrganFlag("0");
        packet.setClientType(qsFlag);
        sendJYrequest(packet, nHandler);
    }

    /**
     * 风险答案设置
     */
    public static void setFengxian(String value, Handler nHandler) {
        // The collected answers go in one string through setCommBatchEntrustInfo, and the organ
        // flag is fixed to "0".
        FundSetRiskPacket packet = new FundSetRiskPacket();
        packet.setOrganFlag("0");
        packet.setCommBatchEntrustInfo(value);

        sendJYrequest(packet, nHandler);
    }


    public static void queryTodayApply(Handler nHandler, boolean bPageList) {
        // Same shape as queryPanHouTodayApply on function 7410: request_num is preset and
        // bPageList only switches action_in and cancel_flag. The send is always paged.
        TradeQuery packet = new TradeQuery(103, 7410);
        packet.setInfoByParam("query_direction", "1");
        packet.setInfoByParam("request_num", "1000");
        if (bPageList) {
            packet.setInfoByParam("action_in", "1");
            packet.setInfoByParam("cancel_flag", "1");
        } else {
            packet.setInfoByParam("action_in", "0");
            packet.setInfoByParam("cancel_flag", "0");
        }
        sendJYrequest(packet, nHandler, true);
    }


    public static void queryXJCPCode(Handler nHandler) {
        // Quote query filtered by ofund_type "m" only.
        FundQuoteQuery packet = new FundQuoteQuery();
        packet.setInfoByParam("ofund_type", "m");
        sendJYrequest(packet, nHandler);
    }

    public static void queryXJCPCode(Handler nHandler, String fund_code) {
        // Adds a fund_code filter to the "m" type filter.
        FundQuoteQuery packet = new FundQuoteQuery();
        packet.setInfoByParam("ofund_type", "m");
        packet.setFundCode(fund_code);
        sendJYrequest(packet, nHandler);
    }

    /**
     * Pass-through for a caller-prepared quote query, returning its message id.
     */
    public static int queryXJCPCode(FundQuoteQuery packet, Handler nHandler) {

        return sendJYrequest(packet, nHandler);
    }

    /**
     * Same pass-through for any TradePacket, without returning the id.
     */
    public static void queryXJCPCode(TradePacket packet, Handler nHandler) {

        sendJYrequest(packet, nHandler);
    }


    /**
     * Pass-through for an entrust commit packet, returning its message id.
     */
    public static int fundDoTrade(SZLOFEntrustCommitPacket packet, Handler nHandler) {
        return sendJYrequest(packet, nHandler);
    }

    /**
     * 期权证券划转可划转数量
     */
    public static void queryOptionCoveredAmount(String fundAccountComm, String fundAccountOpt,
                                                String stockCode, String entrustBs, String exchangeType, String optionAccount,
                                                String seatNo, Handler nHandler) {
        // Copies every argument into the transfer-amount query without null checks, then sends it
        // unpaged.
        OptionTranferAmountPacket packet = new OptionTranferAmountPacket();
        packet.setFundAccountComm(fundAccountComm);
        packet.setFundAccountOpt(fundAccountOpt);
        packet.setStockCode(stockCode);
        packet.setEntrustBs(entrustBs);
        packet.setExchangeType(exchangeType);
        packet.setOptionAccount(optionAccount);
        packet.setSeatNo(seatNo);
        sendJYrequest(packet, nHandler);
    }

    /**
     * 期权证券划转划转委托
     */
    public static void submitOptionCovered(String fundAccountComm, String fundAccountOpt,
                                           String optionAccount, String stockCode, String exchangeType, String entrustBs,
                                           String entrustAmount, Handler nHandler) {
        // Submits the covered transfer with the same account fields as the amount query, plus the
        // amount.
        OptionTranferPacket packet = new OptionTranferPacket();
        packet.setFundAccountComm(fundAccountComm);
        packet.setFundAccountOpt(fundAccountOpt);
        packet.setOptionAccount(optionAccount);
        packet.setStockCode(stockCode);
        packet.setExchangeType(exchangeType);
        packet.setEntrustBs(entrustBs);
        packet.setEntrustAmount(entrustAmount);
        sendJYrequest(packet, nHandler);
    }

    /**
     * 期权信息查询
     */
    public static void queryOptionCodeInfo(String stockCode, String optionCode, Handler nHandler) {
        // request_num is set to "1000" on the packet itself because this send is unpaged and would
        // not get the default.
        OptionCodeInfoQuery packet = new OptionCodeInfoQuery();
        packet.setStockCode(stockCode);
        packet.setOptionCode(optionCode);
        packet.setRequestNum("1000");
        sendJYrequest(packet, nHandler);
    }

    /**
     * 期权资产查询
     */
    public static void queryOptionAssets(String moneyType, Handler nHandler) {
        // Only the money type is set; account fields come from setFixedParams.
        OptionAssetsQuery packet = new OptionAssetsQuery();
        packet.setMoneyType(moneyType);
        sendJYrequest(packet, nHandler);
    }

    /**
     * 可委托数量查询
     */
    public static void queryOptionEntrustAmount(String optionCode, String entrustPrice,
                                                String entrustProp, String entrustOc, String coveredFlag, String entrustBs,
                                                String exchangeType, String optionAccount, String myPrice, Handler nHandler) {
        // Builds the entrustable-amount query from the order fields.
        OptionEntrustAmountPacket packet = new OptionEntrustAmountPacket();
        packet.setExchangeType(exchangeType);
        packet.setOptionAccount(optionAccount);
        packet.setOptionCode(optionCode);
        packet.setEntrustPrice(entrustPrice);
        packet.setEntrustProp(entrustProp);
        packet.setEntrustOc(entrustOc);
        packet.setCoveredFlag(coveredFlag);
        packet.setEntrustBs(entrustBs);
        sendJYrequest(packet, nHandler);
    }

    /**
     * 委托下单
     */
    public static void submitOptionEntrust(String exchange_type, String optionAccount,
                                           String optionCode, String entrustAmount, String entrustPrice, String entrustBs,
                                           String entrustOc, String coveredFlag, String entrustProp, String optionEntrustChance, Handler nHandler) {
        // Copies the order fields into OptionEntrustPacket and sends it unpaged.
        OptionEntrustPacket packet = new OptionEntrustPacket();
        packet.setExchangeType(exchange_type);
        packet.setOptionAccount(optionAccount);
        packet.setOptionCode(optionCode);
        packet.setEntrustAmount(entrustAmount);
        packet.setEntrustPrice(entrustPrice);
        packet.setEntrustBs(entrustBs);
        packet.setEntrustOc(entrustOc);
        packet.setCoveredFlag(coveredFlag);
        packet.setEntrustProp(entrustProp);
        sendJYrequest(packet, nHandler);
    }

    /**
     * 期权持仓查询
     */
    public static void queryOptionHold(Handler nHandler) {
        // No filters; identity comes from setFixedParams.
        OptionHoldQuery packet = new OptionHoldQuery();
        sendJYrequest(packet, nHandler);
    }

    /**
     * 期权委托撤销
     */
    public static void submitOptionWithdraw(String entrustNo, Handler nHandler, String extranceType, String optionAccount, String seatNo, String reportSeat) {
        // seat_no and option_account are always written, even when null. report_seat is added only
        // when non-empty.
        OptionWithdrawPacket packet = new OptionWithdrawPacket();
        packet.setEntrustNo(entrustNo);
        packet.setExchangeType(extranceType);
        packet.setInfoByParam("seat_no", seatNo);
        if (!TextUtils.isEmpty(reportSeat))
            packet.setInfoByParam("report_seat", reportSeat);

        packet.setInfoByParam("option_account", optionAccount);
        sendJYrequest(packet, nHandler);
    }


    /**
     * 场外基金列表查询
     *
     * @param prod_code
     * @param nHandler
     */
    public static void queryOtcinfo(String prod_code, Handler nHandler) {
        // Subsystem 5003, function 10400. prod_code is added only when non-null.
        TradePacket packet = new TradePacket(5003, 10400);

        if (null != prod_code)
            packet.setInfoByParam("prod_code", prod_code);

        sendJYrequest(packet, nHandler);
    }

    /**
     * 场外基金基金份额查询
     *
     * @param prod_code
     * @param nHandler
     */
    public static void queryOtcLot(String prod_code, Handler nHandler) {
        // Subsystem 5003, function 10451, filtered by prod_code; sent unpaged.
        TradeQuery query = new TradeQuery(5003, 10451);
        query.setInfoByParam("prod_code", prod_code);
        sendJYrequest(query, nHandler, false);
    }

    public static void queryOTCEtcContract(String prod_type, String prod_code, String prodta_no, Handler nHandler) {
        // An empty prod_type falls back to "5". For example, null or "" sends "5", while "3" is
        // kept.
        OTCEtcContractQuery packet = new OTCEtcContractQuery();
        if (Tools.isEmpty(prod_type))
            packet.setProdType("5");
        else
            packet.setProdType(prod_type);
        packet.setProdCode(prod_code);
        packet.setProdtaNo(prodta_no);
        sendJYrequest(packet, nHandler);
    }

    public static void signOTCEtcContract(String prod_code, String prodta_no, String sub_risk_flag, Handler nHandler) {
        // prod_code is sent twice, once through setProdCode and once as fund_code.
        OTCEtcContractSign packet = new OTCEtcContractSign();
        packet.setProdtaNo(prodta_no);
        packet.setProdCode(prod_code);
        packet.setInfoByParam("fund_code", prod_code);
        packet.setSubRiskFlag(sub_risk_flag);
        sendJYrequest(packet, nHandler, false);
    }

    /**
     * 场外资产查询
     */
    public static TablePacket queryFinanceSecuCode(String prod_code, Handler nHandler, boolean bPageList) {
        // The trade_otc_aisle setting chooses the packet family: exactly "ifs" selects
        // IFSOtcSecuCodeInfoQuery, and any other value selects FinanceSecuCodeQuery. equals is
        // called on the setting, so it must be present. The sent packet is returned so the caller
        // can inspect or reuse it.
        TradePacket packet = null;
        if (HsConfiguration.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            packet = new IFSOtcSecuCodeInfoQuery();

            if (null != prod_code)
                ((IFSOtcSecuCodeInfoQuery) packet).setProdCode(prod_code);

            sendJYrequest(packet, nHandler, bPageList);
        } else {
            packet = new FinanceSecuCodeQuery();

            if (null != prod_code)
                ((FinanceSecuCodeQuery) packet).setProdCode(prod_code);

            sendJYrequest(packet, nHandler, bPageList);
        }

        return packet;
    }

    /**
     * 场外子基金列表查询
     *
     * @param prod_code
     * @param nHandler
     */
    public static TablePacket queryFinanceSecuSubCode(String prod_code, Handler nHandler, boolean bPageList) {
        // Always uses the non-IFS sub-code query and returns the sent packet.
        FinanceSecuSubCodeQuery packet = new FinanceSecuSubCodeQuery();

        if (null != prod_code)
            packet.setProdCode(prod_code);

        sendJYrequest(packet, nHandler, bPageList);

        return packet;
    }

    /**
     * 场外开户
     *
     * @param prodta_no
     * @param nHandler
     */
    public static void submitFinanceSecuAccountOpen(String prodta_no, String prodholder_kind, Handler nHandler) {
        // Opening request carrying the TA number and holder kind; unpaged.
        FinanceSecuAccountOpen packet = new FinanceSecuAccountOpen();

        packet.setProdtaNo(prodta_no);
        packet.setProdholderKind(prodholder_kind);

        sendJYrequest(packet, nHandler);
    }

    /**
     * 场外认购
     *
     * @param prod_code
     * @param prodta_no
     * @param entrust_balance
     * @param risk_sub_id
     * @param nHandler
     */
    public static void submitFinanceSecuSubscription(String prod_code, String prodta_no, String entrust_balance, String risk_sub_id, Handler nHandler, String secumCode) {
        // The IFS route sends only TA number, product code and balance, so risk_sub_id and
        // secumCode are not used there. The other route always sends risk_sub_id, and it adds the
        // secum account only when isSCZQ is true.
        if (HsConfiguration.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuRengou packet = new IFSOtcSecuRengou();

            packet.setProdtaNo(prodta_no);
            packet.setProdCode(prod_code);
            packet.setEntrustBalance(entrust_balance);

            sendJYrequest(packet, nHandler);
        } else {
            FinanceSecuSubscription packet = new FinanceSecuSubscription();

            packet.setProdtaNo(prodta_no);
            packet.setProdCode(prod_code);
            packet.setEntrustBalance(entrust_balance);
            packet.setInfoByParam("risk_sub_id", risk_sub_id);

            if (Tools.isSCZQ()) {
                packet.setSecumAccount(secumCode);
            }
            sendJYrequest(packet, nHandler);
        }

    }

    /**
     * 场外子基金认购
     *
     * @param prod_code
     * @param prodta_no
     * @param entrust_balance
     * @param hope_date
     * @param nHandler
     */
    public static void submitFinanceSecuSubSubscription(String prod_code, String prodta_no, String entrust_balance, String hope_date, Handler nHandler) {
        // Sub-fund subscription with a hoped-for date; no IFS variant exists here.
        FinanceSecuSubSubscription packet = new FinanceSecuSubSubscription();

        packet.setProdtaNo(prodta_no);
        packet.setProdCode(prod_code);
        packet.setHopeDate(hope_date);
        packet.setEntrustBalance(entrust_balance);

        sendJYrequest(packet, nHandler);
    }

    /**
     * 场外申购
     *
     * @param prod_code
     * @param prodta_no
     * @param entrust_balance
     * @param nHandler
     */
    public static void submitFinanceSecuPurchase(String prod_code, String prodta_no, String entrust_balance, String secumCode, Handler nHandler) {
        // Same aisle split as submitFinanceSecuSubscription. secumCode is applied only on the
        // non-IFS route under isSCZQ.
        if (HsConfiguration.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuShengou packet = new IFSOtcSecuShengou();
            packet.setProdtaNo(prodta_no);
            packet.setProdCode(prod_code);
            packet.setEntrustBalance(entrust_balance);
            sendJYrequest(packet, nHandler);
        } else {
            FinanceSecuPurchase packet = new FinanceSecuPurchase();

            packet.setProdtaNo(prodta_no);
            packet.setProdCode(prod_code);
            packet.setEntrustBalance(entrust_balance);

            if (Tools.isSCZQ()) {
                packet.setSecumAccount(secumCode);
            }
            sendJYrequest(packet, nHandler);
        }
    }

    /**
     * 场外子基金申购
     *
     * @param prod_code
     * @param prodta_no
     * @param entrust_balance
     * @param hope_date
     * @param nHandler
     */
    public static void submitFinanceSecuSubPurchase(String prod_code, String prodta_no, String entrust_balance, String hope_date, Handler nHandler) {
        // Sub-fund purchase with a hope date; always the non-IFS packet.
        FinanceSecuSubPurchase packet = new FinanceSecuSubPurchase();

        packet.setProdtaNo(prodta_no);
        packet.setProdCode(prod_code);
        packet.setEntrustBalance(entrust_balance);
        packet.setHopeDate(hope_date);

        sendJYrequest(packet, nHandler);
    }

    public static void submitFinanceBankPurchase(String prod_code, String prodta_no, String entrust_balance, Handler nHandler) {
        // Bank product purchase with TA number, code and balance; unpaged.
        FinanceBankPurchase packet = new FinanceBankPurchase();

        packet.setProdtaNo(prodta_no);
        packet.setProdCode(prod_code);
        packet.setEntrustBalance(entrust_balance);

        sendJYrequest(packet, nHandler);
    }

    /**
     * 基金份额查询
     *
     * @param prod_code
     * @param nHandler
     */
    public static void queryFinanceSecuLot(String prod_code, Handler nHandler) {
        // Aisle-dependent share query. Neither branch is paged.
        if (HsConfiguration.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuFeneQuery packet = new IFSOtcSecuFeneQuery();
            packet.setProdCode(prod_code);

            sendJYrequest(packet, nHandler);
        } else {
            FinanceSecuLotQuery packet = new FinanceSecuLotQuery();
            packet.setProdCode(prod_code);

            sendJYrequest(packet, nHandler);
        }
    }

    /**
     * 基金份额查询
     *
     * @param prod_code
     * @param nHandler
     */
    public static void queryFinanceSecuLot(String prod_code, Handler nHandler, boolean bPageList) {
        // Always uses FinanceSecuLotQuery regardless of trade_otc_aisle, with caller-chosen
        // paging.
        FinanceSecuLotQuery packet = new FinanceSecuLotQuery();
        packet.setProdCode(prod_code);

        sendJYrequest(packet, nHandler, bPageList);
    }

    /**
     * 场外赎回
     *
     * @param prod_code
     * @param prodta_no
     * @param amount
     * @param risk_sub_id
     * @param nHandler
     */
    public static void submitFinanceSecuRedeem(String prod_code, String prodta_no, String amount, String risk_sub_id, Handler nHandler) {
        // The IFS route ignores risk_sub_id. The other route sends it only when non-empty.
        if (HsConfiguration.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuShuhui packet = new IFSOtcSecuShuhui();

            packet.setProdtaNo(prodta_no);
            packet.setProdCode(prod_code);
            packet.setAmount(amount);

            sendJYrequest(packet, nHandler);
        } else {
            FinanceSecuRedeem packet = new FinanceSecuRedeem();

            packet.setProdtaNo(prodta_no);
            packet.setProdCode(prod_code);
            packet.setAmount(amount);
            if (!TextUtils.isEmpty(risk_sub_id)) {
                packet.setInfoByParam("risk_sub_id", risk_sub_id);
            }
            sendJYrequest(packet, nHandler);
        }
    }

    /**
     * 场外子基金赎回
     *
     * @param prod_code
     * @param prodta_no
     * @param entrust_amount
     * @param hope_date
     * @param nHandler
     */
    public static void submitFinanceSecuSubRedeem(String prod_code, String prodta_no, String entrust_amount, String hope_date, Handler nHandler) {
        // Sub-fund redemption passes an entrust amount and hope date, not a balance.
        FinanceSecuSubRedeem packet = new FinanceSecuSubRedeem();

        packet.setProdtaNo(prodta_no);
        packet.setProdCode(prod_code);
        packet.setEntrustAmount(entrust_amount);
        packet.setHopeDate(hope_date);

        sendJYrequest(packet, nHandler);
    }

    /**
     * 场外委托查询
     *
     * @param nHandler
     */
    public static TablePacket queryFinanceSecuEntrust(Handler nHandler) {
        // Sent unpaged, and the packet is returned to the caller.
        FinanceSecuEntrustQuery packet = new FinanceSecuEntrustQuery();
        sendJYrequest(packet, nHandler);
        return packet;
    }

    /**
     * 场外撤单
     *
     * @param prod_code
     * @param prodta_no
     * @param allot_no
     * @param entrust_date
     * @param nHandler
     */
    public static void submitFinanceSecuWithdraw(String prod_code, String prodta_no, String allot_no, String entrust_date, Handler nHandler) {
        // The IFS route uses a dedicated withdraw packet. The other route builds a generic
        // TradePacket(103, 10414) and adds entrust_date only under isSCZQ.
        if (HsConfiguration.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuWithdraw packet = new IFSOtcSecuWithdraw();

            packet.setProdtaNo(prodta_no);
            packet.setProdCode(prod_code);
            packet.setAllotNo(allot_no);

            sendJYrequest(packet, nHandler);
        } else {
            TradePacket packet = new TradePacket(103, 10414);

            packet.setInfoByParam("prodta_no", prodta_no);
            packet.setInfoByParam("prod_code", prod_code);
            packet.setInfoByParam("allot_no", allot_no);
            if (Tools.isSCZQ()) {
                packet.setInfoByParam("entrust_date", entrust_date);
            }

            sendJYrequest(packet, nHandler);
        }
    }


    /**
     * 场外信托可转让基金产品查询
     *
     * @param prod_code
     * @param nHandler
     */
    public static TablePacket queryTrustCodeInfo(String prod_code, Handler nHandler, boolean bPageList) {
        // Returns the sent packet. prod_code is applied only when non-null.
        TrustCodeInfoQuery packet = new TrustCodeInfoQuery();

        if (null != prod_code)
            packet.setProdCode(prod_code);

        sendJYrequest(packet, nHandler, bPageList);

        return packet;
    }


    /**
     * 场外信托账户登记
     */
    public static void submitTrustAccountSubscribe(String prodta_no, Handler nHandler) {
        // Only the TA number is set.
        TrustAccountSubscribe packet = new TrustAccountSubscribe();

        packet.setProdtaNo(prodta_no);

        sendJYrequest(packet, nHandler);
    }

    /**
     * 场外信托受让价格申报
     */
    public static void queryFinanceSecuBuyable(String entrust_price, String prod_code, String prodta_no, String prod_prop, Handler nHandler) {
        // Aisle-dependent buyable query. Both branches set the same four fields.
        if (HsConfiguration.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuEnableBuy packet = new IFSOtcSecuEnableBuy();

            packet.setProdCode(prod_code);
            packet.setProdtaNo(prodta_no);
            packet.setProdProp(prod_prop);
            packet.setEntrustPrice(entrust_price);

            sendJYrequest(packet, nHandler);
        } else {
            FinanceSecuBuyable packet = new FinanceSecuBuyable();

            packet.setProdCode(prod_code);
            packet.setProdtaNo(prodta_no);
            packet.setProdProp(prod_prop);
            packet.setEntrustPrice(entrust_price);

            sendJYrequest(packet, nHandler);
        }
    }

    /**
     * 场外信托受让价格查询
     */
    public static void queryFinanceSecuSellable(String otc_prod_code, String otc_trans_account, String prod_prop, Handler nHandler) {
        // otc_trans_account is passed into setProdtaNo on both routes.
        if (HsConfiguration.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuEntrustConfirm packet = new IFSOtcSecuEntrustConfirm();

            packet.setProdCode(otc_prod_code);
            packet.setProdtaNo(otc_trans_account);
            packet.setProdProp(prod_prop);

            sendJYrequest(packet, nHandler);
        } else {
            FinanceSecuTradeConfirm packet = new FinanceSecuTradeConfirm();

            packet.setProdCode(otc_prod_code);
            packet.setProdtaNo(otc_trans_account);
            packet.setProdProp(prod_prop);

            sendJYrequest(packet, nHandler);
        }
    }

    /**
     * 场外信托受让价格确认
     */
    public static void submitFinanceSecuPriceConfirm(String oppo_seatno, String inv_promise_no, String entrust_price,
                                                     String entrust_amount, String prod_code, String prodta_no,
                                                     String prod_prop, String relation_name, String relation_tel, String secumAccount,
                                                     Handler nHandler) {
        // Both aisle branches fill the same fields. The counterparty seat and promise number are
        // added only when non-blank, so blank input leaves them unset instead of sending empty
        // values.
        if (HsConfiguration.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuZhuanRangConfirm packet = new IFSOtcSecuZhuanRangConfirm();
            packet.setProdCode(prod_code);

            packet.setProdProp(prod_prop);
            packet.setProdtaNo(prodta_no);
            packet.setRelationName(relation_name);
            packet.setRelationTel(relation_tel);
            packet.setSecumAccount(secumAccount);

            packet.setEntrustAmount(entrust_amount);
            packet.setEntrustPrice(entrust_price);

            if (!Tools.isTrimEmpty(oppo_seatno)) {
                packet.setOppoSeatno(oppo_seatno);
            }

            if (!Tools.isTrimEmpty(inv_promise_no)) {
                packet.setInvPromiseNo(inv_promise_no);
            }
            sendJYrequest(packet, nHandler);
        } else {
            FinanceSecuPriceConfirm packet = new FinanceSecuPriceConfirm();

            packet.setProdCode(prod_code);
            packet.setProdProp(prod_prop);
            packet.setProdtaNo(prodta_no);
            packet.setRelationName(relation_name);
            packet.setRelationTel(relation_tel);
            packet.setSecumAccount(secumAccount);

            packet.setEntrustAmount(entrust_amount);
            packet.setEntrustPrice(entrust_price);

            if (!Tools.isTrimEmpty(oppo_seatno)) {
                packet.setOppoSeatno(oppo_seatno);
            }

            if (!Tools.isTrimEmpty(inv_promise_no)) {
                packet.setInvPromiseNo(inv_promise_no);
            }
            sendJYrequest(packet, nHandler);
        }
    }

    /**
     * 场外信托信托募集认购
     *
     * @param prod_code
     * @param prodta_no
     * @param entrust_balance
     */
    public static void submitTrustReservedPurchase(String prod_code, String prodta_no, String entrust_balance, Handler nHandler) {
        // Trust fundraising subscription with TA number, code and balance.
        TrustReservedPurchase packet = new TrustReservedPurchase();

        packet.setProdtaNo(prodta_no);
        packet.setProdCode(prod_code);
        packet.setEntrustBalance(entrust_balance);

        sendJYrequest(packet, nHandler);

    }

    /**
     * 场外信托份额查询
     */
    public static void querTrustShare(String otc_prod_code, Handler nHandler) {
        // Trust share query for one product code; paged.
        TrustShareQuery packet = new TrustShareQuery();

        packet.setProdCode(otc_prod_code);

        sendJYrequest(packet, nHandler, true);
    }

    /**
     * 场外信托撤单
     */
    public static void submitTrustReservedPurchaseCancel(String prod_code, String prodta_no, String extrust_no, Handler nHandler) {
        // The entrust number argument is sent as the allotment number.
        TrustReservedPurchaseCancel packet = new TrustReservedPurchaseCancel();
        packet.setProdtaNo(prodta_no);
        packet.setProdCode(prod_code);
        packet.setAllotNo(extrust_no);

        sendJYrequest(packet, nHandler);
    }

    /**
     * 银行产品查询
     *
     * @param prod_code
     * @param nHandler
     */
    public static TablePacket queryFinanceBankCode(String prod_code, Handler nHandler, boolean bPageList) {
        // Bank product code query, returned to the caller after sending.
        FinanceBankCodeQuery packet = new FinanceBankCodeQuery();
        if (null != prod_code)
            packet.setProdCode(prod_code);

        sendJYrequest(packet, nHandler, bPageList);

        return packet;
    }

    /**
     * 增值服务查询
     *
     * @param prod_code
     * @param nHandler
     */
    public static TablePacket queryFinanceServiceCode(String prod_code, Handler nHandler, boolean bPageList) {
        // Value-added service code query, also returned after sending.
        FinanceServiceCodeQuery packet = new FinanceServiceCodeQuery();
        if (null != prod_code)
            packet.setProdCode(prod_code);

        sendJYrequest(packet, nHandler, bPageList);

        return packet;
    }

    /**
     * 银行开户
     *
     * @param prodta_no
     * @param nHandler
     */
    public static void submitFinanceBankAccountOpen(String prodta_no, Handler nHandler) {
        // Only the TA number is sent.
        FinanceBankAccountOpen packet = new FinanceBankAccountOpen();
        packet.setProdtaNo(prodta_no);

        sendJYrequest(packet, nHandler);
    }


    /**
     * 银行认购
     */
    public static void submitFinanceBankSubscription(String prod_code, String prodta_no, String entrust_balance, Handler nHandler) {
        // Mirrors submitFinanceBankPurchase but with the subscription packet.
        FinanceBankSubscription packet = new FinanceBankSubscription();

        packet.setProdtaNo(prodta_no);
        packet.setProdCode(prod_code);
        packet.setEntrustBalance(entrust_balance);

        sendJYrequest(packet, nHandler);
    }

    /**
     * 订购增值服务
     */
    public static void submitFinanceServicePREntrst(String prod_code, String prodta_no, String begin_date, String end_date, String transfer_balance, Handler nHandler) {
        // transfer_balance is sent as the consume balance.
        ServicePREntrust packet = new ServicePREntrust();

        packet.setProdtaNo(prodta_no);
        packet.setProdCode(prod_code);
        packet.setConsumeBalance(transfer_balance);
        packet.setBeginDate(begin_date);
        packet.setEndDate(end_date);
        // Pay kind is "0" under isSXZQ and "1" for every other build.
        if (Tools.isSXZQ())
            packet.setPayKind("0");
        else
            packet.setPayKind("1");

        sendJYrequest(packet, nHandler);
    }

    /**
     * 银行份额查询
     */
    public static void queryFinanceBankLot(String prod_code, Handler nHandler) {
        // Bank share query for one product; paged.
        FinanceBankLotQuery packet = new FinanceBankLotQuery();
        packet.setProdCode(prod_code);
        sendJYrequest(packet, nHandler, true);
    }

    /**
     * 银行赎回
     */
    public static void submitFinanceBankRedeem(String prod_code, String prodta_no, String allot_no, String confirm_balance, Handler nHandler) {
        // confirm_balance is sent as the redemption amount, together with the allotment number of
        // the holding.
        FinanceBankRedeem packet = new FinanceBankRedeem();

        packet.setProdtaNo(prodta_no);
        packet.setProdCode(prod_code);
        packet.setAmount(confirm_balance);
        packet.setAllotNo(allot_no);

        sendJYrequest(packet, nHandler);
    }

    /**
     * 银行撤单
     */
    public static void submitFinanceBankWithdraw(String prod_code, String prodta_no, String extrust_no, Handler nHandler) {
        // The entrust number argument goes out as the allotment number.
        FinanceBankWithdraw packet = new FinanceBankWithdraw();

        packet.setProdtaNo(prodta_no);
        packet.setProdCode(prod_code);
        packet.setAllotNo(extrust_no);

        sendJYrequest(packet, nHandler);
    }

    /**
     * 增值服务撤单
     */
    public static void submitFinanceServiceWithdraw(String prod_code, String extrust_no, Handler nHandler) {
        // Service cancel needs only the code and allotment number; no TA number is sent.
        ServicePRCancel packet = new ServicePRCancel();
        packet.setProdCode(prod_code);
        packet.setAllotNo(extrust_no);

        sendJYrequest(packet, nHandler);
    }

    /**
     * 取消增值服务
     */
    public static void submitFinanceServiceUnsubscribe(String prod_code, String original_appno, String prodta_no, Handler nHandler) {
        // Identifies the service by code, original application number and TA number.
        ServicePRUnsubscribe packet = new ServicePRUnsubscribe();

        packet.setProdCode(prod_code);
        packet.setOriginalAppno(original_appno);
        packet.setProdtaNo(prodta_no);

        sendJYrequest(packet, nHandler);
    }

    /**
     * 查询约定入资
     */
    public static void queryBankCapital(String moneyType, Handler nHandler) {
        // Only money_type is set before the unpaged send.
        BankCapitalQuery packet = new BankCapitalQuery();
        packet.setMoneyType(moneyType);

        sendJYrequest(packet, nHandler);
    }

    public static int requestCodeQuery(Handler nHandler, long type, String code) {
        // Code-table search sent through MacsNetManager.sendRequest without session fields.
        // Matches are capped at 20.
        MacsCodeQuery baseBusiness = new MacsCodeQuery();
        baseBusiness.setType(type);
        baseBusiness.setCode(code);
        baseBusiness.setCount(20);

        return MacsNetManager.sendRequest(baseBusiness, nHandler);
    }

    //查询新三板的价格和数量
    public static void queryNewthridmarketPriceAndAmount(String trans_type, String stock_code, Handler nHandler) {
        ThirdMarketNewQuoteQuery basePacket = new ThirdMarketNewQuoteQuery();

        // A null or blank code is sent as an empty string, so the field is always present.
        if (stock_code != null && !stock_code.trim().isEmpty()) {
            basePacket.setStockCode(stock_code);
        } else {
            basePacket.setStockCode("");
        }
        // trans_type is first cleared and then overwritten on the next lines, so only the caller's
        // value is sent. Exchange type is fixed to "9".
        basePacket.setTransType("");
        basePacket.setExchangeType("9");
        basePacket.setTransType(trans_type);
        sendJYrequest(basePacket, nHandler, false);
    }


    /**
     * 查询柜台行情
     *
     * @param stock_code
     * @param trans_type
     * @param nHandler
     */
    public static void queryGzQuote(String stock_code, String trans_type, Handler nHandler, boolean isPage) {
        // Exchange type is fixed to "9", and paging is chosen by the caller.
        ThirdMarketNewQuoteQuery basePacket = new ThirdMarketNewQuoteQuery();
        basePacket.setStockCode(stock_code);
        basePacket.setTransType(trans_type);
        basePacket.setExchangeType("9");
        sendJYrequest(basePacket, nHandler, isPage);
    }

    /**
     * 查询柜台行情
     *
     * @param stock_code
     * @param trans_type
     * @param nHandler
     */
    public static void queryGzQuote(ThirdMarketNewQuoteQuery basePacket, String stock_code, String trans_type, Handler nHandler, boolean isPage) {
        // Reuses the caller's packet. Only these three fields are overwritten, and any other
        // parameters already on it are sent again.
        basePacket.setStockCode(stock_code);
        basePacket.setTransType(trans_type);
        basePacket.setExchangeType("9");
        sendJYrequest(basePacket, nHandler, isPage);
    }

    /**
     * 查询新三板的股东代码信息
     */
    public static int queryNewthridmarketSTStocks(Handler handler, Map<String, String> params) {
        // The stock code is read from the map key "stockcode", not "stock_code". A missing key
        // sends null.
        TradeQuery basePacket = new TradeQuery(103, 403);
        basePacket.setInfoByParam("stock_code", params.get("stockcode"));
        return sendJYrequest(basePacket, handler, true);
    }

    /**
     * 新三板可买股票的请求
     */
    public static int queryNewthridmarketBuyable(String stock_account, String stock_code, String exchange_type,
                                                 String price, String entrust_prop, Handler nHandler) {
        // Buyable-amount query with entrust_bs fixed to "1"; unpaged, returning the message id.
        EntrustPricePacket basePacket = new EntrustPricePacket();
        basePacket.setStockAccount(stock_account);
        basePacket.setExchangeType(exchange_type);
        basePacket.setStockCode(stock_code);
        basePacket.setEntrustPrice(price);
        basePacket.setEntrustProp(entrust_prop);
        basePacket.setEntrustBs("1");

        return sendJYrequest(basePacket, nHandler, false);
    }

    /**
     * 账户类别资金查询
     *
     * @param baseHandler
     */
    public static void getAccoFundInfoQuery(HsHandler baseHandler) {
        // The subsystem comes from TradeTools.getCurrentSysNo(), so the same call follows
        // whichever account type is active.
        TradeQuery baseBusines = new TradeQuery(TradeTools.getCurrentSysNo(), 9602);
        sendJYrequest(baseBusines, baseHandler, true);
    }


    /**
     * 查询账户余额及可转资金  查询的功能号根据不同的模块给不同的号码
     */
    public static void checkBankAccount(int sysNo, Handler handler) {
        // sysNo picks the packet type; values outside 1 to 4 send nothing. Bank number and money
        // type are sent as empty strings in every branch.
        switch (sysNo) {
            case 1:
                QueryBankAccountPacket baseBusiness = new QueryBankAccountPacket();
                baseBusiness.setBankNum("");
                baseBusiness.setMoneyType("");
                sendJYrequest(baseBusiness, handler);
                break;
            case 2:
                FutsBankAccountQuery baseBusiness2 = new FutsBankAccountQuery();
                baseBusiness2.setBankNo("");
                baseBusiness2.setMoneyType("");
                sendJYrequest(baseBusiness2, handler);
                break;
            case 3:
                MarginBackAccountQuery packet = new MarginBackAccountQuery();
                packet.setBankNo("");
                packet.setMoneyType("");
                sendJYrequest(packet, handler);
                break;
            case 4:
                // Case 4 uses the same packet as case 1 but moves it to subsystem 18.
                QueryBankAccountPacket baseBusiness3 = new QueryBankAccountPacket();
                baseBusiness3.setSubSystemNo(18);
                baseBusiness3.setBankNum("");
                baseBusiness3.setMoneyType("");
                sendJYrequest(baseBusiness3, handler);
                break;
            default:
                break;
        }
    }

    /**
     * 查询账户余额及可转资金  查询的功能号根据不同的模块给不同的号码
     */
    public static void checkBankAccoBalance(String bank_code, String bank_pass, String fund_pass, String money_type, int sysNo,
                                            Handler handler, int pass_flag, String newBankAccount, String newfundAccount) {

        // sysNo 1 and 4 share the stock branch, 2 is futures and 3 is margin; other values send
        // nothing. pass_flag chooses the passwords: 1 sends the fund password, 2 the bank password
        // and 3 both. Any other flag sends neither.
        switch (sysNo) {
            case 1:
            case 4:
                StockBankAccoBalanceQuery baseBusiness = new StockBankAccoBalanceQuery();
                baseBusiness.setBankNo(bank_code);
                if (pass_flag == 2) {
                    baseBusiness.setBankPasswd(bank_pass);
                } else if (pass_flag == 1) {
                    baseBusiness.setFundPasswd(fund_pass);
                } else if (pass_flag == 3) {
                    baseBusiness.setBankPasswd(bank_pass);
                    baseBusiness.setFundPasswd(fund_pass);
                }

                baseBusiness.setMoneyType(money_type);
                // A non-empty newfundAccount takes precedence. Otherwise the current session's
                // fund account is used, so a null or "" argument falls back to the logged-in
                // account.
                if (newfundAccount != null && !"".equals(newfundAccount)) {
                    baseBusiness.setFundAccount(newfundAccount);
                } else {
                    baseBusiness.setFundAccount(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getFundAccount());
                }
                baseBusiness.setBankAccount(newBankAccount);
                // Subsystem 18 distinguishes case 4 from case 1 after the shared fields are
                // filled.
                if (sysNo == 4) {
                    baseBusiness.setSubSystemNo(18);
                }
                sendJYrequest(baseBusiness, handler);
                break;
            case 2:
                FutsAccountBalanceQuery baseBusiness2 = new FutsAccountBalanceQuery();
                baseBusiness2.setBankNo(bank_code);
                // In the futures branch, pass_flag 1 sends fund_pass through setBankPassword.
                // pass_flag 3 sends the bank password there and fund_pass under the raw key
                // fund_password.
                if (pass_flag == 2) {
                    baseBusiness2.setBankPassword(bank_pass);
                } else if (pass_flag == 1) {
                    baseBusiness2.setBankPassword(fund_pass);
                } else if (pass_flag == 3) {
                    baseBusiness2.setBankPassword(bank_pass);
                    baseBusiness2.setInfoByParam("fund_password", fund_pass);
                }

                baseBusiness2.setMoneyType(money_type);
                if (newfundAccount != null && !"".equals(newfundAccount)) {
                    baseBusiness2.setFundAccount(newfundAccount);
                } else {
                    baseBusiness2.setFundAccount(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getFundAccount());
                }

                baseBusiness2.setBankAccount(newBankAccount);
                sendJYrequest(baseBusiness2, handler);
                break;
            case 3:
                MarginAccountBalanceQuery packet = new MarginAccountBalanceQuery();
                packet.setBankNo(bank_code);
                // The margin branch uses separate bank and fund password setters, following the
                // same pass_flag values as the stock branch.
                if (pass_flag == 2) {
                    packet.setBankPassword(bank_pass);
                } else if (pass_flag == 1) {
                    packet.setFundPassword(fund_pass);
                } else if (pass_flag == 3) {
                    packet.setBankPassword(bank_pass);
                    packet.setFundPassword(fund_pass);
                }
                packet.setMoneyType(money_type);

                if (newfundAccount != null && !"".equals(newfundAccount)) {
                    packet.setFundAccount(newfundAccount);
                } else {
                    packet.setFundAccount(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getFundAccount());
                }
                packet.setBankAccount(newBankAccount);
                sendJYrequest(packet, handler);
                break;
        }

    }

    /**
     * 资金转账
     */
    public static void bankTransfer(TransferPacket baseBusiness, Handler handler) {
        // Pass-through for a caller-built transfer packet.
        sendJYrequest(baseBusiness, handler);
    }

    public static void bankMarginTransfer(MarginBankTransferPacket packet, Handler handler) {
        // Margin counterpart of bankTransfer.
        sendJYrequest(packet, handler);
    }

    /**
     * 账户类别当日资金查询
     *
     * @param baseHandler
     */
    public static void getAccoFundTodayMoneyQuery(HsHandler baseHandler) {
        // Same subsystem lookup as getAccoFundInfoQuery, with function 9604.
        TradeQuery baseBusines = new TradeQuery(TradeTools.getCurrentSysNo(), 9604);
        sendJYrequest(baseBusines, baseHandler, true);
    }

    /**
     * 拼中信息
     *
     * @param nHandler
     */
    public static int requestPinZhongInfo(HsHandler nHandler) {
        // No filters; returns the message id.
        BjhgCodeQuery packetZhongQian = new BjhgCodeQuery();
        return TradeRequestAPI.sendJYrequest(packetZhongQian, nHandler);
    }

    /**
     * 到期应委托量的功能号
     *
     * @param stockCode
     * @param mExchangeType
     * @param nHandler
     * @return
     */
    public static int requestBjhgUsableMoney(String stockCode, String mExchangeType, HsHandler nHandler) {
        // Function 7701 filtered by exchange type and stock code; unpaged.
        TradeQuery q = new TradeQuery(103, 7701);
        q.setInfoByParam("exchange_type", mExchangeType);
        q.setInfoByParam("stock_code", stockCode);

        return TradeRequestAPI.sendJYrequest(q, nHandler);
    }

    public static int requestZhanQi(Handler nHandler) {
        // Paged plan query that returns the message id.
        BjhgPlanInfoQuery packet = new BjhgPlanInfoQuery();
        return TradeRequestAPI
                .sendJYrequest(packet, nHandler, true);
    }

    /**
     * 投资者可资金请求
     *
     * @param stock_code  股票代码
     * @param exgType     交易市场
     * @param stockAcount 股东代码
     * @param stockType   股票属性
     * @param handler     handler
     */
    public static void getXingQuanEnableAmount(String stock_code, String exgType,
                                               String stockAcount, String stockType, Handler handler) {
        // stockType is passed to setEtstProp and exgType to setExgType.
        SellablePacket fundAmount = new SellablePacket();
        fundAmount.setStockCode(stock_code);
        fundAmount.setExgType(exgType);
        fundAmount.setStockAccount(stockAcount);
        fundAmount.setEtstProp(stockType);
        TradeRequestAPI.sendJYrequest(fundAmount, handler);
    }

    public static void bondToStock(Map<String, String> params, Handler nHandler) {
    }

    public static void queryBond(Handler nHandler) {
        // Function 408 with no filters, paged.
        TradeQuery packet = new TradeQuery(103, 408);

        sendJYrequest(packet, nHandler, true);
    }


    // 查询实时行情(包括沪深 港股)
    public static void queryQuoteRealTimeExtPacket(CodeInfo info, Handler nHandler) {
        // Quote packets go through an INetworkEvent and MacsNetManager.sendEvent, so
        // setFixedParams never runs on them.
        QuoteRealTimePacket packet = new QuoteRealTimeExtPacket();
        packet.setReqCodeInfo(info);

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);

        MacsNetManager.sendEvent(event, nHandler);
    }

    /**
     * 请求行情数据 时间
     *
     * @param nHandler
     */
    public static void requestQuoteTime(Handler nHandler) {
        // Requests quote time for a fixed code. Sent without session fields and without returning
        // an id.
        QuoteTimePacket packet = new QuoteTimePacket();
        packet.setReqCodeInfo(new CodeInfo("4352-1A0001"));

        MacsNetManager.sendRequest(packet, nHandler);
    }

    /**
     * Multi-level quote request for one code, sent directly without an id.
     */
    public static void requestFivePriceInfo(CodeInfo codeInfo, Handler nHandler) {
        HKAnsRealTimeMultiLevelPacket btl = new HKAnsRealTimeMultiLevelPacket();
        btl.setReqCodeInfo(codeInfo);

        MacsNetManager.sendRequest(btl, nHandler);
    }

    /**
     * 查询实时行情请求
     *
     * @param codeInfoLst
     * @param fieldsid
     * @param mHandler
     */
    public static int requestHSFields(ArrayList<CodeInfo> codeInfoLst, byte[] fieldsid,
                                      Handler mHandler, NetworkListener nLis) {
        // Fields are given as a byte array of tags.
        QuoteHsFieldsPacket packet = new QuoteHsFieldsPacket();
        packet.setReqStockList(codeInfoLst);
        packet.setFieldTagList(fieldsid);

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);


        // A push subscription is attached only when a listener is given. It has to be added to the
        // event before sendEvent for the subscription to go out with the request.
        if (null != nLis)
            setAutoPush(event, MarketCovertUtils.codeInfosToStr(codeInfoLst), nLis);

        return MacsNetManager.sendEvent(event, mHandler);
    }

    /**
     * When codeInfoLst is null, the server sorts the whole market type. Otherwise only the listed
     * stocks are ranked.
     */
    public static int requestMacsSortPacket(int marketType, short begin, short count,
                                            int sequenceId, byte order, byte[] fieldids,
                                            ArrayList<CodeInfo> codeInfoLst,
                                            Handler mHandler) {

        QuoteMacsSortPacket packet = new QuoteMacsSortPacket();
        packet.setMarketType(marketType);
        packet.setBegin(begin);
        packet.setCount(count);
        packet.setSequenceId(sequenceId);
        packet.setOrder(order);
        // Field tags and stock list are each applied only when non-null.
        if (null != fieldids) {
            packet.setFieldTagList(fieldids);
        }

        if (null != codeInfoLst) {
            packet.setStockList(codeInfoLst);
            packet.setCount(count);
        }

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);

        int id = MacsNetManager.sendEvent(event, mHandler);

        return id;

    }

    /**
     * Adds a quote subscription with type "101" and the code string to the event. It also hands
     * the listener to MacsNetManager, so pushed updates reach it outside the normal reply.
     */
    private static void setAutoPush(INetworkEvent event, String codes, NetworkListener mNetworkListener) {
        event.setQuoteSubscribe("101", codes);

        MacsNetManager.setPushListener(mNetworkListener);
    }

    public static void queryOptionQuote(String exchange_type, String option_code, Handler nHandler) {
        // Option quote by exchange type and option code, through the trade path.
        OptionQuoteQuery query = new OptionQuoteQuery();
        query.setExchangeType(exchange_type);
        query.setOptionCode(option_code);

        sendJYrequest(query, nHandler);
    }


    /**
     * 通过字段向服务器发送请求来获取实时行情数据
     *
     * @param stockCodeList    股票列表
     * @param fields           请求的字段
     * @param nHandler         请求的handler,收到推送需要用到这个handler
     * @param mNetworkListener 推送的监听者
     * @return requestid
     */
    public static int getQuoteDataByField(List<CodeInfo> stockCodeList, byte[] fields, NetworkListener mNetworkListener, Handler nHandler) {
        // Returns -1 without sending when the code list or the field list is null or empty, so
        // callers can tell nothing was requested.
        if (stockCodeList == null || stockCodeList.size() == 0) {
            return -1;
        }

        if (fields == null || fields.length == 0) {
            return -1;
        }

        QuoteFieldsPacket fieldPakcet = new QuoteFieldsPacket();

        // Each code is added in list order, and all fields go in one call.
        for (CodeInfo c : stockCodeList) {
            fieldPakcet.addCodeInfo(c);
        }

        fieldPakcet.addFields(fields);

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(fieldPakcet);

        // The list is converted to an array for codeInfosToStr. The subscription is attached only
        // when a listener exists.
        if (null != mNetworkListener) {
            setAutoPush(event,
                    MarketCovertUtils.codeInfosToStr(stockCodeList.toArray(new CodeInfo[0])),
                    mNetworkListener);
        }

        return MacsNetManager.sendEvent(event, nHandler);
    }

    public static void getFieldsPacketHand(CodeInfo pin, Handler mOLHandler) {
        // Requests a single field, tag 72, for one code; no push subscription and no returned id.
        QuoteFieldsPacket fieldPakcet = new QuoteFieldsPacket();

        fieldPakcet.addCodeInfo(pin);

        fieldPakcet.addField((byte) 72);

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(fieldPakcet);

        MacsNetManager.sendEvent(event, mOLHandler);
    }


    /**
     * 基金账号资金查询
     *
     * @param baseHandler
     */
    public static void requestMixAccoFundInfoQuery(HsHandler baseHandler) {
        // Mixed-account fund query with no filters; unpaged.
        MixAccoFundInfoQuery baseBusines = new MixAccoFundInfoQuery();
        sendJYrequest(baseBusines, baseHandler);
    }

    /**
     * 基金账号资金查询  trade_query
     *
     * @param baseHandler
     */
    public static void requestMixAccoFundInfoTradeQuery(HsHandler baseHandler) {

        // Same purpose through a TradeQuery(103, 9602), paged. Unlike getAccoFundInfoQuery, the
        // subsystem is fixed at 103.
        TradeQuery baseBusines = new TradeQuery(103, 9602);
        sendJYrequest(baseBusines, baseHandler, true);
    }

    /**
     * 账户类别资金划拨
     *
     * @param baseHandler
     */
    public static int transPost(String outAccount, String inAccount, String occur_balance,
                                String money_type, HsHandler baseHandler) {
        // Moves occur_balance from outAccount to inAccount in money_type and returns the message
        // id.
        MixAccoFundAllotPacket packet = new MixAccoFundAllotPacket();
        packet.setOccurBalance(occur_balance);
        packet.setMoneyType(money_type);
        packet.setFundAccountOut(outAccount);
        packet.setFundAccountIn(inAccount);
        return sendJYrequest(packet, baseHandler);
    }

    /**
     * 账户类别资金划拨查询
     *
     * @param baseHandler
     */
    public static void getAccoFundTransferQuery(HsHandler baseHandler, TradeQuery packet) {
        // Pass-through, always paged.
        sendJYrequest(packet, baseHandler, true);
    }

    /**
     * 账户类别银行信息查询
     *
     * @param baseHandler
     */
    public static void getAccoBankInfoQuery(HsHandler baseHandler) {
        // Unpaged bank-info query on the dedicated packet.
        MixAccoBankAccoQuery baseBusines = new MixAccoBankAccoQuery();
        sendJYrequest(baseBusines, baseHandler);
    }

    /**
     * 账户类别银行信息查询
     *
     * @param baseHandler
     */
    public static void getAccoBankInfoTradeQuery(HsHandler baseHandler) {
        // TradeQuery counterpart using the current system number and function 9601, paged.
        TradeQuery baseBusines = new TradeQuery(TradeTools.getCurrentSysNo(), 9601);
        sendJYrequest(baseBusines, baseHandler, true);
    }

    /**
     * Margin overload of withdraw; chosen by the packet's static type.
     */
    public static void withdraw(MarginCancelEntrustPacket packet, Handler nHandler) {
        sendJYrequest(packet, nHandler);
    }

    /**
     * Pass-through returning the message id.
     */
    public static int rqwtdm(MarginSloEntrustCodePacket packet, Handler nHandler) {
        return sendJYrequest(packet, nHandler);
    }


    /**
     * 查询客户负债汇总
     *
     * @param packet
     * @param nHandler
     */
    public static int cxkhfzhzxx(MarginDebitSummaryQuery packet, Handler nHandler) {

        // Pass-through returning the message id.
        return sendJYrequest(packet, nHandler);
    }

    /**
     * Pass-through returning the message id.
     */
    public static int rrzjhk(MarginFinReturnPacket packet, Handler nHandler) {

        return sendJYrequest(packet, nHandler);
    }

    /**
     * Pass-through returning the message id.
     */
    public static int rqmcEnableAmount(MarginSloSellableQuery packet, Handler nHandler) {
        return sendJYrequest(packet, nHandler);
    }

    /**
     * Pass-through without returning an id.
     */
    public static void queryMarginStockEnableAmount(MarginBuyableQuery packet, Handler nHandler) {
        sendJYrequest(packet, nHandler);
    }

    /**
     * Paged pass-through.
     */
    public static void queryrqfzmx(TablePacket baseBusiness, Handler nHandler) {
        sendJYrequest(baseBusiness, nHandler, true);
    }

    /**
     * Paged send that continues from queryPosStr, even when it is empty.
     */
    public static void queryrqfzmx(TradeQuery RqMxPacket, Handler nHandler, String queryPosStr) {
        sendJYrequest(RqMxPacket, nHandler, true, queryPosStr);
    }

    public static void queryxyht(Handler nHandler) {
        // Subsystem 112, function 730, paged.
        TradeQuery packet = new TradeQuery(112, 730);
        sendJYrequest(packet, nHandler, true);
    }

    /**
     * 查询信用负债
     */
    public static void queryCreditDebtRZRQ(int moneyType, Handler nHandler) {
        // Subsystem 112, function 705. moneyType is sent as decimal text, for example 0 becomes
        // "0".
        TradeQuery packet = new TradeQuery(112, 705);
        packet.setInfoByParam("money_type", Integer.toString(moneyType));
        sendJYrequest(packet, nHandler, true);
    }

    /**
     * 查询信用负债
     */
    public static void queryCreditDebtRZRQ(int moneyType, Handler nHandler, String queryPosStr) {
        // Same query, continued from queryPosStr.
        TradeQuery ryrqPacket = new TradeQuery(112, 705);
        ryrqPacket.setInfoByParam("money_type", Integer.toString(moneyType));
        sendJYrequest(ryrqPacket, nHandler, true, queryPosStr);
    }

    /**
     * Pass-through returning the message id.
     */
    public static int dbwtjfh(MarginSecuCreditSubmitPacket baseBusiness, Handler nHandler) {
        return sendJYrequest(baseBusiness, nHandler);
    }

    /**
     * Pass-through returning the message id.
     */
    public static int dbwQualified(MarginSecuAssureInfoQuery packet, Handler nHandler) {
        return sendJYrequest(packet, nHandler);
    }

    /**
     * Pass-through returning the message id.
     */
    public static int dbwFreeze(SecuCreditFreezePacket packet, Handler nHandler) {
        return sendJYrequest(packet, nHandler);
    }

    /**
     * Overload on TradeQuery. The parameter named packet is the Handler, and the send is unpaged.
     */
    public static int dbwFreeze(TradeQuery baseBusiness, Handler packet) {
        return sendJYrequest(baseBusiness, packet, false);
    }

    /**
     * Pass-through returning the message id.
     */
    public static int dbwUnfreeze(SecuCreditUnfreezePacket packet, Handler nHandler) {
        return sendJYrequest(packet, nHandler);
    }

    public static int queryMarginStocks(Handler nHandler, String stockCode) {
        // A null stockCode leaves the filter off; unpaged.
        MarginStockQuery packet = new MarginStockQuery();
        if (null != stockCode)
            packet.setStockCode(stockCode);
        return sendJYrequest(packet, nHandler, false);
    }

    /**
     * 查询可用担保物
     *
     * @param nHandler
     * @param stockCode
     * @return
     */
    public static int queryMarginStocks(Handler nHandler, String exchangeType, String stockCode) {
        // Adds an optional exchange type filter to the previous overload.
        MarginStockQuery packet = new MarginStockQuery();
        if (null != stockCode)
            packet.setStockCode(stockCode);
        if (null != exchangeType)
            packet.setExchangeType(exchangeType);
        return sendJYrequest(packet, nHandler, false);
    }

    public static void queryCorssSysSMarginStocks(Handler nHandler, String exchange_type, String stock_account, String stock_code) {
        // Each filter is written only when non-null.
        MarginCorssSysStocksQuery basePacket = new MarginCorssSysStocksQuery();
        if (null != exchange_type)
            basePacket.setInfoByParam("exchange_type", exchange_type);
        if (null != stock_account)
            basePacket.setInfoByParam("stock_account", stock_account);
        if (null != stock_code)
            basePacket.setInfoByParam("stock_code", stock_code);
        sendJYrequest(basePacket, nHandler);

    }


    /**
     * Builds every identity field from the given session and sends through GetJYIns directly.
     * setFixedParams never runs, so the current session does not override these values. session
     * must be non-null.
     */
    public static int queryMarginStocks(Handler nHandler, String stock_code, String stock_account, Session session, boolean bPageList) {
        QueryStockPacket packet = new QueryStockPacket();
        if (null != stock_code)
            packet.setStockCode(stock_code);
        packet.setInfoByParam("fund_account", session.getFundAccount());
        packet.setInfoByParam("password", session.getPassword());
        // request_num is set explicitly because this path skips the paged default in
        // sendJYrequest.
        packet.setRequestNum("1000");
        // UserCode and SessionNo are added only when the session has user info.
        if (null != session.getUserInfo()) {
            packet.setInfoByParam("UserCode", session.getUserInfo().get("UserCode"));
            packet.setInfoByParam("SessionNo", session.getUserInfo().get("SessionNo"));
        }

        packet.setInfoByParam("branch_no", session.getBranchNo());
        packet.setInfoByParam("op_branch_no", session.getOpBranchNo());
        packet.setInfoByParam("client_id", session.getClientId());
        packet.setInfoByParam("op_entrust_way", HsConfiguration.getInstance().getParamConfig().getConfig("entrust_way_secu"));
        packet.setInfoByParam("entrust_safety", HsConfiguration.getInstance().getParamConfig().getConfig("trade_secu_safety"));
        // These device fields are first written empty. mac_addr and client_ver are then
        // overwritten below.
        packet.setInfoByParam("client_ver", "");
        packet.setInfoByParam("internal_ip", "");
        packet.setInfoByParam("cpuid", "");
        packet.setInfoByParam("safety_info", "");
        packet.setInfoByParam("op_station", HsConfiguration.getInstance().getRuntimeConfig().getUserTelephone());
        packet.setInfoByParam("mac_addr", "");
        packet.setInfoByParam("disk_serial_id", HsConfiguration.getInstance().getRuntimeConfig().getImei());

        // The MAC address comes from the Wi-Fi service's current connection info and replaces the
        // empty mac_addr.
        String mac = ((WifiManager) HsConfiguration.getInstance().getContext().getApplicationContext().getSystemService("wifi")).getConnectionInfo().getMacAddress();
        packetSetParam(packet, "mac_addr", mac);
        packetSetParam(packet, "client_ver", "6.4.3.0");
        String terminal_mac = HsConfiguration.getInstance().getParamConfig().getConfig("terminal_way");

        // terminal_way is added only when the setting is non-empty.
        if (!TextUtils.isEmpty(terminal_mac))
            packetSetParam(packet, "terminal_way", terminal_mac);

        return MacsNetManager.GetJYIns(packet, nHandler, bPageList);

    }

    public static int queryDDMarginStocks(Handler nHandler, String exchange_type, String stock_account, String stock_code, boolean isPageFunction) {

        // Same filters as queryCorssSysSMarginStocks, but paging is chosen by the caller and the
        // message id is returned.
        MarginCorssSysStocksQuery basePacket = new MarginCorssSysStocksQuery();
        if (null != exchange_type)
            basePacket.setInfoByParam("exchange_type", exchange_type);
        if (null != stock_account)
            basePacket.setInfoByParam("stock_account", stock_account);
        if (null != stock_code)
            basePacket.setInfoByParam("stock_code", stock_code);
        return sendJYrequest(basePacket, nHandler, isPageFunction);
    }

    public static int getStockAccount(Handler nHandler, Session session) {
        // Builds holder-query identity from the given session and sends straight to GetJYIns,
        // unpaged, without setFixedParams. session.getUserInfo() must be non-null.
        QueryHolderPacket baseBusiness = new QueryHolderPacket();
        baseBusiness.setInfoByParam("fund_account", session.getFundAccount());
        baseBusiness.setInfoByParam("password", session.getPassword());
        baseBusiness.setInfoByParam("branch_no", session.getBranchNo());
        baseBusiness.setInfoByParam("SessionNo", session.getUserInfo().get("SessionNo"));
        baseBusiness.setInfoByParam("client_id", session.getUserInfo().get("client_id"));
        baseBusiness.setInfoByParam("op_entrust_way", HsConfiguration.getInstance().getParamConfig().getConfig("entrust_way_secu"));
        String mac = ((WifiManager) HsConfiguration.getInstance().getContext().getApplicationContext().getSystemService("wifi")).getConnectionInfo().getMacAddress();
        packetSetParam(baseBusiness, "mac_addr", mac);
        packetSetParam(baseBusiness, "client_ver", "6.4.3.0");
        String terminal_mac = HsConfiguration.getInstance().getParamConfig().getConfig("terminal_way");

        if (!TextUtils.isEmpty(terminal_mac))
            packetSetParam(baseBusiness, "terminal_way", terminal_mac);
        return MacsNetManager.GetJYIns(baseBusiness, nHandler, false);
    }


    /**
     * Paged pass-through.
     */
    public static void rrfzbdlsQuery(TablePacket baseBusiness, Handler baseHandler) {
        sendJYrequest(baseBusiness, baseHandler, true);
    }


    /**
     * 改变用户标签功能
     *
     * @param value
     * @param nHandler
     * @return
     */
    public static int requestEditReserveInfo(String value, Handler nHandler, int Syso_or) {

        // Syso_or is used as the subsystem number with function 65032, and reserve_action is fixed
        // to "1".
        TablePacket packet = new TablePacket(Syso_or, 65032);
        packet.setInfoByParam("reserve_action", "1");
        packet.setInfoByParam("user_reserve_mesg", value);
        return sendJYrequest(packet, nHandler);
    }

    /**
     * Same as the three-argument send, but queryPosStr goes to GetJYIns to continue a paged
     * result.
     */
    public static int sendJYrequest(TablePacket baseBusiness, Handler nHandler, boolean isPageFunction, String queryPosStr) {
        // Stamping comes before the request_num check. The paged default therefore sees any fields
        // setFixedParams added, and the caller's non-blank request_num is kept.
        setFixedParams(baseBusiness);
        if (isPageFunction && baseBusiness != null) {
            if (Tools.isTrimEmpty(baseBusiness.getInfoByParam("request_num"))) {
                baseBusiness.setInfoByParam("request_num", "1000");
            }
        }

        return MacsNetManager.GetJYIns(baseBusiness, nHandler, isPageFunction, queryPosStr);
    }

    /**
     * Unpaged default used by most methods above.
     */
    public static int sendJYrequest(final TablePacket baseBusiness, Handler nHandler) {
        return sendJYrequest(baseBusiness, nHandler, false);
    }

    /**
     * Core send path. It stamps session and device fields, then for paged sends fills a blank
     * request_num with "1000". It returns GetJYIns's message id.
     */
    public static int sendJYrequest(final TablePacket baseBusiness, Handler nHandler, boolean isPageFunction) {
        setFixedParams(baseBusiness);
        if (isPageFunction && baseBusiness != null) {
            if (Tools.isTrimEmpty(baseBusiness.getInfoByParam("request_num"))) {
                baseBusiness.setInfoByParam("request_num", "1000");
            }
        }

        return MacsNetManager.GetJYIns(baseBusiness, nHandler, isPageFunction);
    }


    /**
     * Fills session identity and device fields on a packet just before sending. Login packets of
     * the four listed types are excluded from the session block, since they run before a session
     * exists. The device block at the end applies to every packet.
     */
    public static void setFixedParams(TablePacket mbaseBusiness) {
        if (!(mbaseBusiness instanceof SecuLoginPacket ||
                mbaseBusiness instanceof FutsLoginPacket ||
                mbaseBusiness instanceof MarginLoginPacket ||
                mbaseBusiness instanceof OptionLoginPacket)) {

            // Runs only when logged in with user info. fund_account and password are filled only
            // when the packet lacks them. The other keys go through setParam, so a non-blank
            // session value overwrites the caller's, while a blank one leaves it unchanged.
            if (HsConfiguration.getInstance().getTradeConfig().isLogin() && HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo() != null) {
                String fund_account = mbaseBusiness.getInfoByParam("fund_account");
                if (null == fund_account || fund_account.length() == 0) {
                    setParam(mbaseBusiness, "fund_account", HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getFundAccount());
                }
                if (TextUtils.isEmpty(mbaseBusiness.getInfoByParam("password")))
                    setParam(mbaseBusiness, "password", HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getPassword());

                setParam(mbaseBusiness, "UserCode", HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("UserCode"));
                setParam(mbaseBusiness, "SessionNo", HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("SessionNo"));
                setParam(mbaseBusiness, "branch_no", HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getBranchNo());
                setParam(mbaseBusiness, "op_branch_no", HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getOpBranchNo());
                setParam(mbaseBusiness, "client_id", HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getClientId());
                setParam(mbaseBusiness, "UserParam1", HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("UserParam1"));
                setParam(mbaseBusiness, "UserParam2", HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("UserParam2"));
                setParam(mbaseBusiness, "UserParam3", HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("UserParam3"));
            }

            // The entrust way key depends on the session type, checked in order: stock (pbox or
            // secu), futures, margin, option. The futures branch writes entrust_way, while the
            // others write op_entrust_way.
            if (HsConfiguration.getInstance().getTradeConfig().isLogin() && HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isStockType()) {
                if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isPboxStockType())
                    setParam(mbaseBusiness, "op_entrust_way", HsConfiguration.getInstance().getParamConfig().getConfig("entrust_way_pbox"));
                else
                    setParam(mbaseBusiness, "op_entrust_way", HsConfiguration.getInstance().getParamConfig().getConfig("entrust_way_secu"));
                // trade_server is read only when user info exists and is written only when
                // non-empty.
                String val = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo() == null ? null
                        : HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("trade_server");
                if (!TextUtils.isEmpty(val))
                    setParam(mbaseBusiness, "trade_server", val);
                if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo() != null)
                    setParam(mbaseBusiness, "entrust_safety", HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("entrust_safety"));
            } else if (HsConfiguration.getInstance().getTradeConfig().isLogin() && HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isFuturesType()) {
                setParam(mbaseBusiness, "entrust_way", HsConfiguration.getInstance().getParamConfig().getConfig("entrust_way_futs"));
                if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo() != null)
                    setParam(mbaseBusiness, "entrust_safety", HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("entrust_safety"));

            } else if (HsConfiguration.getInstance().getTradeConfig().isLogin() && HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isMarginType()) {
                setParam(mbaseBusiness, "op_entrust_way", HsConfiguration.getInstance().getParamConfig().getConfig("entrust_way_margin"));
                if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo() != null)
                    setParam(mbaseBusiness, "entrust_safety", HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("entrust_safety"));

            } else if (HsConfiguration.getInstance().getTradeConfig().isLogin() && HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isOptionType()) {
                setParam(mbaseBusiness, "op_entrust_way", HsConfiguration.getInstance().getParamConfig().getConfig("entrust_way_secu"));
                if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo() != null)
                    setParam(mbaseBusiness, "entrust_safety", HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("entrust_safety"));

            }
        }

        // Function 602 always goes out with an empty fund_account. This runs after the session
        // block, so it replaces any fund account filled above.
        if (mbaseBusiness.getFunctionId() == 602)
            packetSetParam(mbaseBusiness, "fund_account", "");

        ((WifiManager) HsConfiguration.getInstance().getContext().getApplicationContext().getSystemService("wifi")).getConnectionInfo().getMacAddress();

        // From here on packetSetParam writes unconditionally, so null or empty device values
        // replace whatever the caller set.
        packetSetParam(mbaseBusiness, "mac_addr", TradeTools.getMacAddr());
        // terminal_platform is added only under isHCZLED. The app_type setting is upper-cased, for
        // example "aphone" becomes "APHONE", and must be present.
        if (Tools.isHCZLED()) {
            String app_type = HsConfiguration.getInstance().getParamConfig().getConfig("app_type");
            packetSetParam(mbaseBusiness, "terminal_platform", app_type.toUpperCase());
        }
        packetSetParam(mbaseBusiness, "client_ver", "6.4.3.0");
        packetSetParam(mbaseBusiness, "internal_ip", HsConfiguration.getInstance().getRuntimeConfig().getConfig("ip"));
        packetSetParam(mbaseBusiness, "cpuid", "");
        packetSetParam(mbaseBusiness, "safety_info", "");
        packetSetParam(mbaseBusiness, "op_station", HsConfiguration.getInstance().getRuntimeConfig().getUserTelephone());
        packetSetParam(mbaseBusiness, "IMEI", HsConfiguration.getInstance().getRuntimeConfig().getConfig("phone_imei"));
        packetSetParam(mbaseBusiness, "IMSI", HsConfiguration.getInstance().getRuntimeConfig().getConfig("phone_imsi"));
        packetSetParam(mbaseBusiness, "disk_serial_id", HsConfiguration.getInstance().getRuntimeConfig().getImei());
        // terminal_os joins "android" with the release string directly, for example release "10"
        // gives "android10".
        packetSetParam(mbaseBusiness, "terminal_os", "android" + Build.VERSION.RELEASE);
        String terminal_mac = HsConfiguration.getInstance().getParamConfig().getConfig("terminal_way");
        if (!TextUtils.isEmpty(terminal_mac))
            packetSetParam(mbaseBusiness, "terminal_way", terminal_mac);

    }

    /**
     * Writes only when both key and value are non-blank. A blank session value therefore never
     * erases a field the caller already set.
     */
    private static void setParam(TablePacket packet, String key, String value) {
        if (!Tools.isTrimEmpty(value)
                && !Tools.isTrimEmpty(key)) {
            packet.setInfoByParam(key, value);
        }
    }

    /**
     * Unconditional write, used where a field must always be present or deliberately cleared.
     */
    private static void packetSetParam(TablePacket packet, String key, String value) {
        packet.setInfoByParam(key, value);
    }


    public static void requestLoginForWeb(String terminalVer, String account, Handler nHandler) {
        // Subsystem 117, function 710030. The account is set before setFixedParams, so it is kept,
        // because fund_account is filled only when empty.
        final TablePacket packet = new TablePacket(117, 710030);
        packet.setInfoByParam("app_client_id", terminalVer);
        packet.setInfoByParam("sysnode_id", "1");
        packet.setInfoByParam("fund_account", account);

        setFixedParams(packet);
        // Sent unpaged directly, without returning the message id.
        MacsNetManager.GetJYIns(packet, nHandler, false);
    }

    /**
     * Defaults to the unauthenticated route.
     */
    public static int requestOpRecord(String userName, String op_way) {
        return requestOpRecord(userName, op_way, false);
    }

    public static int requestOpRecord(String userName, String op_way, boolean useLogin) {
        MacsOPRecord recordPacket = new MacsOPRecord();
        recordPacket.setActionIn(1L);

        String mobileTel = HsConfiguration.getInstance().getRuntimeConfig().getUserTelephone();
        String imei = HsConfiguration.getInstance().getRuntimeConfig().getImei();

        // A blank phone number, or one equal to the IMEI, is replaced by the all-zero placeholder.
        if (mobileTel == null || mobileTel.trim().isEmpty()) {

            recordPacket.setMobileTel("00000000000");

        } else {
            if (imei != null && imei.equals(mobileTel)) {
                recordPacket.setMobileTel("00000000000");
            } else {
                recordPacket.setMobileTel(mobileTel);
            }
        }

        String macAddr = ((WifiManager) HsConfiguration.getInstance().getContext().getApplicationContext().getSystemService("wifi")).getConnectionInfo().getMacAddress();

        recordPacket.setLocus(macAddr);
        // Only the first entry of the comma-separated address list is used. For example "a,b"
        // gives "a". A null or blank result sends an empty station.
        String currentMacIp = MacsNetManager.getNormalAddrList();
        if (null != currentMacIp)
            currentMacIp = currentMacIp.split(",")[0];
        if (null != currentMacIp && !currentMacIp.trim().isEmpty()) {
            recordPacket.setStation(currentMacIp);
        } else {
            recordPacket.setStation("");
        }

        if (null != userName && !userName.trim().isEmpty()) {
            recordPacket.setAccount(userName);
        } else {
            recordPacket.setAccount("");
        }

        recordPacket.setClientType("Aph");
        recordPacket.setClientVersion("6.4.3.0");

        recordPacket.setOpType(op_way);
        // With useLogin, the record goes through sendJYrequest, so session and device fields are
        // attached. new Handler() needs a thread with a Looper. Otherwise it is sent through
        // sendRequest with no handler, so no reply is delivered.
        if (useLogin) {
            return sendJYrequest(recordPacket, new Handler());
        } else
            return MacsNetManager.sendRequest(recordPacket, null);

    }

    public static void changePassword(String newPasswordCheck, String password, String newPassword, int sysNo, String passType, Handler nHandler) {

        TablePacket baseBusiness = null;
        // sysNo 1 to 4 select the stock, futures, margin or option password packet. Any other
        // value leaves baseBusiness null, and nothing is sent.
        switch (sysNo) {

            case 1:
                baseBusiness = new ModifyPacket();
                ((ModifyPacket) baseBusiness).setNewPwd(newPassword);
                ((ModifyPacket) baseBusiness).setNewPwdCheck(newPasswordCheck);
                ((ModifyPacket) baseBusiness).setOldPwd(password);
                ((ModifyPacket) baseBusiness).setPwdType(passType);
                break;
            case 2:
                baseBusiness = new FutsModifyClientPasswdPacket();
                ((FutsModifyClientPasswdPacket) baseBusiness).setNewPassword(newPassword);
                ((FutsModifyClientPasswdPacket) baseBusiness).setNewPasswordCheck(newPasswordCheck);
                ((FutsModifyClientPasswdPacket) baseBusiness).setOldPassword(password);
                ((FutsModifyClientPasswdPacket) baseBusiness).setPasswordType(passType);

                break;
            case 3:
                baseBusiness = new MarginChangeUserPwdPacket();
                ((MarginChangeUserPwdPacket) baseBusiness).setPassword(password);
                ((MarginChangeUserPwdPacket) baseBusiness).setNewPassword(newPassword);
                ((MarginChangeUserPwdPacket) baseBusiness).setNewPasswordCheck(newPasswordCheck);
                ((MarginChangeUserPwdPacket) baseBusiness).setPasswordType(passType);
                ((MarginChangeUserPwdPacket) baseBusiness).setOldPassword(password);

                break;
            case 4:
                baseBusiness = new OptionChangeUserPwdPacket();
                ((OptionChangeUserPwdPacket) baseBusiness).setPassword(password);
                ((OptionChangeUserPwdPacket) baseBusiness).setNewPassword(newPassword);
                ((OptionChangeUserPwdPacket) baseBusiness).setNewPasswordCheck(newPasswordCheck);
                ((OptionChangeUserPwdPacket) baseBusiness).setPasswordType(passType);
                ((OptionChangeUserPwdPacket) baseBusiness).setOldPassword(password);
                break;
            default:
                break;
        }

        if (baseBusiness != null) {
            // password is written after setFixedParams. The packet thus carries the old password
            // the user entered, whether or not setFixedParams filled password from the session.
            // Sent unpaged directly through GetJYIns.
            setFixedParams(baseBusiness);
            baseBusiness.setInfoByParam("password", password);
            MacsNetManager.GetJYIns(baseBusiness, nHandler, false);

        }
    }

    public static void updateUserInfo(Map<String, String> properties, Handler mNetHandler) {
        // Copies every map entry as a parameter on subsystem 103, function 206, so keys must match
        // server field names.
        TablePacket packet = new TablePacket(103, 206);
        for (Map.Entry<String, String> m : properties.entrySet()) {
            packet.setInfoByParam(m.getKey(), m.getValue());
        }
        sendJYrequest(packet, mNetHandler);
    }

    public static void loginOTC(TradeSpecialUserVerifyPacket packet, HsHandler mNetHandler) {
    }


    /**
     * 账户类别当日大宗交易查询
     *
     * @param money_type
     * @param handler
     */
    public static void queryBlockTradeMoney(int money_type, Handler handler) {
        // Trade type 3 routes function 7712 to subsystem 112, and others use 103. money_type is
        // sent as decimal text, and the query is unpaged. The current session must be present.
        TradeQuery basePacket = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        int tradeType = session.getTradeType().getTypeValue();
        if (tradeType == 3) {
            basePacket = new TradeQuery(112, 7712);
        } else {
            basePacket = new TradeQuery(103, 7712);
        }
        basePacket.setInfoByParam("money_type", Integer.toString(money_type));

        sendJYrequest(basePacket, handler, false);
    }
}
