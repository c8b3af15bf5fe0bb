/*
 * Builds and sends the client's trade, quote, info and push-subscription requests, each assembled
 * by one static method and handed to MacsNetManager. Trade packets usually pass through
 * sendJYrequest, which calls setFixedParams to stamp session credentials, entrust way and device
 * details before GetJYIns. Quote requests are wrapped in an INetworkEvent, often as a
 * QuoteComboPacket bundling several sub-requests, and can register a push listener through
 * setAutoPush. Info and MACS requests go straight to sendRequest. The class keeps no state of its
 * own and reads the WinnerApplication singleton's current session, param config and runtime config
 * at each call; replies arrive on the Handler passed in.
 */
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
import com.wellebex.common.config.TradeInfoConfig;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.wellebex.winner.tools.Tool;
import java.util.List;
import android.content.Context;
import android.net.wifi.WifiInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsBranchPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsSecurityPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginBankTransferPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysSeatInfoPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundPurchasePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRedemptionPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSubscribePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundTradeRiskPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankFutuTransBillPacket;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCQYAccountInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryHolderPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;
import java.util.ArrayList;
import java.util.Map;
import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsMoneyExchangeQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCustomerInfoQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteBigKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleAHPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCompanyQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDividendSetPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccountPakcet;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSetRiskPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.quote.util.MyStockCovertUtils;
import com.wellebex.armo.sdk.common.busi.macs.MacsDownloadMyStockPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryBlockClassifyPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryBlockStocksPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsUploadMyStockPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginBackAccountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginChangeUserPwdPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginFinReturnPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginNontradeEntrustQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuAssureInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuCreditSubmitPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloEntrustCodePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloReturnPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloSellableQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsBlockPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsBlockSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsOptionObjectPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortByMarkerPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustCancelPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsModifyClientPasswdPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionChangeUserPwdPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.ModifyPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryBankAccountPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditFreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditUnfreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketNewQuoteQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoContentPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.common.busi.info.StocksInfoPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsNotificationPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsParamUpdatePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryVersionPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsSiteInfoePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoContentPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoIndexPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteVolumeEyePacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoBankAccoQuery;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoFundAllotPacket;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoFundInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgPlanInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.winner.tools.HsHandler;
import com.wellebex.common.utils.LogUtils;
import java.util.Iterator;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuEnableBuy;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuFeneQuery;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuRengou;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuShengou;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuShuhui;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuWithdraw;
import com.wellebex.armo.sdk.common.busi.macs.MacsOPRecord;
import com.wellebex.armo.sdk.common.busi.macs.MacsSpecialBlockQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockNeighborQuery;
import com.wellebex.armo.sdk.common.busi.message.MsgBinding;
import com.wellebex.armo.sdk.common.busi.message.MsgCancelBinding;
import com.wellebex.armo.sdk.common.busi.message.MsgContentQuery;
import com.wellebex.armo.sdk.common.busi.message.MsgListQuery;
import com.wellebex.armo.sdk.common.busi.message.MsgReceipt;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsStockBlockPacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankPurchase;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuAccountOpen;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuBuyable;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuLotQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPurchase;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuRedeem;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubPurchase;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubRedeem;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubSubscription;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubscription;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuWithdraw;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustAccountSubscribe;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeDynSynchronizePacket;
import com.wellebex.winner.model.Stock;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuEntrustConfirm;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuZhuanRangConfirm;
import com.wellebex.armo.sdk.common.busi.macs.MacsInfoF10Packet;
import com.wellebex.armo.sdk.common.busi.macs.MacsInfoIndexF10Packet;
import com.wellebex.armo.sdk.common.busi.macs.MacsLayerInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHsFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.cultural.CulturalBankQuery;
import com.wellebex.armo.sdk.common.busi.trade.cultural.CulturalGoldTransPacket;
import com.wellebex.armo.sdk.common.busi.trade.cultural.DeliveryApplicationPacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankAccountOpen;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankLotQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankRedeem;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankSubscription;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankWithdraw;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPriceConfirm;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuTradeConfirm;
import com.wellebex.armo.sdk.common.busi.trade.finance_service.FinanceServiceCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_service.ServicePRCancel;
import com.wellebex.armo.sdk.common.busi.trade.finance_service.ServicePREntrust;
import com.wellebex.armo.sdk.common.busi.trade.finance_service.ServicePRUnsubscribe;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustReservedPurchase;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustReservedPurchaseCancel;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustShareQuery;
import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFEntrustCommitPacket;
import com.wellebex.armo.sdk.common.busi.trade.lof.SZLOFMaxEntrustAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionAssetsQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionHoldQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionTranferAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionTranferPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionWithdrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.otc.ExchangeRateQuery;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCEtcContractQuery;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCEtcContractSign;

/**
 * Every member is static and the class has no fields, so calls never share state here beyond what
 * they read from the application singleton at call time.
 */
public class RequestAPI {

    /**
     * 查询余额地址列表
     *
     * @param handler
     */
    public static int requestBalanceAddresList(Handler handler) {
        MacsBalanceAddressPacket packet = new MacsBalanceAddressPacket();
        // Wrapping the packet in an event from EventFactory sends it through sendEvent instead of
        // the trade path, so this class adds no session credentials or device fields to it.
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

        // Both the exchange type and the stock code must be non-blank; if either is null, empty or
        // whitespace the method returns before building a packet, and the handler gets no reply.
        if (Tool.isTrimEmpty(exchType) || Tool.isTrimEmpty(code)) {
            return;
        }
        TradePacket packet;
        // more picks the packet: true sends a StockPositionQuery keyed by code and account, false
        // sends an EntrustStockPacket that also carries direction, entrust property and price.
        if (more) {
            packet = new StockPositionQuery();
            StockPositionQuery tem = (StockPositionQuery) packet;
            // For margin the subsystem number is switched to 112 on the new packet; without
            // isMargin the packet keeps its class default.
            if (isMargin)
                packet.setSubSystemNo(112);

            if (code != null) {
                tem.setStockCode(code);
            }

            // A blank stock account is left out instead of being sent as an empty value.
            if (!Tool.isTrimEmpty(stockAccount)) {
                tem.setStockAccount(stockAccount);
            }
        } else {
            packet = new EntrustStockPacket();
            EntrustStockPacket tem = (EntrustStockPacket) packet;
            if (isMargin)
                packet.setSubSystemNo(112);
            // A null or blank entrust property falls back to "0"; for example etstProp "  " yields
            // entrust_prop "0".
            if (!Tool.isTrimEmpty(etstProp)) {
                tem.setEntrustProp(etstProp);
            } else {
                tem.setEntrustProp("0");
            }

            // The price goes in under the generic entrust_price key; null skips it, while an empty
            // string is still written.
            if (price != null) {
                packet.setInfoByParam("entrust_price", price);
            }

            // entrust_bs is hard-coded to "2" whatever the caller passes;
            // queryNewthridmarketBuyable, the buy-side lookup further down, uses "1".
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

        // Sent with isQuery false, so sendJYrequest does not default request_num to 1000; the
        // method is void, so callers never see the send result.
        sendJYrequest(packet, handler);
    }

    /**
     * 新股新债市值配额
     */
    public static void queryNewStockQarketQuota(String stockAccount, String exchType, Handler handler) {
        // The subsystem starts at 103 and switches to 112 only when the current session's trade
        // type value is 3.
        int subSystemNo = 103;
        Session session = WinnerApplication.getInstance().getTradeConfig().getCurrentSession();
        TradeType tradeType = null;
        if (session != null) {
            tradeType = session.getTradeType();
        }
        // A missing session or trade type counts as value 1, so with no session the query still
        // goes out on subsystem 103; for example session null gives 1, which keeps 103.
        int tradeTypeValue = tradeType == null || session == null ? 1 : tradeType.getTypeValue();
        if (tradeTypeValue == 3) {
            subSystemNo = 112;
        }
        // Function 28525 on the chosen subsystem; exchange type and stock account are added only
        // when non-blank.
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
        // Unlike queryNewStockQarketQuota this reads the session with no null checks, so it needs
        // a current session with a trade type; otherwise a NullPointerException is thrown before
        // anything is sent.
        TradeType tradeType = WinnerApplication.getInstance().getTradeConfig().getCurrentSession().getTradeType();
        int tradeTypeValue = tradeType.getTypeValue();
        if (tradeTypeValue == 3) {
            subSystemNo = 112;
        }
        TradeQuery tradeQuery = new TradeQuery(subSystemNo, 107);
        // position_str is sent empty, the same paging start querySTStocksNew marks as starting
        // from the head; stock_code is written even when null.
        tradeQuery.setInfoByParam("position_str", "");
        tradeQuery.setInfoByParam("stock_code", stockCode);
        // isQuery false, so no request_num default is added.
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


        // Starts on subsystem 103 with function 403 and moves the packet to 112 for margin; only
        // the subsystem changes, the function stays 403.
        TablePacket tablePacket = new TablePacket(103, 403);
        if (isMargin)
            tablePacket.setSubSystemNo(112);

        // A null code is skipped, but an empty code is still sent as stock_code.
        if (code != null) {
            tablePacket.setInfoByParam("stock_code", code);
        }

        if (!Tool.isTrimEmpty(stockAccount)) {
            tablePacket.setInfoByParam("stock_account", stockAccount);
        }

        if (!Tool.isTrimEmpty(exchType)) {
            tablePacket.setInfoByParam("exchange_type", exchType);
        }
        // entrust_prop "N" and entrust_bs "1" are fixed on each call, so the caller cannot change
        // the entrust kind asked about.
        tablePacket.setInfoByParam("entrust_prop", "N");
        tablePacket.setInfoByParam("entrust_bs", "1");

        // Returns the int from GetJYIns, reached through sendJYrequest with isQuery false.
        return sendJYrequest(tablePacket, handler);
    }

    public static int querySTStocks(Handler handler, String code, boolean isMargin) {
        // Function 403 on 103, replaced by a fresh query on 112 when isMargin; the first object is
        // dropped, so nothing set on it carries over.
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
        // Sent with isQuery true, so request_num becomes 1000 when none is set; querySTStocksNew
        // builds the same packet but sends it with isQuery false.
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
        // Only the stock code is filled here; account and session fields come from setFixedParams
        // inside sendJYrequest.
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
        // Same as the two-argument overload plus an optional exchange type; null arguments are
        // skipped, empty strings are still sent.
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
        // Each of the three fields is written through a raw key only when non-null; the method is
        // void, so the send result is dropped.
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

    public static int queryMarginStocks(Handler handler, String code,
                                        String stockAccount, Session session, boolean isQuery) {
        // Fills credentials from the Session passed in rather than the current session, then calls
        // GetJYIns directly; because sendJYrequest is bypassed, setFixedParams never runs and this
        // method writes the device fields itself.
        QueryStockPacket packet = new QueryStockPacket();
        if (code != null) {
            packet.setStockCode(code);
        }
        packet.setInfoByParam("fund_account", session.getFundAccount());
        packet.setInfoByParam("password",session.getPassword());
        // UserCode and SessionNo are copied only when the session has a user-info map; without one
        // those keys are simply absent.
        if (session.getUserInfo() != null) {
            packet.setInfoByParam("UserCode",
                    session.getUserInfo().get("UserCode"));
            packet.setInfoByParam("SessionNo",
                    session.getUserInfo().get("SessionNo"));
        }
        packet.setInfoByParam("branch_no", session.getBranchNo());
        packet.setInfoByParam("op_branch_no", session.getOpBranchNo());
        packet.setInfoByParam("client_id", session.getClientId());
        packet.setInfoByParam("op_entrust_way", WinnerApplication
                .getInstance().getParamConfig()
                .getConfig("entrust_way_secu"));
        packet.setInfoByParam("entrust_safety", WinnerApplication.getInstance().getParamConfig()
                .getConfig("trade_secu_safety"));
        // These device keys are first written empty; mac_addr and client_ver are overwritten
        // below, while internal_ip, cpuid and safety_info stay empty.
        packet.setInfoByParam("client_ver", "");
        packet.setInfoByParam("internal_ip", "");
        packet.setInfoByParam("cpuid", "");
        packet.setInfoByParam("safety_info", "");
        packet.setInfoByParam("op_station", WinnerApplication.getInstance()
                .getRuntimeConfig().getUserTelephone());
        packet.setInfoByParam("mac_addr", "");
        packet.setInfoByParam("disk_serial_id", WinnerApplication.getInstance()
                .getRuntimeConfig().getImei());
        // Reads the MAC address from the system Wi-Fi service; packetSetParam writes it even when
        // the value is null.
        String temp = ((WifiManager) WinnerApplication.getInstance().getSystemService("wifi"))
                .getConnectionInfo().getMacAddress();
        packetSetParam(packet, "mac_addr", temp);
        // Hard-coded client version, the same literal that setFixedParams,
        // requestParamUpdateWithIP and requestOpRecord use.
        packetSetParam(packet, "client_ver", "5.6.1.3");
        temp = WinnerApplication.getInstance().getParamConfig()
                .getConfig("terminal_way");
        // terminal_way is added only when the param config holds a non-empty value.
        if (!TextUtils.isEmpty(temp)) {
            packetSetParam(packet, "terminal_way", temp);
        }

        // isQuery goes straight to GetJYIns; no request_num default is applied, since that step
        // lives only in sendJYrequest.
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
        // Same fields as queryCorssSysSMarginStocks, but the caller chooses isQuery and the send
        // result is returned.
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
        // Needs a current session; its trade type value picks the subsystem, and function 401 is
        // used on both branches.
        TradeType type =
                WinnerApplication.getInstance().getTradeConfig().getCurrentSession().getTradeType();

        TradeQuery query = null;
        // Only values 1 and 3 build a query; for any other trade type query stays null, no request
        // goes out and the handler receives nothing.
        if (type.getTypeValue() == 1) {
            query = new TradeQuery(103,
                    401);
            // action_in "1" is set on both branches.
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
        // A null type leaves etfcode_type unset; action_in is always "1" and isQuery is true.
        ShEtfEntrustQuery query = new ShEtfEntrustQuery();
        if (type != null) {
            query.setEtfcodeType(type);
        }
        query.setActionIn("1");
        sendJYrequest(query, handler, true);
    }

    public static void etfETFGHRGQuery(Handler handler, String type) {
        // A null type leaves etfcode_type unset; isQuery true adds the 1000-row default.
        EtfSharePurchaseQuery query = new EtfSharePurchaseQuery();
        if (type != null) {
            query.setEtfcodeType(type);
        }
        sendJYrequest(query, handler, true);
    }

    public static void etfETFXJRGQuery(Handler handler, String type) {
        // Same shape as etfETFGHRGQuery, built on the cash purchase query class.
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
        // Exchange type and entrust number come from separate arguments, while ETF code type and
        // stock code are read out of queryResult through getInfoByParam.
        ShEtfInternalCancellationPacket packet = new ShEtfInternalCancellationPacket();
        packet.setExchangeType(dx_exchtype);
        packet.setEntrustNo(dx_en);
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
        // Account, code, amount, ETF code type, component code and entrust date are all copied
        // from the query row; only exchange type and entrust number come from their own arguments.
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
        // Same copying as etfCashPurchaseCancel without component_code, built on the cancel packet
        // class instead of the query class.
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
        // The caller builds the cancel packet; this only adds fixed params and sends it with
        // isQuery false.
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
        // Overload picked by packet type; margin cancels take the same path as stock cancels.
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
        // Needs a current session; trade type value 3 selects subsystem 112 and any other value
        // 103, with function 405 either way.
        int tradeTypeValue = session.getTradeType().getTypeValue();
        if (tradeTypeValue == 3) {
            subSystemNo = 112;
        } else {
            subSystemNo = 103;
        }
        functionNo = 405;
        jyQuery = new TradeQuery(subSystemNo, functionNo);
        // money_type is the decimal text of query_type, for example 0 becomes "0".
        jyQuery.setInfoByParam("money_type", Integer.toString(query_type));
        // isQuery true, so request_num defaults to 1000 when blank.
        sendJYrequest(jyQuery, kHandler,true);
    }

    public static void queryMoney(Handler kHandler) {

        WinnerApplication app = WinnerApplication.getInstance();
        TradeInfoConfig tradeConfig = app.getTradeConfig();
        Session session = tradeConfig.getCurrentSession();
        // Defaults to type value 1 when there is no session, so this overload can run with no one
        // logged in and then uses subsystem 103.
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
        // money_type is written as an empty string rather than left out.
        jyQuery.setInfoByParam("money_type", "");
        sendJYrequest(jyQuery, kHandler, true);
    }

    public static void queryMoney(boolean query, Handler kHandler) {

        WinnerApplication app = WinnerApplication.getInstance();
        TradeInfoConfig tradeConfig = app.getTradeConfig();
        Session session = tradeConfig.getCurrentSession();
        // Unlike the Handler-only overload this one reads the session without a check; query lets
        // the caller decide whether request_num is defaulted.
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
        // The caller supplies the complete entrust packet; fixed params are stamped on top and
        // isQuery is false.
        sendJYrequest(entrustCfmPacket, handler);
    }

    /**
     * 买入、卖出时查询可买数量
     *
     * @param buyablePacket
     * @param handler
     */
    public static void queryStockEnableAmount(EntrustPricePacket buyablePacket, Handler handler) {
        // Pass-through for the buyable-amount lookup; nothing is changed beyond what
        // setFixedParams adds.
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
        // Tick requests skip the trade path: sendRequest gets the packet, the push listener and
        // the code string built by codeInfoToStr along with the handler.
        QuoteStockTickPacket tickPacket = new QuoteStockTickPacket();
        tickPacket.setReqCodeInfo(codeInfo);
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

        // num is handed over as an int here, unlike requestLimitTick, which narrows it to short
        // for the current-day branch.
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
        // curMinute -1 selects the count-only limit tick request; any other value asks for
        // current-day ticks from that minute with the given offset.
        if(curMinute != -1){
            QuoteCurrDayTickQueryPacket tickPacket = new QuoteCurrDayTickQueryPacket();
            // The short cast keeps only the low 16 bits, so num above 32767 wraps, for example
            // 40000 becomes -25536; the else branch passes num unchanged.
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

        // One combo carries two sub-requests, a fields request for the non-index codes and a sort
        // request for every code, sent together as one event.
        QuoteComboPacket requestPacket = new QuoteComboPacket();

        QuoteFieldsPacket fieldspack = new QuoteFieldsPacket();

        QuoteMacsSortPacket sortPacket = new QuoteMacsSortPacket();

        // Iterates by index; a null list throws before anything is sent, while an empty list still
        // sends a combo with no codes added.
        for (int i = 0; i < codeInfos.size(); i++) {
            CodeInfo info = codeInfos.get(i);

            sortPacket.addRequestStock(info);
            // Index codes go only into the sort request; other codes are also added to the fields
            // request.
            if (!Tool.isIndex(info.getCodeType())) {
                //请求字段
                fieldspack.addField((byte) 2);
                fieldspack.addField((byte) 77);
                // Masks select the code-type bits: 0x1201 & 0xFF00 = 0x1200 (4608) passes the
                // first test, and 0x1101 & 0x1100 = 0x1100 (4352) passes the second, as does
                // 0x1300, since 0x1300 & 0x1100 = 0x1100.
                if ((info.getCodeType() & 0xFF00) == 4608
                        || (info.getCodeType() & 0x1100) == 4352) {
                    //特定代码类型额外请求字段118
                    fieldspack.addField((byte) 118);
                }

                fieldspack.addCodeInfo((info));
            }
        }

        // Fixed tag list for the sort request, chosen independently of the tags on the fields
        // request.
        byte[] fieldList = {
                1, 49,
                2, 77, 8
        };

        sortPacket.setFieldTagList(fieldList);
        sortPacket.setCount(num);

        // The fields packet is queued ahead of the sort packet in the combo.
        requestPacket.addReqPacket(fieldspack);
        requestPacket.addReqPacket(sortPacket);

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(requestPacket);
        MacsNetManager.sendEvent(event, handler);
    }
	/**
	 * 请求分时成交数据；beginTime 为 -1 时按条数请求，否则从 beginTime 起按偏移请求当日分笔
	 */
	public static void requestLimitTickInfo(CodeInfo codeInfo, ArrayList<Byte> fields,
                                            int nTickCount, NetworkListener autoListener, Handler mhandler,
                                            short beginTime, short offset)
	{
		// The combo always holds three sub-requests in order: fields, real-time snapshot, then
		// ticks; the caller's tags come first and 1, 2, 77 and 72 are appended after them.
		QuoteComboPacket quoteComboPacket = new QuoteComboPacket();
		QuoteFieldsPacket qFILimitTick = new QuoteFieldsPacket();
		qFILimitTick.addCodeInfo(codeInfo);
		// Copies the Byte list into a byte array; a null list throws on size() and a null element
		// throws when unboxed.
		byte [] field = new byte[fields.size()];
		for(int i = 0; i < field.length;i++){
			field[i] = fields.get(i);
		}
		qFILimitTick.addFields(field);
		qFILimitTick.addField((byte) 1);
		qFILimitTick.addField((byte) 2);
		qFILimitTick.addField((byte) 77);
		qFILimitTick.addField((byte) 72);
		QuoteRealTimePacket quoteLimitPacket = null;
		// Stock options get the extended real-time packet; the variable is typed as the base class
		// so one setReqCodeInfo call serves both.
		if(Tool.isStockOption(codeInfo.getCodeType())) {
			quoteLimitPacket = new QuoteRealTimeExtPacket();
		} else {
			quoteLimitPacket = new QuoteRealTimePacket();
		}
		quoteLimitPacket.setReqCodeInfo(codeInfo);
		
		quoteComboPacket.addReqPacket(qFILimitTick);
		quoteComboPacket.addReqPacket(quoteLimitPacket);
		if (beginTime != -1) {
			QuoteCurrDayTickQueryPacket quoteCurrDayTickQueryPacket = new QuoteCurrDayTickQueryPacket();
			// Only this branch narrows nTickCount to short; the limit-tick branch keeps the int.
			quoteCurrDayTickQueryPacket.setReqCount((short) nTickCount);
			quoteCurrDayTickQueryPacket.setReqCodeInfo(codeInfo);
			quoteCurrDayTickQueryPacket.setReqOffset(offset);
			quoteCurrDayTickQueryPacket.setReqMin(beginTime);
			quoteComboPacket.addReqPacket(quoteCurrDayTickQueryPacket);
		} else {
			QuoteLimitTickPacket quoteFITickPacket = new QuoteLimitTickPacket();
			quoteFITickPacket.setReqCodeInfo(codeInfo);
			quoteFITickPacket.setReqCount(nTickCount);
			quoteComboPacket.addReqPacket(quoteFITickPacket);
		}
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(quoteComboPacket);
		// With a listener the event is subscribed for push using the code string before sending;
		// with null no subscription is attached.
		if(autoListener != null)
			setAutoPush(event, MarketCovertUtils.codeInfoToStr(codeInfo), autoListener);
		MacsNetManager.sendEvent(event, mhandler);
	}
	
	public static void requestColligateHeadData(CodeInfo codeInfo, ArrayList<Byte> fields,
                                                NetworkListener autoListener, Handler mHandler)
	{
		// Same as requestLimitTickInfo without the tick sub-request and without field 72; the
		// plain real-time packet is used even for options.
		QuoteComboPacket quoteComboPacket = new QuoteComboPacket();
		QuoteFieldsPacket qFILimitTick = new QuoteFieldsPacket();
		qFILimitTick.addCodeInfo(codeInfo);
		byte [] field = new byte[fields.size()];
		for(int i = 0; i < field.length;i++){
			field[i] = fields.get(i);
		}
		qFILimitTick.addFields(field);
		qFILimitTick.addField((byte) 1);
		qFILimitTick.addField((byte) 2);
		qFILimitTick.addField((byte) 77);
		
		QuoteRealTimePacket quoteLimitPacket = new QuoteRealTimePacket();
		quoteLimitPacket.setReqCodeInfo(codeInfo);
		quoteComboPacket.addReqPacket(qFILimitTick);
		quoteComboPacket.addReqPacket(quoteLimitPacket);
		
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(quoteComboPacket);
		if(autoListener != null)
			setAutoPush(event, MarketCovertUtils.codeInfoToStr(codeInfo), autoListener);
		MacsNetManager.sendEvent(event, mHandler);
	}

	public static int getStockAccount(final Handler mhandler, final Session session, String exchangeType, String userStockAccount)
	{
		// Builds credentials from the given session and calls GetJYIns directly, so setFixedParams
		// is skipped and device fields are written here instead.
		MarginCorssSysSeatInfoPacket seatInfoPacket = new MarginCorssSysSeatInfoPacket();
		seatInfoPacket.setClientId(session.getClientId());
		seatInfoPacket.setStockAccount(userStockAccount);
		seatInfoPacket.setInfoByParam("fund_account", session.getFundAccount());
		seatInfoPacket.setInfoByParam("password", session.getPassword());
		seatInfoPacket.setInfoByParam("branch_no", session.getBranchNo());
		seatInfoPacket.setExchangeType(exchangeType);
		seatInfoPacket.setClientId(session.getClientId());
		// session.getUserInfo() is dereferenced without a check, so it must be non-null.
		seatInfoPacket.setSessionNo(session.getUserInfo().get("SessionNo"));

		seatInfoPacket.setInfoByParam("op_entrust_way", WinnerApplication.getInstance().getParamConfig().getConfig("entrust_way_secu"));
		WifiManager wifiMgr = (WifiManager) WinnerApplication.getInstance()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		String mac = wifiInfo.getMacAddress();
		// mac_addr is written even when the Wi-Fi service reports null.
		packetSetParam(seatInfoPacket, "mac_addr", mac);

		packetSetParam(seatInfoPacket, "client_ver", "5.6.1.3");
		// The mac variable is reused to hold terminal_way, which is sent only when non-empty.
		mac = WinnerApplication.getInstance().getParamConfig().getConfig("terminal_way");
		if (!TextUtils.isEmpty(mac)) {
			packetSetParam(seatInfoPacket, "terminal_way", mac);
		}
		// isQuery false; the GetJYIns result is returned to the caller.
		return MacsNetManager.GetJYIns(seatInfoPacket, mhandler,false);
	}


	/**
	 * 历史资金流水历史查询
	 * @param tradeQuery
	 * @param mhandler
	 */
	public static void queryFundflow(TradeQuery tradeQuery,Handler mhandler)
	{
		// isQuery true: request_num becomes 1000 only when the caller left it blank.
		sendJYrequest(tradeQuery,mhandler,true);
	}


	public static void stockBankTransFlowQuery(TradeQuery tradeQuery, Handler mHandler){

		sendJYrequest(tradeQuery,mHandler,true);
	}


	/**
	 * 银期转账流水查询
	 */
	public static void  futsBankFutuTransBill(FutsBankFutuTransBillPacket futsBankFutuTransBillPacket,Handler mHandler){


		sendJYrequest(futsBankFutuTransBillPacket,mHandler);
	}



	/**
	 * 银证转账
	 * @param packet
	 * @param mhandler
	 */
	public static void bankTransfer(TransferPacket packet,Handler mhandler)
	{
		// Caller-built transfer packet, sent with isQuery false after fixed params are added.
		sendJYrequest(packet, mhandler);
	}

	/**
	 * 信用资金调拨
	 *
	 * @param m
	 * @param mhandler
	 */
	public static void bankMarginTransfer(MarginBankTransferPacket m, Handler mhandler) {
		sendJYrequest(m, mhandler);
	}
	
	/**
	 * 当前委托
	 * function 401，交易类型为 3 时用 112，其余用 103
	 * @param mhandler
	 */
	public static void queryCurEntrust(Handler mhandler)
	{
		TradeQuery tradeQuery = null;
		if (WinnerApplication.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 3) {
			tradeQuery = new TradeQuery(112, 401);
		}else{
			tradeQuery = new TradeQuery(103, 401);
		}
		// isQuery true, so the 1000-row default applies when request_num is blank; the session
		// lookup above needs a current session.
		sendJYrequest(tradeQuery, mhandler, true);
	}
	/**
	 * 查询一级券商列表
	 * @param handler
	 * @param type 1:股票 2：期货 3：信用业务
	 */
	public static void querySecurtyCompany(Handler handler,String type)
	{
		MacsSecurityPacket macsQueryBranchPacket = new MacsSecurityPacket();
		// equals is called on type itself, so a null type throws; a value other than "1", "2" or
		// "3" sends the packet with no type set.
		if (type.equals("1")) {
			macsQueryBranchPacket.setType("stock");
		}
		else if (type.equals("2")) {
			macsQueryBranchPacket.setType("futures");
		}
		else if (type.equals("3")) {
			macsQueryBranchPacket.setType("margin");
		}
		// Although a MACS packet, it goes through the trade path, so setFixedParams stamps session
		// and device fields onto it.
		sendJYrequest(macsQueryBranchPacket,handler);
	}

	/**
	 * 查询二级营业部
	 */
	public static int queryBussiessDepartment(String type,Handler handler){
		MacsBranchPacket macsQuerySubBranchPacket = new MacsBranchPacket();
		// Company id is fixed at 0 and the packet goes through sendRequest, so no fixed trade
		// params are added here.
		macsQuerySubBranchPacket.setCompanyId(0L);
		macsQuerySubBranchPacket.setType(type);
		return MacsNetManager.sendRequest(macsQuerySubBranchPacket, handler);
	}
	
	/**
	 * 当日成交查询
	 * @param mhandler
	 * @param type 子功能号，为空时不指定
	 */
	public static void queryCurBargain(Handler mhandler,TradeQuery tradeQuery,String type)
	{
		// A non-empty type is forwarded as the sub-function number to the four-argument
		// sendJYrequest; otherwise the three-argument form runs. Both use isQuery true.
		if(!Tool.isEmpty(type))
			sendJYrequest(tradeQuery,mhandler,true,type);
		else
			sendJYrequest(tradeQuery,mhandler,true);
	}
	
	/**
	 * 查询可交易库存券信息
	 * @param mhandler
	 */
	public static void queryBond(Handler mhandler)
	{
		// Always subsystem 103, whatever the session's trade type.
		TradeQuery tradeQuery = new TradeQuery(103, 408);
		sendJYrequest(tradeQuery,mhandler,true);
	}
	
	/**
	 * 股东帐户查询(默认查询股票股东账号)
	 * @param mhandler
	 */
	public static void getStockAccount(Handler mhandler)
	{
		getStockAccount(mhandler,1);
	}
	
	/**
	 * 股东帐户查询
	 * @param mhandler
	 * @param type 1.股票 2.期货 3.融资融券
	 */
	public static void getStockAccount(Handler mhandler,int type)
	{
		// Types 1, 2 and 3 each pick a holder query class; any other value sends nothing.
		if (type == 1) {
			StockholderQuery holderPacket = new StockholderQuery();
			sendJYrequest(holderPacket, mhandler);
		}
		else if (type == 3) {
			MarginStockAccountQuery marginStockAccountQuery = new MarginStockAccountQuery();
			sendJYrequest(marginStockAccountQuery, mhandler);
		}
		else if (type == 2)
		{
			FutsAccountQuery futsAccountQuery = new FutsAccountQuery();
			sendJYrequest(futsAccountQuery, mhandler);
		}
	}
	
	public static void getCulturalStockAccount(Handler mhandler,int type)
	{
		{
			// type is never read; the OTC account query always uses exchange type "O1".
			OTCQYAccountInfoQuery mOTCQYAccountInfoQuery = new OTCQYAccountInfoQuery();
			mOTCQYAccountInfoQuery.setExchangeType("O1");
			sendJYrequest(mOTCQYAccountInfoQuery, mhandler);
		}
	}
	
	public static int getStockAccount(final Handler mhandler,final Session session)
	{
		// Fills credentials from the given session and sends through GetJYIns directly, so
		// setFixedParams is not applied.
		QueryHolderPacket marginStockAccountQuery = new QueryHolderPacket();
		marginStockAccountQuery.setInfoByParam("fund_account", session.getFundAccount());
		marginStockAccountQuery.setInfoByParam("password", session.getPassword());
		marginStockAccountQuery.setInfoByParam("branch_no", session.getBranchNo());
		marginStockAccountQuery.setInfoByParam("SessionNo", session.getUserInfo().get("SessionNo"));
		// client_id is read from the user-info map here, whereas the four-argument overload uses
		// session.getClientId(); getUserInfo() must be non-null.
		marginStockAccountQuery.setInfoByParam("client_id", session.getUserInfo().get("client_id"));

		marginStockAccountQuery.setInfoByParam("op_entrust_way", WinnerApplication.getInstance().getParamConfig().getConfig("entrust_way_secu"));
		WifiManager wifiMgr = (WifiManager) WinnerApplication.getInstance()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		String mac = wifiInfo.getMacAddress();
		packetSetParam(marginStockAccountQuery, "mac_addr", mac);

		packetSetParam(marginStockAccountQuery, "client_ver", "5.6.1.3");
		mac = WinnerApplication.getInstance().getParamConfig().getConfig("terminal_way");
		if (!TextUtils.isEmpty(mac)) {
			packetSetParam(marginStockAccountQuery, "terminal_way", mac);
		}
		return MacsNetManager.GetJYIns(marginStockAccountQuery, mhandler,false);
	}
	/**
	 * ETF历史交易
	 * @param mhandler
	 * @param tradeQuery
	 */
	public static void queryETFHisEntrust(TradeQuery tradeQuery,Handler mhandler)
	{
		sendJYrequest(tradeQuery, mhandler, true);
	}
	
	/**
	 * ETF当前交易
	 * @param mhandler
	 */
	
	public static void queryETFCurEntrust(Handler mhandler)
	{
		// Function 7723 on subsystem 103 with isQuery true; no session is read here.
		TradeQuery tradeQuery = new TradeQuery(103, 7723);
		sendJYrequest(tradeQuery,mhandler,true);
	}
	
	
	/**
	 * 历史委托查询
	 * @param mhandler
	 */
	public static void queryHisEntrust(TablePacket tradeQuery,Handler mhandler)
	{
		sendJYrequest(tradeQuery, mhandler, true);
	}
	/**
	 * 历史成交查询
	 * @param functionNum 子功能号，为空时不指定
	 * @param mHandler
	 */
	public static void queryHisBargain(TradeQuery tradeQuery,Handler mHandler,String functionNum)
	{
		// Same sub-function rule as queryCurBargain: non-empty functionNum goes to the
		// four-argument send.
		if(!Tool.isEmpty(functionNum))
		sendJYrequest(tradeQuery,mHandler,true,functionNum);
		else
		sendJYrequest(tradeQuery,mHandler,true);
	}
	
	
	
	/**
	 * 查询历史对账单
	 * @param mhandler
	 */
	public static void queryCheckBill(TradeQuery tradeQuery,Handler mhandler)
	{
		sendJYrequest(tradeQuery,mhandler,true);
	}
	
	/**
	 * 查询基金信息
	 * @param mhandler
	 */
	public static void queryFundInfo(String fundCode,Handler mhandler)
	{
		// fund_code is omitted when null; isQuery false, so no request_num default.
		TradeQuery tradeQuery = new TradeQuery(103, 7413);
		if(fundCode != null)
			tradeQuery.setInfoByParam("fund_code", fundCode);
		sendJYrequest(tradeQuery,mhandler);
	}	

	/**
	 * 闲金理财代码
	 * @param mhandler
	 */
	public static void queryXJCPCode(Handler mhandler)
	{
		FundQuoteQuery tradeQuery = new FundQuoteQuery();
		// ofund_type "m" is fixed in this overload; the overload below sends a query the caller
		// already built.
		tradeQuery.setInfoByParam("ofund_type", "m");
		sendJYrequest(tradeQuery,mhandler);
	}

	/**
	 * 查询闲金理财七日年化数据
	 * @param mhandler
	 */
	public static void queryXJCPCode(FundQuoteQuery tradeQuery, Handler mhandler)
	{
		sendJYrequest(tradeQuery,mhandler);
	}

	public static void queryEtcContract(Handler handler){
		// Subsystem 104 function 653 with isQuery false, so no request_num default.
		TradeQuery tradeQuery = new TradeQuery(104,653);
		sendJYrequest(tradeQuery,handler,false);
	}

	public static void queryEtcContractSigned(boolean needshow,Handler handler){
		// needshow is passed as isQuery, so it decides whether request_num defaults to 1000.
		TradeQuery tradeQuery = new TradeQuery(103,7439);
		sendJYrequest(tradeQuery,handler,needshow);
	}
	public static void queryEtcContractHistroy(String start_date,String end_date , Handler handler){
		TradeQuery tradeQuery = new TradeQuery(103,7453);
		// Both dates are written as given, without any format check.
		tradeQuery.setInfoByParam("start_date",start_date);
		tradeQuery.setInfoByParam("end_date",end_date);
		sendJYrequest(tradeQuery,handler,true);
	}
	public static void signEtcContract(String fundcode,String fundCompany, Handler handler){
		// Three overloads share function 7437 on subsystem 103; this one fixes sign_risk_notice to
		// "1".
		TablePacket packet = new TablePacket(103,7437);
		packet.setInfoByParam("fund_code",fundcode);
		packet.setInfoByParam("fund_company",fundCompany);
		packet.setInfoByParam("sign_risk_notice","1");
		sendJYrequest(packet,handler,false);
	}
	public static void signEtcContract(String fundcode,String fundCompany,String status, Handler handler){
		TablePacket packet = new TablePacket(103,7437);
		packet.setInfoByParam("fund_code",fundcode);
		packet.setInfoByParam("fund_company",fundCompany);
		// Adds ofcash_status to the basic signing fields, still with sign_risk_notice "1".
		packet.setInfoByParam("ofcash_status",status);
		packet.setInfoByParam("sign_risk_notice", "1");
		sendJYrequest(packet,handler,false);
	}

	public static void signEtcContract(String fundcode,String fundCompany,String chargType,String signRiskNotice,String end_data, Handler handler){
		TablePacket packet = new TablePacket(103,7437);
		packet.setInfoByParam("fund_code",fundcode);
		packet.setInfoByParam("fund_company",fundCompany);
		packet.setInfoByParam("charg_type",chargType);
		// Here sign_risk_notice comes from the caller and end_date is added.
		packet.setInfoByParam("sign_risk_notice", signRiskNotice);
		packet.setInfoByParam("end_date",end_data);
		sendJYrequest(packet,handler,false);
	}

	public static void signEtcContractRetroactive(String fundcode,String fundCompany,String chargType,String signRiskNotice, Handler handler){
		// Function 7438 with the same fields as the caller-driven 7437 overload, minus end_date.
		TablePacket packet = new TablePacket(103,7438);
		packet.setInfoByParam("fund_code",fundcode);
		packet.setInfoByParam("fund_company",fundCompany);
		packet.setInfoByParam("charg_type",chargType);
		packet.setInfoByParam("sign_risk_notice", signRiskNotice);
		sendJYrequest(packet,handler,false);
	}

	public static void queryEtcContractFund(String fundcode,String fundCompany, Handler handler){
		// Uses function 7439, the number queryEtcContractSigned sends as a TradeQuery, here as a
		// TablePacket filtered by fund code and company.
		TablePacket packet = new TablePacket(103,7439);
		packet.setInfoByParam("fund_code",fundcode);
		packet.setInfoByParam("fund_company",fundCompany);
		sendJYrequest(packet,handler);
	}

	/**
	 * 查询协议组（登记包）
	 * @param fund_code
	 * @param fund_company
	 * @param balance
	 * @param handler
	 */
	public static void queryCashProductRegPacket(String fund_code,String fund_company,String balance,Handler handler){
		CashProductRegPacket packet = new CashProductRegPacket();
		packet.setFundCode(fund_code);
		packet.setOfcashBalance(balance);
		packet.setFundCompany(fund_company);
		// Stock and trans accounts are sent as empty strings.
		packet.setStockAccount("");
		packet.setTransAccount("");
		sendJYrequest(packet, handler);
	}



	public static void queryEtcContractInfo(String fundcode,Handler handler){
		// Function 28016 keyed by fund code alone.
		TablePacket packet  = new TablePacket(103,28016);
		packet.setInfoByParam("fund_code",fundcode);
		sendJYrequest(packet,handler);
	}



	/**
	 * 查询基金风险等级
	 * @param fundCode
	 * @param fundCompany
	 * @param mhandler
	 */
	public static void queryFundRiskLevel(String fundCode,String fundCompany,Handler mhandler)
	{
		// A null fund code sends nothing; the fund company is set without a check.
		if(fundCode != null)
		{
			FundTradeRiskPacket fundTradeRiskPacket = new FundTradeRiskPacket();
			fundTradeRiskPacket.setFundCode(fundCode);
			fundTradeRiskPacket.setFundCompany(fundCompany);
			sendJYrequest(fundTradeRiskPacket, mhandler, false);
		}
	}
	
	/**
	 * 认购基金
	 * @param fund_code 基金代码(必填)
	 * @param fund_company 基金公司(必填)
	 * @param balance 金额(必填)
	 * @param charge_type 收费类型(必填)
	 * @param fundRiskLevel  基金风险等级
	 * @param dividendFlag  分红方式
	 * @param mhandler
	 */
	public static void rengouFund(String fund_code,String fund_company,String balance,String charge_type,String riskFlag,String dividendFlag,String fundRiskLevel,Handler mhandler)
	{
		FundPurchasePacket fundPurchasePacket = new FundPurchasePacket();
		// The dividend flag is set only when non-null.
		if(dividendFlag != null){
			fundPurchasePacket.setDividendFlag(dividendFlag);
		}
		fundPurchasePacket.setFundCode(fund_code);
		fundPurchasePacket.setFundCompany(fund_company);
		fundPurchasePacket.setBalance(balance);
		fundPurchasePacket.setChargeType(charge_type);
		//管理适当性新增风险等级信息
		if (WinnerApplication.getInstance().getRequirmentConfig().hasThisRequirment("1-21-5-13"))
			fundPurchasePacket.setInfoByParam("fund_risklevel", fundRiskLevel);

		// fund_risklevel is added only when the requirement config reports the flag checked just
		// before; riskFlag is always set, even when null.
		fundPurchasePacket.setRiskFlag(riskFlag);
		sendJYrequest(fundPurchasePacket, mhandler);
	}
	
	/**
	 * 申购基金
	 * @param fund_code 基金代码(必填)
	 * @param fund_company 基金公司(必填)
	 * @param balance 金额(必填)
	 * @param charge_type 收费类型(必填)
	 * @param fundRiskLevel 基金风险等级
	 * @param dividendFlag  分红方式
	 * @param mhandler
	 */
	public static void shengouFund(String fund_code,String fund_company,String balance,String charge_type,String riskFlag,String dividendFlag,String fundRiskLevel,Handler mhandler)
	{
		FundSubscribePacket fundSubscribeEXPacket = new FundSubscribePacket();
		// Same field set as rengouFund; here riskFlag is set before the requirement-gated risk
		// level.
		if(dividendFlag != null){
			fundSubscribeEXPacket.setDividendFlag(dividendFlag);
		}
		fundSubscribeEXPacket.setFundCode(fund_code);
		fundSubscribeEXPacket.setFundCompany(fund_company);
		fundSubscribeEXPacket.setBalance(balance);
		fundSubscribeEXPacket.setChargeType(charge_type);
		fundSubscribeEXPacket.setRiskFlag(riskFlag);
		//管理适当性新增风险等级信息
		if (WinnerApplication.getInstance().getRequirmentConfig().hasThisRequirment("1-21-5-13"))
			fundSubscribeEXPacket.setInfoByParam("fund_risklevel", fundRiskLevel);
		sendJYrequest(fundSubscribeEXPacket, mhandler);
	}
	
	/**
	 * 赎回基金
	 * @param paramMap 赎回基金所需的参数列表(基金代码、基金公司、金额、收费类型、巨额赎回方式)
	 * @param mhandler
	 */
	public static void redeemFund(final Map<String,String> paramMap,Handler mhandler)
	{
		FundRedemptionPacket fundRedeemPacket = new FundRedemptionPacket();
		// Each value is read from paramMap by key; a missing key yields null for that field.
		fundRedeemPacket.setFundCode(paramMap.get("fund_code"));
		fundRedeemPacket.setFundCompany(paramMap.get("fund_company"));
		fundRedeemPacket.setAmount(paramMap.get("amount"));
		fundRedeemPacket.setChargeType(paramMap.get("charge_type"));
		fundRedeemPacket.setExceedflag(paramMap.get("exceedflag"));
		sendJYrequest(fundRedeemPacket, mhandler);
	}
	
	/**
	 * 基金撤单―单个
	 * @param fundCmp 基金公司(必填)
	 * @param entrusNo 委托编号(必填)
	 * @param allotno  申请编号(必填)
	 * @param fundCode 基金代码(必填)
	 * @param mhandler
	 */
	public static void withdrawFund(String fundCmp,String entrusNo,String allotno,String fundCode,String amout,Handler mhandler)
	{
		FundCancelEntrustPacket fundEntrustWithdrawPacket = new FundCancelEntrustPacket();
		// allotno is included here; the four-value overload below leaves it out.
		fundEntrustWithdrawPacket.setEntrustNo(entrusNo);
		fundEntrustWithdrawPacket.setInfoByParam("fund_company", fundCmp);
		fundEntrustWithdrawPacket.setInfoByParam("fund_code", fundCode);
		fundEntrustWithdrawPacket.setInfoByParam("amount", amout);
		fundEntrustWithdrawPacket.setInfoByParam("allotno", allotno);
		sendJYrequest(fundEntrustWithdrawPacket, mhandler);
	}
	
	public static void withdrawFund(String fundCmp,String entrusNo,String fundCode,String amout,Handler mhandler)
	{
		FundCancelEntrustPacket fundEntrustWithdrawPacket = new FundCancelEntrustPacket();
		fundEntrustWithdrawPacket.setEntrustNo(entrusNo);
		fundEntrustWithdrawPacket.setInfoByParam("fund_company", fundCmp);
		fundEntrustWithdrawPacket.setInfoByParam("fund_code", fundCode);
		fundEntrustWithdrawPacket.setInfoByParam("amount", amout);
		sendJYrequest(fundEntrustWithdrawPacket, mhandler);
	}

    /////////////////////////////////////////////////////////////////////////////
    //////////////////////          交易相关接口       ////////////////////

    public static void fundPanhouWithdrawFund(String fundCmp, String entrusNo, String fundCode, String amout,
                                              Handler mHandler){
        FundCancelEntrustPacket fundEntrustWithdrawPacket = new FundCancelEntrustPacket();
        // Overrides the packet's function id with 7607; the rest matches the four-value
        // withdrawFund.
        fundEntrustWithdrawPacket.setFunctionId(7607);
        fundEntrustWithdrawPacket.setEntrustNo(entrusNo);
        fundEntrustWithdrawPacket.setInfoByParam("fund_company", fundCmp);
        fundEntrustWithdrawPacket.setInfoByParam("fund_code", fundCode);
        fundEntrustWithdrawPacket.setInfoByParam("amount", amout);
        sendJYrequest(fundEntrustWithdrawPacket, mHandler);
    }

    public static void dividFund(FundDividendSetPacket fundDivFlagSettingPacket, Handler mHandler){
        sendJYrequest(fundDivFlagSettingPacket, mHandler);
    }

    public static void queryFundLot(String code, Handler mHandler){
        // Function 7411 with isQuery true; code is written even when null.
        TradeQuery tradeQuery = new TradeQuery(103, 7411);
        tradeQuery.setInfoByParam("fund_code", code);
        sendJYrequest(tradeQuery, mHandler, true);
    }

    public static void queryTodayApply(Handler mHandler, boolean isKeche){
        TradeQuery tradeQuery = new TradeQuery(103, 7410);
        // Paging is fixed: query_direction "1" and request_num "1000" are set explicitly, so
        // sendJYrequest's default has nothing to fill.
        tradeQuery.setInfoByParam("query_direction", "1");
        tradeQuery.setInfoByParam("request_num", "1000");
        // isKeche sets action_in and cancel_flag together: true sends "1" for both, false "0" for
        // both.
        if(isKeche){
            tradeQuery.setInfoByParam("action_in", "1");
            tradeQuery.setInfoByParam("cancel_flag", "1");
        }else{
            tradeQuery.setInfoByParam("action_in", "0");
            tradeQuery.setInfoByParam("cancel_flag", "0");
        }
        sendJYrequest(tradeQuery, mHandler, true);
    }

    public static void queryPanHouTodayApply(Handler mHandler, boolean isKeche){
        // Same as queryTodayApply with function 7630.
        TradeQuery tradeQuery = new TradeQuery(103, 7630);
        tradeQuery.setInfoByParam("query_direction", "1");
        tradeQuery.setInfoByParam("request_num", "1000");
        if(isKeche){
            tradeQuery.setInfoByParam("action_in", "1");
            tradeQuery.setInfoByParam("cancel_flag", "1");
        }else{
            tradeQuery.setInfoByParam("action_in", "0");
            tradeQuery.setInfoByParam("cancel_flag", "0");
        }
        sendJYrequest(tradeQuery, mHandler, true);
    }

    public static void queryFundUser(Handler mHandler){
        TradeQuery tradeQuery = new TradeQuery(103, 7414);
        sendJYrequest(tradeQuery, mHandler, true);
    }

    public static void queryUserInfo(Handler mHandler){
        UserInfoQuery queryUserInfo = new UserInfoQuery();
        sendJYrequest(queryUserInfo, mHandler);
    }

    public static void queryMarginUserInfo(Handler mHandler){
        MarginCustomerInfoQuery marginCustomerInfoQuery = new MarginCustomerInfoQuery();
        sendJYrequest(marginCustomerInfoQuery, mHandler);
    }
    public static void openFundUser(FundOpenAccountPakcet fundOpenAccoPacket, Handler mHandler){
        sendJYrequest(fundOpenAccoPacket, mHandler);
    }

    public static void queryfundHisApply(String startdate, String enddate, Handler mHandler){
        // Dates go in as begin_date and end_date with a fixed request_num of 1000;
        // queryfundHisDeal below does the same on function 7452.
        TradeQuery tradeQuery = new TradeQuery(103, 7450);
        tradeQuery.setInfoByParam("begin_date", startdate);
        tradeQuery.setInfoByParam("end_date", enddate);
        tradeQuery.setInfoByParam("request_num", "1000");
        sendJYrequest(tradeQuery, mHandler, true);
    }

    public static void queryfundHisDeal(String startdate, String enddate, Handler mHandler){
        TradeQuery tradeQuery = new TradeQuery(103, 7452);
        tradeQuery.setInfoByParam("begin_date", startdate);
        tradeQuery.setInfoByParam("end_date", enddate);
        tradeQuery.setInfoByParam("request_num", "1000");
        sendJYrequest(tradeQuery, mHandler, true);
    }

    public static void queryFundCompanyInfo(Handler mHandler){
        FundCompanyQuery queryFundCompanyPacket = new FundCompanyQuery();
        sendJYrequest(queryFundCompanyPacket, mHandler);
    }

    public static void queryFundCompanyInfo(boolean isQuery, Handler mHandler){
        FundCompanyQuery queryFundCompanyPacket = new FundCompanyQuery();
        // isQuery decides whether request_num is defaulted; the one-argument overload uses false.
        sendJYrequest(queryFundCompanyPacket, mHandler, isQuery);
    }

    public static void queryFengXianTiMu(String type, Handler mHandler){
        FundRiskQuery fundRiskQuery = new FundRiskQuery();
        // organ_flag is fixed to "0" and type becomes the client type.
        fundRiskQuery.setOrganFlag("0");
        fundRiskQuery.setClientType(type);
        sendJYrequest(fundRiskQuery, mHandler);
    }

    public static void setFengxian(String cBEInfo, Handler mHandler){
        FundSetRiskPacket fundSetRiskPacket = new FundSetRiskPacket();
        // organ_flag "0"; cBEInfo is passed unchanged as the batch entrust info.
        fundSetRiskPacket.setOrganFlag("0");
        fundSetRiskPacket.setCommBatchEntrustInfo(cBEInfo);
        sendJYrequest(fundSetRiskPacket, mHandler);
    }

    public static void queryHisBankFlow(TradeQuery tradeQuery, Handler mHandler){
        sendJYrequest(tradeQuery, mHandler, true);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////      行情相关接口        /////////////////////////////////
    public static void initQuoteData(List<Short> brouseList, Handler handler){
        // A null or empty list sends nothing.
        if(brouseList == null || brouseList.size() == 0){
            return;
        }
        QuoteSimpleInitPacket packet = new QuoteSimpleInitPacket();
        // Each Short is unboxed; a null element would throw.
        for (short brouse : brouseList) {
            packet.addMarketType(brouse);
        }

        MacsNetManager.sendRequest(packet, handler);
    }

    public static void getContract(CodeInfo codeInfo, NetworkListener autopush, Handler handler){
        // Sends two separate requests to the same handler: a contract query on subsystem 111 and a
        // quote fields request.
        QuoteFieldsPacket feildPacket = new QuoteFieldsPacket();
        feildPacket.addCodeInfo(codeInfo);
        feildPacket.addField((byte) 2);
        feildPacket.addField((byte) 77);
        //查合约信息
        TradeQuery tradeQuery = new TradeQuery(111,1510);
        // Only the code string is sent; the contract query uses isQuery true, so request_num
        // defaults to 1000.
        tradeQuery.setInfoByParam("contract_code", codeInfo.getCode());
        sendJYrequest(tradeQuery, handler, true);

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(feildPacket);
        // The push subscription, when present, is attached to the fields event only, not to the
        // contract query.
        if(autopush != null){
            setAutoPush(event, MarketCovertUtils.codeInfoToStr(codeInfo), autopush);
        }
        MacsNetManager.sendEvent(event, handler);

    }

    public static int requestTrendData(CodeInfo codeInfo, Handler handler){
        QuoteTrendAbstractPacket trendPacket = null;
        // Index codes get the lead-trend packet and other codes the plain trend packet; both share
        // setReqCodeInfo through the abstract type.
        if(true == Tool.isIndex(codeInfo.getCodeType())){
            trendPacket = new QuoteLeadTrendPacket();
            trendPacket.setReqCodeInfo(codeInfo);
        }else{
            trendPacket = new QuoteTrendPacket();
            trendPacket.setReqCodeInfo(codeInfo);
        }
        return MacsNetManager.sendRequest(trendPacket, handler);
    }

    public static void getTrend(CodeInfo codeInfo, NetworkListener autopush, Handler handler){
        // Combo of a fields request for tags 2 and 77 followed by a trend packet; getLeadTrend
        // builds the same combo with a lead-trend packet.
        QuoteComboPacket quoteComboPacket = new QuoteComboPacket();
        QuoteFieldsPacket feildPacket = new QuoteFieldsPacket();
        feildPacket.addCodeInfo(codeInfo);
        feildPacket.addField((byte) 2);
        feildPacket.addField((byte) 77);

        QuoteTrendPacket trendPacket = new QuoteTrendPacket();
        trendPacket.setReqCodeInfo(codeInfo);

        quoteComboPacket.addReqPacket(feildPacket);
        quoteComboPacket.addReqPacket(trendPacket);

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(quoteComboPacket);
        if(autopush != null){
            setAutoPush(event, MarketCovertUtils.codeInfoToStr(codeInfo), autopush);
        }
        MacsNetManager.sendEvent(event, handler);
    }

    public static void getLeadTrend(CodeInfo codeInfo, NetworkListener autopush, Handler handler){
        QuoteComboPacket quoteComboPacket = new QuoteComboPacket();
        QuoteFieldsPacket feildPacket = new QuoteFieldsPacket();
        feildPacket.addCodeInfo(codeInfo);
        feildPacket.addField((byte) 2);
        feildPacket.addField((byte) 77);

        QuoteLeadTrendPacket leadTrendPacket = new QuoteLeadTrendPacket();
        leadTrendPacket.setReqCodeInfo(codeInfo);
        quoteComboPacket.addReqPacket(feildPacket);
        quoteComboPacket.addReqPacket(leadTrendPacket);

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(quoteComboPacket);
        if(autopush != null){
            setAutoPush(event, MarketCovertUtils.codeInfoToStr(codeInfo), autopush);
        }
        MacsNetManager.sendEvent(event, handler);
    }


    public static void getFieldsPacketHand(CodeInfo codeInfo, Handler handler){
        // Requests tag 72 alone, with no push subscription.
        QuoteFieldsPacket fieldsPacketHand = new QuoteFieldsPacket();
        fieldsPacketHand.addCodeInfo(codeInfo);
        fieldsPacketHand.addField((byte) 72);
        INetworkEvent eventHand = EventFactory.getEvent();
        eventHand.setBizPacket(fieldsPacketHand);
        MacsNetManager.sendEvent(eventHand, handler);
    }


    public static void getColligate(CodeInfo codeInfo, List<Byte> fieldList, NetworkListener autopush, Handler handler){
        QuoteComboPacket quoteComboPacket = new QuoteComboPacket();
        QuoteFieldsPacket feildPacket = new QuoteFieldsPacket();
        // The caller's tags are copied first, then 1, 2, 77 and 72 are appended to the same fields
        // request.
        byte[] fields = new byte[fieldList.size()];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = fieldList.get(i);
        }
        feildPacket.addFields(fields);
        feildPacket.addCodeInfo(codeInfo);
        feildPacket.addField((byte) 1);
        feildPacket.addField((byte) 2);
        feildPacket.addField((byte) 77);
        feildPacket.addField((byte) 72);

        QuoteRealTimePacket realTimepacket = new QuoteRealTimePacket();
        realTimepacket.setReqCodeInfo(codeInfo);
        // For code types whose market is 4096 and sub-market 0, an extra fields request for four
        // fixed codes goes to the head of the combo, and tags 53 and 63 are added to the main
        // fields request.
        if(4096 == MarketTypeUtils.MakeMarket(codeInfo.getCodeType())
                && 0 == MarketTypeUtils.MakeSubMarket(codeInfo.getCodeType())){
            QuoteFieldsPacket singlePacket = new QuoteFieldsPacket();
            // The four codes depend on the high byte, 4608 (0x12xx) or 4352 (0x11xx); any other
            // high byte leaves singlePacket with no codes, yet it is still added to the combo.
            if((codeInfo.getCodeType() & 0xff00) == 4608){
                singlePacket.addCodeInfo(new CodeInfo("2C02", 4608));
                singlePacket.addCodeInfo(new CodeInfo("2C03", 4608));
                singlePacket.addCodeInfo(new CodeInfo("399005", 4608));
                singlePacket.addCodeInfo(new CodeInfo("399006", 4608));
            }else if((codeInfo.getCodeType() & 0xff00) == 4352){
                singlePacket.addCodeInfo(new CodeInfo("1A0002", 4352));
                singlePacket.addCodeInfo(new CodeInfo("1A0003", 4352));
                singlePacket.addCodeInfo(new CodeInfo("1B0012", 4352));
                singlePacket.addCodeInfo(new CodeInfo("1B0011", 4352));
            }
            singlePacket.addField((byte) 50);
            feildPacket.addField((byte) 53);
            feildPacket.addField((byte) 63);
            quoteComboPacket.addReqPacket(singlePacket);
        }

        // The main fields request follows the optional singlePacket.
        quoteComboPacket.addReqPacket(feildPacket);
        // with protocol 64, these market types use the extended real-time packet
        boolean is64 = false;
        // Under protocol type 64, code types whose high byte is 4352, 4608 or 4864 use the
        // extended real-time packet; for example 0x1301 & 0xFF00 = 0x1300 = 4864 qualifies.
        if(DtkConfig.getInstance().getProtocolType() == 64){
            if(codeInfo != null){
                int codetype = codeInfo.getCodeType()&0xFF00;
                if(codetype == 4352 || codetype == 4608
                        || codetype == 4864){
                    is64 = true;
                }else{
                    is64 = false;
                }
            }
        }else{
            is64 = false;
        }
        // Stock options take the extended real-time packet whatever the protocol type.
        if(is64 || Tool.isStockOption(codeInfo.getCodeType() )){
            QuoteRealTimeExtPacket realTimeExtpacket = new QuoteRealTimeExtPacket();
            realTimeExtpacket.setReqCodeInfo(codeInfo);
            quoteComboPacket.addReqPacket(realTimeExtpacket);
        }else{
            quoteComboPacket.addReqPacket(realTimepacket);
        }

        // The lead-trend check comes first, so a code for which isLeadTrend is true never gets the
        // extended trend packet.
        if(true == Tool.isLeadTrend(codeInfo)){
            QuoteLeadTrendPacket leadTrendPacket = new QuoteLeadTrendPacket();
            leadTrendPacket.setReqCodeInfo(codeInfo);
            quoteComboPacket.addReqPacket(leadTrendPacket);
        }else if(Tool.isStockOption(codeInfo.getCodeType())){
            QuoteTrendExtPacket trendPacket = new QuoteTrendExtPacket();
            trendPacket.setReqCodeInfo(codeInfo);
            quoteComboPacket.addReqPacket(trendPacket);
        }else{
            QuoteTrendPacket trendPacket = new QuoteTrendPacket();
            trendPacket.setReqCodeInfo(codeInfo);
            quoteComboPacket.addReqPacket(trendPacket);
        }

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(quoteComboPacket);
        if(autopush != null){
            setAutoPush(event, MarketCovertUtils.codeInfoToStr(codeInfo), autopush);
        }
        MacsNetManager.sendEvent(event, handler);
    }


    public static int getKline(int begin, CodeInfo codeInfo, List<Byte> fieldList, short period,
                               NetworkListener autoListener, Handler handler, boolean hasReal){
        QuoteComboPacket quoteComboPacket = new QuoteComboPacket();
        QuoteFieldsPacket feildPacket = new QuoteFieldsPacket();
        feildPacket.addCodeInfo(codeInfo);

        // The caller's tags come first, then 1, 2 and 77 are appended.
        byte[] fields = new byte[fieldList.size()];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = fieldList.get(i);
        }

        feildPacket.addFields(fields);

        feildPacket.addField((byte) 1);
        feildPacket.addField((byte) 2);
        feildPacket.addField((byte) 77);

        QuoteRealTimePacket realTimepacket =null;
        //期权需要特殊处理
        if(Tool.isStockOption(codeInfo.getCodeType() )){
            realTimepacket = new QuoteRealTimeExtPacket();
        }else{
            realTimepacket = new QuoteRealTimePacket();
        }
        realTimepacket.setReqCodeInfo(codeInfo);

        QuoteKlinePacket kinePacket = null;
        // Index codes use QuoteBigKlinePacket and other codes QuoteKlinePacket.
        if(Tool.isIndex(codeInfo.getCodeType())){
            kinePacket =  new QuoteBigKlinePacket();
        }else{
            kinePacket = new QuoteKlinePacket();
        }
        kinePacket.setReqBeginPosition(begin);
        kinePacket.setReqCodeInfo(codeInfo);
        // The day count is fixed at 90; begin position and period come from the caller.
        kinePacket.setReqDay((short)90);
        kinePacket.setReqPeriod(period);

        // The K-line packet is always first; fields and real-time follow only when hasReal is
        // true, so with false they are built but never sent.
        quoteComboPacket.addReqPacket(kinePacket);
        if(hasReal){
            quoteComboPacket.addReqPacket(feildPacket);
            quoteComboPacket.addReqPacket(realTimepacket);
        }

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(quoteComboPacket);
        if(autoListener != null){
            setAutoPush(event, MarketCovertUtils.codeInfoToStr(codeInfo), autoListener);
        }

        // Returns sendEvent's int.
        return MacsNetManager.sendEvent(event, handler);
    }

    public static int requestOuterPlate(Handler handler, int vc_pos, int request_num){
        InfoGlobalStockIndexQuery globalStockIndexQuery = new InfoGlobalStockIndexQuery();
        // The paging position is the decimal text of vc_pos, for example 20 becomes "20".
        globalStockIndexQuery.setPositionStr(String.valueOf(vc_pos));
        globalStockIndexQuery.setRequestNum(request_num);
        return MacsNetManager.sendRequest(globalStockIndexQuery, handler);
    }

    public static int requestOuterExchange(Handler handler, int vc_pos, int request_num, String stdMtCode, String stdMt, String theirCode, String their){
        InfoForexQuery infoForexQuery = new InfoForexQuery();
        infoForexQuery.setPositionStr(String.valueOf(vc_pos));
        infoForexQuery.setRequestNum(request_num);
        infoForexQuery.setBaseCurrency(stdMtCode);
        infoForexQuery.setBaseCurrencyName(stdMt);
        infoForexQuery.setLocalCurrency(theirCode);
        infoForexQuery.setLocalCurrencyName(their);
        return MacsNetManager.sendRequest(infoForexQuery, handler);
    }

    public static int requestCodeQuery(Handler handler, long type, String codeOrName){
        MacsCodeQuery codeQuery = new MacsCodeQuery();
        codeQuery.setType(type);
        codeQuery.setCode(codeOrName);
        // Count fixed at 20; type and the code or name text come from the caller.
        codeQuery.setCount(20);
        return MacsNetManager.sendRequest(codeQuery, handler);
    }

    public static int requestJyCodeQuery(Handler handler, int type, String codeOrName){
        MacsStockExQuery macsStockExQuery = new MacsStockExQuery();
        macsStockExQuery.setCode(codeOrName);
        macsStockExQuery.setType(type);

        return MacsNetManager.sendRequest(macsStockExQuery, handler);
    }

    public static int requestHKAH(Handler handler, short start, short count){
        QuoteSimpleAHPacket quoteSimpleAHPacket = new QuoteSimpleAHPacket();
        quoteSimpleAHPacket.setBegin(start);
        quoteSimpleAHPacket.setCount(count);
        return MacsNetManager.sendRequest(quoteSimpleAHPacket, handler);
    }

    public static int requestHKExchangeRate(Handler handler){
        MacsMoneyExchangeQuery macsMoneyExchangeQuery = new MacsMoneyExchangeQuery();
        // Money type fixed to "hk".
        macsMoneyExchangeQuery.setMoneyType("hk");

        return MacsNetManager.sendRequest(macsMoneyExchangeQuery, handler);
    }

    public static int queryFuturesEntrust(Handler mHandler){
        // Futures queries use subsystem 111 with isQuery true, so request_num defaults to 1000;
        // the bargain and position queries below follow the same pattern.
        TradeQuery tradeQuery = new TradeQuery(111,1504);
        return sendJYrequest(tradeQuery, mHandler, true);
    }

    public static int queryFuturesBargain(Handler mHandler){
        TradeQuery tradeQuery = new TradeQuery(111,1506);
        return sendJYrequest(tradeQuery, mHandler, true);
    }

    public static int queryHisFuturesEntrust(Handler mHandler, TradeQuery tradeQuery){
        return sendJYrequest(tradeQuery, mHandler, true);
    }

    public static int queryFuturesChiCang(Handler mHandler){
        TradeQuery tradeQuery = new TradeQuery(111,1503);
        return sendJYrequest(tradeQuery, mHandler, true);
    }

    /**
     * 纯指定
     */
    public static void Assign(Handler mHandler){
        // Builds a fixed entrust: code, amount 1, price 1, entrust_bs "1", entrust_prop "6" and
        // exchange type "1"; only the stock account comes from the session.
        EntrustConfirmPacket entrustPacket = new EntrustConfirmPacket();
        entrustPacket.setStockCode("799999");
        entrustPacket.setEntrustAmount("1");
        entrustPacket.setEntrustPrice("1");
        entrustPacket.setEntrustBs("1");/*买入*/
        entrustPacket.setEntrustProp("6");


        entrustPacket.setExchangeType("1");/*上海*/

        try {
            // Takes the first account stored under key "1" in the session's account map; any
            // exception here, such as no session, no key, an empty list or a wrong type, shows a
            // toast and returns without sending.
            entrustPacket.setStockAccount((String)((List)WinnerApplication.getInstance().getTradeConfig()
                    .getCurrentSession().getStockAccountMap().get("1")).get(0));
        }catch(Exception e) {
            Tool.showToast("股东账号异常");
            return;
        }
        // Reached only when an account was found.
        sendJYrequest(entrustPacket, mHandler);
    }


    public static int queryFuturesHisBargain(TradeQuery tradeQuery,Handler mHandler){
        return sendJYrequest(tradeQuery, mHandler, true);
    }

    /**
     * 期货委托
     */
    public static int futuresEntrust(FutsEntrustConfirmPacket entrustConfirmPacket, Handler mHandler){
        return sendJYrequest(entrustConfirmPacket,mHandler);
    }

	/**
	 *
	 * @Title：futuresWithdraw
	 * @Description: 期貨撤单
	 * @param futsEntrustCancelPacket
	 * @param mHandler
	 * @return
	 */
	public static int futuresWithdraw(FutsEntrustCancelPacket futsEntrustCancelPacket, Handler mHandler) {
		return sendJYrequest(futsEntrustCancelPacket, mHandler);
	}

	/**
	 * 期货查询账户
	 *
	 * @param mHandler
	 * @return int
	 */
	public static int queryFuturesMoney(Handler mHandler) {
		// Futures money query 111/1508 with an empty money_type and isQuery true; the send result
		// is returned.
		TradeQuery packquery = new TradeQuery(111, 1508);
		packquery.setInfoByParam("money_type", "");
		return sendJYrequest(packquery, mHandler, true);
	}

	/**
	 * 期货银行流水
	 *
	 * @param packet
	 * @param mHandler
	 */
	public static void queryFuturesBankFlow(TradeQuery packet, Handler mHandler) {
		sendJYrequest(packet, mHandler, true);
	}

	/**
	 * 融资融券
	 */
	/** 可融资金额查询 **/
	public static int RREnableAmount(MarginBuyableQuery pk, Handler handler) {
		// The margin wrappers here pass the caller's packet through sendJYrequest with isQuery
		// false and return its result.
		return sendJYrequest(pk, handler);
	}

	/** 可融券数量查询 **/
	public static int rqmcEnableAmount(MarginSloSellableQuery pk, Handler handler) {
		return sendJYrequest(pk, handler);
	}

	/** 融资委托 **/
	public static int rzrq(MarginEntrustPacket pk, Handler handler) {
		return sendJYrequest(pk, handler);
	}

	/** 融券卖出委托代码 **/
	public static int rqwtdm(MarginSloEntrustCodePacket pk, Handler handler) {
		return sendJYrequest(pk, handler);
	}

	/** 融券买入还券委托 **/
	public static int rrzjhq(MarginSloReturnPacket pk, Handler handler) {
		return sendJYrequest(pk, handler);
	}

	/** 查询客户负债综合信息 **/
	public static int cxkhfzhzxx(MarginDebitSummaryQuery pk, Handler handler) {
		return sendJYrequest(pk, handler);
	}

	/** 融资还款 **/
	public static int rrzjhk(MarginFinReturnPacket pk, Handler handler) {
		return sendJYrequest(pk, handler);
	}

	/**
	 * 查询信用资金
	 *
	 * @param handler
	 * @param money_type
	 *            币种
	 */
	public static void queryCreditMoney(final int money_type, Handler handler) {
		// Credit money query 112/28324; money_type is the decimal text of the argument.
		TradeQuery packquery = new TradeQuery(112, 28324);
		packquery.setInfoByParam("money_type", Integer.toString(money_type));
		sendJYrequest(packquery, handler, true);
	}

	/** 融券信用股份 **/
	public static int rrxygf(Handler handler, MarginSloDebitQuery marginSloDebitQuery) {
		return sendJYrequest(marginSloDebitQuery, handler);
	}

	/** 融券信用股份 **/
	public static void rrxygfQuery(Handler handler) {

		// Margin queries 722, 715, 720, 716 and 730 in this group go out on subsystem 112 with
		// isQuery true and no extra fields.
		TradeQuery packet = new TradeQuery(112, 722);
		sendJYrequest(packet, handler, true);
	}


	/** 融资证券查询 **/
	public static void queryrzzq(Handler handler) {

		TradeQuery packet = new TradeQuery(112, 715);
		sendJYrequest(packet, handler, true);
	}

	/** 融资负债明细查询 **/
	public static void queryrzfzmx(Handler handler) {

		TradeQuery packet = new TradeQuery(112, 720);
		sendJYrequest(packet, handler, true);
	}

	/** 融券负债明细查询 **/
	public static void queryrqfzmx(TablePacket packet, Handler handler) {
		// The TablePacket overload sends with isQuery true; the TradeQuery overload below also
		// forwards a sub-function number.
		sendJYrequest(packet, handler, true);
	}

	/** 融券负债明细查询 **/
	public static void queryrqfzmx(TradeQuery packet, Handler handler, String subFunctionNo) {
		sendJYrequest(packet, handler, true, subFunctionNo);
	}

	/** 融券证券查询 **/
	public static void queryrqzq(Handler handler) {

		TradeQuery packet = new TradeQuery(112, 716);
		sendJYrequest(packet, handler, true);
	}

	/** 信用合同查询 **/
	public static void queryxyht(Handler handler) {

		TradeQuery packet = new TradeQuery(112, 730);
		sendJYrequest(packet, handler, true);
	}

	/**
	 * 上传自选股
	 *
	 * @param stoclList
	 * @param customNo
	 * @param mHandler
	 */
	public static int uploadMyTickets(List<CodeInfo> stoclList, String customNo, Handler mHandler) {
		MacsUploadMyStockPacket uploadMySotckPacket = new MacsUploadMyStockPacket();
		// MyStockCovertUtils turns the CodeInfo list into one code string before upload.
		uploadMySotckPacket.setCode(MyStockCovertUtils.getMyStockCodeStrs(stoclList));
		uploadMySotckPacket.setCustomerNo(customNo);
		return MacsNetManager.sendRequest(uploadMySotckPacket, mHandler);

	}

	/**
	 * 下载自选股
	 *
	 * @param customNO
	 * @param mHandler
	 * @return
	 */
	public static int downloadMyTicket(String customNO, Handler mHandler) {
		MacsDownloadMyStockPacket downLoadMyStockPacket = new MacsDownloadMyStockPacket();
		downLoadMyStockPacket.setCustomerNo(customNO);
		return MacsNetManager.sendRequest(downLoadMyStockPacket, mHandler);
	}

	/**
	 * 查询行权可用数量
	 *
	 * @param stockCode
	 * @param exgType
	 * @param stockAccount
	 * @param etstProp
	 * @param mHandler
	 */
	public static void getXingQuanEnableAmount(String stockCode, String exgType, String stockAccount, String etstProp, Handler mHandler) {
		SellablePacket sellablePacket = new SellablePacket();
		// Uses the SellablePacket setters directly; null arguments are passed on as given.
		sellablePacket.setStockCode(stockCode);
		sellablePacket.setExgType(exgType);
		sellablePacket.setStockAccount(stockAccount);
		sellablePacket.setEtstProp(etstProp);

		RequestAPI.sendJYrequest(sellablePacket, mHandler);
	}

	/**
	 * 修改密码
	 *
	 * @param newPwdCheck
	 * @param oldPwd
	 * @param newPwd
	 * @param type
	 *            1:证券 2：期货 3：融资融券 4：期权
	 * @param passwdType
	 *            密码类型
	 * @param mHandler
	 */
	public static void changePassword(final String newPwdCheck, final String oldPwd, final String newPwd, final int type, final String passwdType, final Handler mHandler) {
		TablePacket aJsonPacket = null;

		// type 1 to 4 each selects a packet class; any other value builds nothing and sends
		// nothing.
		switch (type) {
		case 1:
			ModifyPacket pack = new ModifyPacket();
			pack.setNewPwd(newPwd);

			pack.setNewPwdCheck(newPwdCheck);
			pack.setOldPwd(oldPwd);
			pack.setPwdType(passwdType);
			aJsonPacket = pack;
			break;
		case 2:

			FutsModifyClientPasswdPacket futsModifyClientPasswdPacket = new FutsModifyClientPasswdPacket();
			futsModifyClientPasswdPacket.setNewPassword(newPwd);
			futsModifyClientPasswdPacket.setNewPasswordCheck(newPwdCheck);
			futsModifyClientPasswdPacket.setOldPassword(oldPwd);
			futsModifyClientPasswdPacket.setPasswordType(passwdType);
			aJsonPacket = futsModifyClientPasswdPacket;
			break;
		case 3:

			final MarginChangeUserPwdPacket marginChangeUserPwdPacket = new MarginChangeUserPwdPacket();
			// The margin and option packets receive oldPwd twice, as password and as old password.
			marginChangeUserPwdPacket.setPassword(oldPwd);
			marginChangeUserPwdPacket.setNewPassword(newPwd);
			marginChangeUserPwdPacket.setNewPasswordCheck(newPwdCheck);
			marginChangeUserPwdPacket.setPasswordType(passwdType);
			marginChangeUserPwdPacket.setOldPassword(oldPwd);
			aJsonPacket = marginChangeUserPwdPacket;
			break;
		case 4:

			OptionChangeUserPwdPacket optionChangeUserPwdPacket = new OptionChangeUserPwdPacket();
			optionChangeUserPwdPacket.setPassword(oldPwd);
			optionChangeUserPwdPacket.setNewPassword(newPwd);
			optionChangeUserPwdPacket.setNewPasswordCheck(newPwdCheck);
			optionChangeUserPwdPacket.setPasswordType(passwdType);
			optionChangeUserPwdPacket.setOldPassword(oldPwd);
			aJsonPacket = optionChangeUserPwdPacket;
			break;

		default:
			break;
		}
		if (aJsonPacket != null) {
			// setFixedParams fills password only when empty; the explicit write that follows
			// forces it to oldPwd either way.
			setFixedParams(aJsonPacket);
			aJsonPacket.setInfoByParam("password", oldPwd);
			// Sent through GetJYIns directly with isQuery false, so there is no request_num
			// default and no logging.
			MacsNetManager.GetJYIns(aJsonPacket, mHandler, false);

		}
	}

	/**
	 *
	 * @param type
	 *            1：证券 2：期货 3：融资融券 4：子系统18
	 * @param mHandler
	 */
	public static void checkBankAccount(int type, Handler mHandler) {
		// Bank number and money type are sent empty in each case; any type outside 1 to 4 sends
		// nothing.
		switch (type) {
		case 1:
			QueryBankAccountPacket packet = new QueryBankAccountPacket();
			packet.setBankNum("");

			packet.setMoneyType("");
			sendJYrequest(packet, mHandler);

			break;
		case 2:
			FutsBankAccountQuery packet1 = new FutsBankAccountQuery();
			packet1.setBankNo("");

			packet1.setMoneyType("");
			sendJYrequest(packet1, mHandler);

			break;
		case 3:

			MarginBackAccountQuery marginBackAccountQuery = new MarginBackAccountQuery();
			marginBackAccountQuery.setBankNo("");

			marginBackAccountQuery.setMoneyType("");
			sendJYrequest(marginBackAccountQuery, mHandler);

			break;
		case 4:
			QueryBankAccountPacket packet2 = new QueryBankAccountPacket();
			// Type 4 reuses the stock bank packet but moves it to subsystem 18.
			packet2.setSubSystemNo(18);

			packet2.setBankNum("");

			packet2.setMoneyType("");
			sendJYrequest(packet2, mHandler);

			break;

		default:
			break;
		}
	}

	/**
	 * 按标志请求排名
	 *
	 * @param stockMarketFields
	 *            待返回字段集
	 * @param shPart
	 *            起始位置
	 * @param szPart
	 *            请求个数
	 * @param prePage
	 *            请求序号
	 * @param sortType
	 *            排序方式
	 * @param marketMarkers
	 *            标记信息
	 * @param markets
	 *            市场ID列表
	 * @return
	 */
	public static int requestMacsSortByMarkerPacket(byte[] stockMarketFields, short shPart, short szPart, int prePage, byte sortType, long marketMarkers, List<Short> markets,
			Handler m_Handler) {
		// Each argument is copied onto the sort-by-marker packet without checks; shPart feeds
		// setBegin and szPart feeds setCount.
		QuoteMacsSortByMarkerPacket quoteMacsSortByMarkerPacket = new QuoteMacsSortByMarkerPacket();
		quoteMacsSortByMarkerPacket.setFieldTagList(stockMarketFields);
		quoteMacsSortByMarkerPacket.setBegin(shPart);
		quoteMacsSortByMarkerPacket.setCount(szPart);
		quoteMacsSortByMarkerPacket.setSequenceId(prePage);
		quoteMacsSortByMarkerPacket.setOrder(sortType);
		quoteMacsSortByMarkerPacket.setMarker(marketMarkers);
		quoteMacsSortByMarkerPacket.setMarkets(markets);
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(quoteMacsSortByMarkerPacket);
		return MacsNetManager.sendEvent(event, m_Handler);
	}

	/**
	 * 查排名
	 *
	 * @param begin
	 *            开始
	 * @param count
	 *            个数
	 * @param page
	 *            请求序号
	 * @param order
	 *            排序方式
	 * @param tagList
	 *            对应标签列表
	 * @param stockList
	 *            对应自选股列表
	 * @param handler
	 * @return
	 */
	public static int requestMacsSortPacket(final int marketType, final short begin, final short count, final int page, final byte order, byte[] tagList, ArrayList<CodeInfo> stockList,
			Handler handler) {
		QuoteMacsSortPacket quoteMacsSortPacket = new QuoteMacsSortPacket();
		quoteMacsSortPacket.setMarketType(marketType);
		quoteMacsSortPacket.setBegin(begin);
		quoteMacsSortPacket.setCount(count);
		quoteMacsSortPacket.setSequenceId(page);
		quoteMacsSortPacket.setOrder(order);
		// A null tag list leaves the packet's tag list untouched; a null stock list leaves the
		// stock list unset.
		if (tagList != null)
			quoteMacsSortPacket.setFieldTagList(tagList);
		if (stockList != null) {
			quoteMacsSortPacket.setStockList(stockList);
			quoteMacsSortPacket.setCount(count);
		}
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(quoteMacsSortPacket);
		return MacsNetManager.sendEvent(event, handler);
	}

	/**
	 * 查期权标的排名
	 *
	 * @param begin
	 *            开始
	 * @param count
	 *            个数
	 * @param page
	 *            请求序号
	 * @param order
	 *            排序方式
	 * @param tagList
	 *            对应标签列表
	 * @param stockList
	 *            对应自选股列表
	 * @param handler
	 * @return
	 */
	public static int requestMacsOptionObjectPacket(final int marketType, final short begin, final short count, final int page, final byte order, byte[] tagList,
			ArrayList<CodeInfo> stockList, Handler handler) {
		// Same steps as requestMacsSortPacket on the option-underlying packet class.
		QuoteMacsOptionObjectPacket quoteMacsSortPacket = new QuoteMacsOptionObjectPacket();
		quoteMacsSortPacket.setMarketType(marketType);
		quoteMacsSortPacket.setBegin(begin);
		quoteMacsSortPacket.setCount(count);
		quoteMacsSortPacket.setSequenceId(page);
		quoteMacsSortPacket.setOrder(order);
		if (tagList != null)
			quoteMacsSortPacket.setFieldTagList(tagList);
		if (stockList != null) {
			quoteMacsSortPacket.setStockList(stockList);
			quoteMacsSortPacket.setCount(count);
		}
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(quoteMacsSortPacket);
		return MacsNetManager.sendEvent(event, handler);
	}

	/**
	 * 查询排名
	 *
	 * @param marketType
	 * @param begin
	 * @param count
	 * @param page
	 * @param order
	 * @param tagList
	 * @param stock
	 * @param handler
	 * @return
	 */

	public static int requestMacsSortBlockStocksPacket(final int marketType, final short begin, final short count, final int page, final byte order, byte[] tagList, CodeInfo stock,
			Handler handler) {
		QuoteMacsSortPacket quoteMacsSortPacket = new QuoteMacsSortPacket();
		quoteMacsSortPacket.setMarketType(marketType);
		quoteMacsSortPacket.setBegin(begin);
		quoteMacsSortPacket.setCount(count);
		quoteMacsSortPacket.setSequenceId(page);
		quoteMacsSortPacket.setOrder(order);

		// Adds the stock with no null check, unlike the block sort methods below, which skip a
		// null stock.
		quoteMacsSortPacket.addRequestStock(stock);

		if (tagList != null)
			quoteMacsSortPacket.setFieldTagList(tagList);

		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(quoteMacsSortPacket);
		return MacsNetManager.sendEvent(event, handler);
	}



	/**
	 * 查板块排名
	 *
	 * @param begin
	 *            开始
	 * @param count
	 *            个数
	 * @param page
	 *            请求序号
	 * @param order
	 *            排序方式
	 * @param tagList
	 *            对应标签列表
	 * @param stock
	 *            对应板块
	 * @param handler
	 * @return
	 */
	public static int requestMacsSortBlockPacket2(int marketType, short begin, short count, int page, byte order, byte[] tagList, CodeInfo stock, Handler handler) {
		// Built on QuoteMacsBlockSortPacket; requestMacsSortBlockPacket below sets the same fields
		// on QuoteMacsBlockPacket.
		QuoteMacsBlockSortPacket quoteSortBlockPacket = new QuoteMacsBlockSortPacket();
		quoteSortBlockPacket.setMarketType(marketType);
		quoteSortBlockPacket.setBegin(begin);
		quoteSortBlockPacket.setCount(count);
		quoteSortBlockPacket.setSequenceId(page);
		quoteSortBlockPacket.setOrder(order);
		if (tagList != null)
			quoteSortBlockPacket.setFieldTagList(tagList);

		if (stock != null) {
			quoteSortBlockPacket.addRequestStock(stock);
		}

		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(quoteSortBlockPacket);
		return MacsNetManager.sendEvent(event, handler);
	}

	public static int requestMacsSortBlockPacket(int marketType, short begin, short count, int page, byte order, byte[] tagList, CodeInfo stock, Handler handler) {
		QuoteMacsBlockPacket quoteMacsBlockPacket = new QuoteMacsBlockPacket();
		quoteMacsBlockPacket.setMarketType(marketType);
		quoteMacsBlockPacket.setBegin(begin);
		quoteMacsBlockPacket.setCount(count);
		quoteMacsBlockPacket.setSequenceId(page);
		quoteMacsBlockPacket.setOrder(order);
		if (tagList != null)
			quoteMacsBlockPacket.setFieldTagList(tagList);

		if (stock != null) {
			quoteMacsBlockPacket.addRequestStock(stock);
		}
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(quoteMacsBlockPacket);
		return MacsNetManager.sendEvent(event, handler);
	}

	public static void bondToStock(Map<String, String> params, Handler mHandler) {
	}

	/**
	 * 融资融券非交易委托查询
	 *
	 * @param packet
	 * @param mHandler
	 */
	public static void rrfjyghcx(MarginNontradeEntrustQuery packet, Handler mHandler) {
		// isQuery true, so request_num defaults to 1000 when blank.
		sendJYrequest(packet, mHandler, true);
	}

	/** 担保物提交 */

	public static int dbwtjfh(MarginSecuCreditSubmitPacket packet, Handler handler) {
		// Collateral wrappers: caller-built packets, isQuery false, send result returned.
		return sendJYrequest(packet, handler);
	}

	/** 担保物查询 */

	public static int dbwQualified(MarginSecuAssureInfoQuery packet, Handler handler) {
		return sendJYrequest(packet, handler);
	}

	/** 担保物冻结 */

	public static int dbwFreeze(SecuCreditFreezePacket packet, Handler handler) {
		return sendJYrequest(packet, handler);
	}

	/** 担保物冻结 */

	public static int dbwFreeze(TradeQuery packet, Handler handler) {
		// The TradeQuery overload also sends with isQuery false, matching the typed overload
		// above.
		return sendJYrequest(packet, handler, false);
	}

	/** 担保物解冻 */

	public static int dbwUnfreeze(SecuCreditUnfreezePacket packet, Handler mHandler) {
		return sendJYrequest(packet, mHandler);
	}

	/**
	 * 融资负债查询
	 *
	 * @param mHandler
	 */
	public static void rrrzfz(Handler mHandler) {

		TradeQuery packet = new TradeQuery(112, 721);
		sendJYrequest(packet, mHandler, true);
	}

	/**
	 * 负债变动流水查询
	 *
	 * @param packet
	 * @param mHandler
	 */
	public static void rrfzbdlsQuery(TablePacket packet, Handler mHandler) {
		sendJYrequest(packet, mHandler, true);
	}

	/**
	 * 查询板块分类
	 *
	 * @param name
	 * @param mHandler
	 */
	public static int getRegionInfo(String name, Handler mHandler) {
		MacsQueryBlockClassifyPacket macsQueryBlockClassifyPacket = new MacsQueryBlockClassifyPacket();
		// Block name only; sent through sendRequest without fixed trade params.
		macsQueryBlockClassifyPacket.setBlockName(name);
		return MacsNetManager.sendRequest(macsQueryBlockClassifyPacket, mHandler);
	}

	public static int getRegionBlockStockInfo(String name, int start, int count, Handler mHandler) {
		MacsQueryBlockStocksPacket macsQueryBlockStocksPacket = new MacsQueryBlockStocksPacket();
		macsQueryBlockStocksPacket.setBlockName(name);
		// start and count are passed straight to the block-stocks packet.
		macsQueryBlockStocksPacket.setStart(start);
		macsQueryBlockStocksPacket.setCount(count);
		return MacsNetManager.sendRequest(macsQueryBlockStocksPacket, mHandler);
	}

	/**** 三板 *****/
	/** 三板报价、委托数量查询 */
	public static void queryNewthridmarketPriceAndAmount(String transType, String stockCode, Handler mHandler) {

		ThirdMarketNewQuoteQuery aThirdMarketQuoteQuery = new ThirdMarketNewQuoteQuery();

		// A null or whitespace-only code becomes an empty string.
		if (stockCode != null && stockCode.trim().length() > 0) {

			aThirdMarketQuoteQuery.setStockCode(stockCode);

		} else {

			aThirdMarketQuoteQuery.setStockCode("");
		}
		// trans_type is written empty and then overwritten with transType, so the caller's value
		// is what goes out.
		aThirdMarketQuoteQuery.setTransType("");
		// Exchange type is fixed to "9" in both third-market quote methods; isQuery false here.
		aThirdMarketQuoteQuery.setExchangeType("9");
		aThirdMarketQuoteQuery.setTransType(transType);
		sendJYrequest(aThirdMarketQuoteQuery, mHandler, false);
	}

	/**
	 * 报价查询
	 *
	 * @param stock_code
	 * @param trans_type
	 * @param handler
	 * @param isNeedErrorHandler
	 */
	public static void queryGzQuote(String stock_code, String trans_type, Handler handler, boolean isNeedErrorHandler) {
		ThirdMarketNewQuoteQuery newQuoteQuery = new ThirdMarketNewQuoteQuery();
		newQuoteQuery.setStockCode(stock_code);

		newQuoteQuery.setTransType(trans_type);
		newQuoteQuery.setExchangeType("9");
		// isNeedErrorHandler is passed as isQuery, so it also decides the request_num default.
		sendJYrequest(newQuoteQuery, handler, isNeedErrorHandler);

	}

	/**
	 * 报价查询
	 *
	 * @param newQuoteQuery
	 * @param stock_code
	 * @param trans_type
	 * @param handler
	 * @param isNeedErrorHandler
	 */
	public static void queryGzQuote(ThirdMarketNewQuoteQuery newQuoteQuery, String stock_code, String trans_type, Handler handler, boolean isNeedErrorHandler) {
		// Reuses the caller's query object, overwriting its code, trans type and exchange type.
		newQuoteQuery.setStockCode(stock_code);

		newQuoteQuery.setTransType(trans_type);
		newQuoteQuery.setExchangeType("9");
		sendJYrequest(newQuoteQuery, handler, isNeedErrorHandler);

	}

	/**
	 * 查询三板询报价业务可委托的上市前股票以及新上市的上市前股票信息
	 *
	 * @param handler
	 * @return SequenceId
	 */
	public static int queryNewthridmarketSTStocks(Handler handler, Map<String, String> paramMap) {
		TradeQuery packet = new TradeQuery(103, 403);
		// Reads "stockcode" from paramMap; a missing key yields null for stock_code.
		packet.setInfoByParam("stock_code", paramMap.get("stockcode"));

		return sendJYrequest(packet, handler, true);
	}

	/**
	 * 查询三板询报价业务的可委托数量
	 *
	 * @param stockAccount
	 * @param stockCode
	 * @param exchangeType
	 * @param price
	 * @param etstProp
	 * @param handler
	 * @return SequenceId
	 */
	public static int queryNewthridmarketBuyable(String stockAccount, String stockCode, String exchangeType, String price, String etstProp, Handler handler) {
		// Buy-side lookup: entrust_bs "1", sent with isQuery false.
		EntrustPricePacket buyablePacket = new EntrustPricePacket();
		buyablePacket.setStockAccount(stockAccount);
		buyablePacket.setExchangeType(exchangeType);
		buyablePacket.setStockCode(stockCode);
		buyablePacket.setEntrustPrice(price);
		buyablePacket.setEntrustProp(etstProp);
		buyablePacket.setEntrustBs("1");

		return sendJYrequest(buyablePacket, handler, false);
	}

  

    /**
     * 查询融资融券余额
     * 
     * @param type
     * @param mHandler
     */
    public static void queryCreditDebtRZRQ(final int type,
            final Handler mHandler) {
        // Function 705 on subsystem 112 with isQuery true; the overload below adds a sub-function
        // number.
        TradeQuery tradeQuery = new TradeQuery(112, 705);
        tradeQuery.setInfoByParam("money_type", Integer.toString(type));
        sendJYrequest(tradeQuery, mHandler, true);
    }

    /**
     * 查询融资融券余额
     * 
     * @param type
     * @param mHandler
     * @param subFunctionNo
     */
    public static void queryCreditDebtRZRQ(final int type,
            final Handler mHandler, String subFunctionNo) {
        TradeQuery tradeQuery = new TradeQuery(112, 705);
        tradeQuery.setInfoByParam("money_type", Integer.toString(type));
        sendJYrequest(tradeQuery, mHandler, true, subFunctionNo);
    }

    
    public static int getHomePageQuery(List<CodeInfo> infos, byte[] fields, NetworkListener autopush, Handler handler) {
        // Wraps one fields request in a combo; unlike getQuoteDataByField there is no empty-input
        // check, so a null list throws.
        QuoteComboPacket packet = new QuoteComboPacket();
        QuoteFieldsPacket sh_packet = new QuoteFieldsPacket();
        CodeInfo codeinfo;
        Iterator<CodeInfo> iterator = infos.iterator();
        while (iterator.hasNext()) {
            codeinfo = iterator.next();
            sh_packet.addCodeInfo(codeinfo);
        }
        sh_packet.addFields(fields);
        packet.addReqPacket(sh_packet);
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        if (autopush != null) {
            // All codes are joined into one subscription string by codeInfosToStr.
            setAutoPush(event, MarketCovertUtils.codeInfosToStr(infos.toArray(new CodeInfo[infos.size()])), autopush);
        }
        return MacsNetManager.sendEvent(event, handler);
    }
    // 按字段请求行情
    public static int getQuoteDataByField(List<CodeInfo> infos, byte[] fields, NetworkListener autopush, Handler handler) {
        // Returns -1 without sending when the list or the field array is null or empty; for
        // example an empty field array yields -1.
        if (infos == null || infos.size() == 0 || fields == null || fields.length == 0)
            return -1;
        QuoteFieldsPacket packet = new QuoteFieldsPacket();
        CodeInfo codeinfo;
        Iterator<CodeInfo> iterator = infos.iterator();
        while (iterator.hasNext()) {
            codeinfo = iterator.next();
            packet.addCodeInfo(codeinfo);
        }
        packet.addFields(fields);
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        if (autopush != null) {
            setAutoPush(event, MarketCovertUtils.codeInfosToStr(infos.toArray(new CodeInfo[infos.size()])), autopush);
        }
        return MacsNetManager.sendEvent(event, handler);
    }

    public static void setAutoPush(INetworkEvent event, String info, NetworkListener listener) {
        // Marks the event with subscribe code "101" and the code string, then hands the listener
        // to MacsNetManager; each caller in this class calls it before sendEvent.
        event.setQuoteSubscribe("101", info);
        MacsNetManager.setPushListener(listener);
    }

    // 取消自动推送
    public static void cancelAutoPush(Handler handler) {
        INetworkEvent netEvent = EventFactory.getEvent();
        // Cancel uses subsystem 109, function 2561 and subscribe code "100" with an empty link
        // string; the overload below passes a caller-given link string instead.
        netEvent.setSubSystemNo(109);
        netEvent.setFunctionId(2561);
        netEvent.setQuoteSubscribe("100", "");
        MacsNetManager.sendEvent(netEvent, handler);
    }

    public static void cancelAutoPush(String linkinfo, Handler handler) {
        INetworkEvent netEvent = EventFactory.getEvent();
        netEvent.setSubSystemNo(109);
        netEvent.setFunctionId(2561);
        netEvent.setQuoteSubscribe("100", linkinfo);
        MacsNetManager.sendEvent(netEvent, handler);
    }
    public static int getQuoteDataByField(CodeInfo info, byte[] fields, NetworkListener autopush, Handler handler) {
        // Single-code form: returns -1 when the code or fields are missing.
        if (info == null || fields == null || fields.length == 0)
            return -1;
        QuoteFieldsPacket packet = new QuoteFieldsPacket();
        packet.addCodeInfo(info);
        packet.addFields(fields);
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        if (autopush != null) {
            setAutoPush(event, MarketCovertUtils.codeInfoToStr(info), autopush);
        }
        return MacsNetManager.sendEvent(event, handler);
    }
    /*******************************************************
     * 以下为MACS的数据请求
     *******************************************************/
    /**
     * 请求更新参数（包括附带IP）
     * 
     * @param clientver
     * @param clientReqVer
     * @param clientsysver
     * @param market_type
     * @param mHandler
     */
    public static void requestParamUpdateWithIP(String clientver,
            String clientReqVer, String clientsysver, String market_type,
            Handler mHandler) {
    	
        // client_ver stays 0 when clientver is null or not a long, for example "5.6" fails to
        // parse and 0 is sent; the exception is printed, not rethrown.
        long client_ver = 0;
        try {
            client_ver = Long.parseLong(clientver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MacsParamUpdatePacket packet = new MacsParamUpdatePacket();

        // Client type is fixed at 1 and group at 0.
        int testType = 1;

        packet.setClientType(testType);
        packet.setClientVersion(client_ver);// 客户端配置的版本号
        packet.setClientReqVersion(clientReqVer);// 客户端请求版本号
        packet.setClientSysVersion(clientsysver);// 客户端请求系统版本号
        // App version is the same fixed string used for client_ver on trade packets.
        packet.setClientAppVersion("5.6.1.3");// 客户端请求应用版本号
        packet.setMarketType(market_type);// 市场分类
        packet.setGroup(0);
        MacsNetManager.sendRequest(packet, mHandler);
    }

    /**
     * 请求配置文件
     * 
     * @param Path
     * @param mHandler
     */
    public static void requestLoadTradeCoifg(String Path, Handler mHandler) {
        MacsFileDownPacket packet = new MacsFileDownPacket();
        packet.setFileName(Path);
        MacsNetManager.sendRequest(packet, mHandler);
    }

    /**
     * 请求版本信息
     * 
     * @param mHandler
     */
    public static void requestMacsAppVersion(Handler mHandler) {
        MacsQueryVersionPacket versionPacket = new MacsQueryVersionPacket();
        MacsNetManager.sendRequest(versionPacket, mHandler);
    }

    /**
     * 获取注册的交易端站点列表信息
     * 
     * @param mHandler
     * @param isTrade
     */
    public static int requestMacsSiteInfo(Handler mHandler, boolean isTrade) {
        MacsSiteInfoePacket infoePacket = new MacsSiteInfoePacket();
        // isTrade selects the trade path with fixed params and GetJYIns, or a plain sendRequest.
        return (isTrade ? sendJYrequest(infoePacket, mHandler)
                : MacsNetManager.sendRequest(infoePacket, mHandler));
    }

    /*************************************************
     * 以下为交易的数据请求
     *************************************************/

    /**
     * 发送交易请求
     * 
     * @param pac
     * @param Handler
     * @return
     */
    public static int sendJYrequest(TablePacket pac, Handler Handler) {
        return sendJYrequest(pac, Handler, false);
    }

    /**
     * 数据请求
     * 
     * @param pac
     * @param Handler
     * @param isQuery
     * @return
     */
    public static int sendJYrequest(TablePacket pac, Handler Handler,
            boolean isQuery) {
        // Fixed params are applied first, so the request_num check and the logs below see the
        // stamped packet.
        setFixedParams(pac);
        // Only queries get request_num "1000", and only when the existing value is blank; for
        // example a caller's "50" is kept.
        if (isQuery && pac != null) {
            if (Tool.isTrimEmpty(pac.getInfoByParam("request_num"))) {
                pac.setInfoByParam("request_num", "1000");
            }
        }
        // Logs system, subsystem and function ids for each send through this overload.
        LogUtils.i(RequestAPI.class.getSimpleName(), "SystemNO:" + pac.getSystemNo());
        LogUtils.i(RequestAPI.class.getSimpleName(), "SubSystemNO:" + pac.getSubSystemNo());
        LogUtils.i(RequestAPI.class.getSimpleName(), "FunctionId:" + pac.getFunctionId());

        return MacsNetManager.GetJYIns(pac, Handler, isQuery);
    }

    public static int sendJYrequest(TablePacket pac, Handler Handler,
            boolean isQuery, String sub_function_no) {
        // Same as the three-argument form but forwards the sub-function number and does not log.
        setFixedParams(pac);
        if (isQuery && pac != null) {
            if (Tool.isTrimEmpty(pac.getInfoByParam("request_num"))) {
                pac.setInfoByParam("request_num", "1000");
            }
        }

        return MacsNetManager.GetJYIns(pac, Handler, isQuery, sub_function_no);
    }

    private static void setParam(final TablePacket pac, final String key,
            final String val) {
        // Skips blank keys and values, so an empty session value never overwrites what the packet
        // already holds.
        if (Tool.isTrimEmpty(val) || Tool.isTrimEmpty(key)) {
            return;
        }
        pac.setInfoByParam(key, val);

    }

    /**
     * 设置交易需要的固定参数
     * 
     * @param pac
     */
    public static void setFixedParams(TablePacket pac) {
        // Login packets are kept out of session filling; the device fields further down are still
        // added to them.
        if (!((pac instanceof SecuLoginPacket)
                || (pac instanceof FutsLoginPacket)
                || (pac instanceof MarginLoginPacket) || (pac instanceof OptionLoginPacket))) {
            // Session fields are stamped only when logged in and the session has a user-info map.
            if (WinnerApplication.getInstance().getTradeConfig().isLogin()
                    && WinnerApplication.getInstance().getTradeConfig()
                            .getCurrentSession().getUserInfo() != null) {
                String fundAccount = pac
                        .getInfoByParam("fund_account");
                // fund_account and password are filled only when the packet has none, so a
                // caller's value wins; for example requestLoginForWeb sets fund_account before
                // calling this and keeps it.
                if (fundAccount == null || fundAccount.length() == 0) {
                    setParam(
                            pac,
                            "fund_account",
                            WinnerApplication.getInstance().getTradeConfig()
                                    .getCurrentSession().getFundAccount());
                }
                if (Tool.isEmpty(pac
                        .getInfoByParam("password"))) {
                    setParam(
                            pac,
                            "password",
                            WinnerApplication.getInstance().getTradeConfig()
                                    .getCurrentSession().getPassword());
                }
                // UserCode, SessionNo, branch numbers, client_id and UserParam1-3 overwrite packet
                // values whenever the session value is non-blank.
                setParam(
                        pac,
                        "UserCode",
                        WinnerApplication.getInstance().getTradeConfig()
                                .getCurrentSession().getUserInfo()
                                .get("UserCode"));
                setParam(
                        pac,
                        "SessionNo",
                        WinnerApplication.getInstance().getTradeConfig()
                                .getCurrentSession().getUserInfo()
                                .get("SessionNo"));
                setParam(pac, "branch_no",
                        WinnerApplication.getInstance().getTradeConfig()
                                .getCurrentSession().getBranchNo());
                setParam(pac, "op_branch_no",
                        WinnerApplication.getInstance().getTradeConfig()
                                .getCurrentSession().getOpBranchNo());
                setParam(
                        pac,
                        "client_id",
                        WinnerApplication.getInstance().getTradeConfig()
                                .getCurrentSession().getClientId());
                setParam(
                        pac,
                        "UserParam1",
                        WinnerApplication.getInstance().getTradeConfig()
                                .getCurrentSession().getUserInfo()
                                .get("UserParam1"));
                setParam(
                        pac,
                        "UserParam2",
                        WinnerApplication.getInstance().getTradeConfig()
                                .getCurrentSession().getUserInfo()
                                .get("UserParam2"));
                setParam(
                        pac,
                        "UserParam3",
                        WinnerApplication.getInstance().getTradeConfig()
                                .getCurrentSession().getUserInfo()
                                .get("UserParam3"));
            }
            // The first matching session type wins: stock and option write op_entrust_way from
            // entrust_way_secu, margin from entrust_way_margin, while futures writes entrust_way,
            // without the op_ prefix, from entrust_way_futs.
            if (WinnerApplication.getInstance().getTradeConfig().isLogin()
                    && WinnerApplication.getInstance().getTradeConfig()
                            .getCurrentSession().isStockType()) {
                // 委托方式
                setParam(pac, "op_entrust_way", WinnerApplication
                        .getInstance().getParamConfig()
                        .getConfig("entrust_way_secu"));
                // 委托安全系数
                if (WinnerApplication.getInstance().getTradeConfig()
                        .getCurrentSession().getUserInfo() != null) {
                    // entrust_safety comes from the user-info map in each branch and is skipped
                    // when the map is absent.
                    setParam(pac, "entrust_safety",
                            WinnerApplication.getInstance()
                                    .getTradeConfig().getCurrentSession()
                                    .getUserInfo()
                                    .get("entrust_safety"));
                }

            } else if (WinnerApplication.getInstance().getTradeConfig()
                    .isLogin()
                    && WinnerApplication.getInstance().getTradeConfig()
                            .getCurrentSession().isFuturesType()) {
                // 委托方式
                setParam(pac, "entrust_way", WinnerApplication
                        .getInstance().getParamConfig()
                        .getConfig("entrust_way_futs"));
                // 委托安全系数

                if (WinnerApplication.getInstance().getTradeConfig()
                        .getCurrentSession().getUserInfo() != null) {
                    setParam(pac, "entrust_safety",
                            WinnerApplication.getInstance()
                                    .getTradeConfig().getCurrentSession()
                                    .getUserInfo()
                                    .get("entrust_safety"));
                }

            } else if (WinnerApplication.getInstance().getTradeConfig()
                    .isLogin()
                    && WinnerApplication.getInstance().getTradeConfig()
                            .getCurrentSession().isMarginType()) {
                // 委托方式
                setParam(pac, "op_entrust_way", WinnerApplication
                        .getInstance().getParamConfig()
                        .getConfig("entrust_way_margin"));
                // 委托安全系数
                if (WinnerApplication.getInstance().getTradeConfig()
                        .getCurrentSession().getUserInfo() != null) {
                    setParam(pac, "entrust_safety",
                            WinnerApplication.getInstance()
                                    .getTradeConfig().getCurrentSession()
                                    .getUserInfo()
                                    .get("entrust_safety"));
                }

            } else if (WinnerApplication.getInstance().getTradeConfig()
                    .isLogin()
                    && WinnerApplication.getInstance().getTradeConfig()
                            .getCurrentSession().isOptionType()) {
                // 委托方式
                setParam(pac, "op_entrust_way", WinnerApplication
                        .getInstance().getParamConfig()
                        .getConfig("entrust_way_secu"));
                // 委托安全系数
                if (WinnerApplication.getInstance().getTradeConfig()
                        .getCurrentSession().getUserInfo() != null) {
                    setParam(pac, "entrust_safety",
                            WinnerApplication.getInstance()
                                    .getTradeConfig().getCurrentSession()
                                    .getUserInfo()
                                    .get("entrust_safety"));
                }

            }

        }

        // Function 602 has fund_account cleared to an empty string; this runs after session
        // filling, so it replaces any value set above.
        if (pac.getFunctionId() == 602) {
            packetSetParam(pac, "fund_account", "");
        }
        String temp;
        // 物理地址
        WifiManager wifiManager = (WifiManager) WinnerApplication.getInstance()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        temp = wifiInfo.getMacAddress();
        // Device fields use packetSetParam, which writes without checks, so these keys are set on
        // every packet passing through here and replace caller values.
        packetSetParam(pac, "mac_addr", temp);
        // 客户端版本号
        temp = "5.6.1.3";
        packetSetParam(pac, "client_ver", temp);

        // 内网IP
        temp = WinnerApplication.getInstance().getRuntimeConfig()
                .getConfig("ip");
        // internal_ip comes from the runtime config key "ip".
        packetSetParam(pac, "internal_ip", temp);

        // CPU序列号
        temp = "";
        // cpuid and safety_info are always sent empty.
        packetSetParam(pac, "cpuid", temp);
        packetSetParam(pac, "safety_info", temp);
        // 客户电脑信息(获取设备信息)
        temp = WinnerApplication.getInstance().getRuntimeConfig()
                .getUserTelephone();
        // op_station carries the user telephone and disk_serial_id the IMEI, both from runtime
        // config.
        packetSetParam(pac, "op_station", temp);
        // 硬盘序列号
        temp = WinnerApplication.getInstance().getRuntimeConfig().getImei();
        packetSetParam(pac, "disk_serial_id", temp);

        temp = WinnerApplication.getInstance().getParamConfig()
                .getConfig("terminal_way");
        // terminal_way is the only device field skipped when empty.
        if (!TextUtils.isEmpty(temp)) {
            packetSetParam(pac, "terminal_way", temp);
        }

    }

    private static void packetSetParam(final TablePacket p, final String key,
            final String val) {
        // No blank check, unlike setParam, so null or empty values are written too.
        p.setInfoByParam(key, val);

    }

    /*************************************************
     * 以下为集中交易数据请求
     *************************************************/

    /**
     * 请求集中交易资金账户信息 无集中交易就用普通的交易
     * 
     * @param mHander
     */

    public static void getAccoFundInfoQuery(HsHandler mHander) {
        // Tool.getCurrentSysNo() supplies the subsystem at call time; function 9602 with isQuery
        // true.
        TradeQuery tradeQuery = new TradeQuery(
                Tool.getCurrentSysNo(),
                9602);
        sendJYrequest(tradeQuery, mHander, true);
    }

    /**
     * 今日已转入的款项查询
     * 
     * @param mHander
     */
    public static void getAccoFundTodayMoneyQuery(HsHandler mHander) {
        TradeQuery tradeQuery = new TradeQuery(
                Tool.getCurrentSysNo(),
                9604);
        sendJYrequest(tradeQuery, mHander, true);
    }

    /**
     * 转账查询
     * 
     * @param mHander
     * @param tradeQuery
     */
    public static void getAccoFundTransferQuery(HsHandler mHander,
            TradeQuery tradeQuery) {
        sendJYrequest(tradeQuery, mHander, true);
    }

    /**
     * 请求集中交易银行账户信息
     * 
     * @param mHander
     */

    public static void getAccoBankInfoQuery(HsHandler mHander) {
        MixAccoBankAccoQuery tradeQuery = new MixAccoBankAccoQuery();
        // The mixed-account bank query goes with isQuery false; getAccoBankInfoTradeQuery below
        // uses function 9601 with isQuery true.
        sendJYrequest(tradeQuery, mHander, false);
    }

    /**
     * 无集中交易时，银行账号查询
     * 
     * @param mHander
     */
    public static void getAccoBankInfoTradeQuery(HsHandler mHander) {
        TradeQuery tradeQuery = new TradeQuery(Tool.getCurrentSysNo(), 9601);
        sendJYrequest(tradeQuery, mHander, true);
    }

    /**
     * 请求所有资金信息
     * 
     * @param handler
     */
    public static void requestMixAccoFundInfoQuery(HsHandler handler) {
        MixAccoFundInfoQuery mixAccoFundInfoQuery = new MixAccoFundInfoQuery();
        RequestAPI.sendJYrequest(mixAccoFundInfoQuery, handler);
    }

    /**
     * 请求所有资金信息 无集中交易时
     * 
     * @param handler
     */
    public static void requestMixAccoFundInfoTradeQuery(HsHandler handler) {
        // Same function 9602 as getAccoFundInfoQuery but pinned to subsystem 103.
        TradeQuery tradeQuery = new TradeQuery(103, 9602);
        RequestAPI.sendJYrequest(tradeQuery, handler, true);
    }

    /**
     * 转账
     * 
     * @param outAcc
     * @param inAcc
     * @param money
     * @param moneyType
     * @param handler
     */
    public static int transPost(String outAcc, String inAcc, String money,
            String moneyType, HsHandler handler) {
        MixAccoFundAllotPacket allotPacket = new MixAccoFundAllotPacket();
        // Amount, money type and the out and in accounts go in unchecked; the send result is
        // returned.
        allotPacket.setOccurBalance(money);
        allotPacket.setMoneyType(moneyType);
        allotPacket.setFundAccountOut(outAcc);
        allotPacket.setFundAccountIn(inAcc);
        return RequestAPI.sendJYrequest(allotPacket, handler);
    }

    /*************************************************
     * 以下为资讯的数据请求
     *************************************************/

    // ---------------------------资讯科技数据请求--------------------------------
    /**
     * 请求指数资讯
     * 
     * @param code
     *            股票代码
     * @param mCount
     *            请求条数
     * @param start
     *            请求起始记录
     * @param mHandler
     * @param endDate
     *            截止日期，为null时不设置
     */
    public static int requestStockInfoIndex(String code, int start,
            short mCount, Handler mHandler, String endDate) {
        MacsStockInfoIndexPacket mPacket = new MacsStockInfoIndexPacket();
        mPacket.setCode(code);
        // start becomes the position string, for example 0 gives "0"; endDate is added only when
        // non-null.
        mPacket.setRequestNum(mCount);
        mPacket.setPositionStr(String.valueOf(start));
        if (null != endDate) {
            mPacket.setEndDate(endDate);
        }
        return MacsNetManager.sendRequest(mPacket, mHandler);
    }

    /**
     * 请求资讯
     * 
     * @param code
     *            股票代码
     * @param mCount
     *            每页个数
     * @param start
     *            起始位置
     * @param mHandler
     * @return
     */
    public static int requestStocksInfoIndex(String code, int start,
            short mCount, Handler mHandler) {
        StocksInfoPacket mPacket = new StocksInfoPacket();
        mPacket.setCodeStr(code);
        mPacket.setRequestNum(mCount);
        mPacket.setPositionStr(String.valueOf(start));
        return MacsNetManager.sendRequest(mPacket, mHandler);
    }

    /**
     * 获取F10资讯类型下的列表
     * 
     * @param handler
     *            服务器请求的handler
     * @param serviceNo
     *            资讯编号
     * @param startposition
     *            请求起始记录
     * @param mCount
     *            未使用
     * @param stockCode
     *            股票代码
     * @return
     */
    public static int requestInfoF10List(Handler handler, String serviceNo,
            String startposition, int mCount, String stockCode) {
        InfoServiceNoContentPacket f10Packet = new InfoServiceNoContentPacket();
        f10Packet.setServiceNo(serviceNo);
        // mCount is not written to the packet; only service number, position and code are sent.
        f10Packet.setPositionStr(startposition);
        f10Packet.setCode(stockCode);
        return MacsNetManager.sendRequest(f10Packet, handler);
    }

    /**
     * 请求资讯科技列表(一级列表)
     * 
     * @param handler
     * @param site
     * @return
     */
    public static int requestInfoServiceList(Handler handler, String site) {
        InfoServiceNoQuery infoServiceNoQuery = new InfoServiceNoQuery();
        infoServiceNoQuery.setServiceSite(site);
        return MacsNetManager.sendRequest(infoServiceNoQuery, handler);
    }

    /**
     * 资讯科技二级列表请求
     * 
     * @param mServiceNo
     * @param startposition
     * @param mCount
     * @param mHandler
     * @return
     */
    public static int requestInfoSerial(String mServiceNo,
            String startposition, int mCount, Handler mHandler) {
        InfoGetSerialNoPacket mInfoGetSerialNoPacket = new InfoGetSerialNoPacket();
        mInfoGetSerialNoPacket.setServiceNo(mServiceNo);
        mInfoGetSerialNoPacket.setPositionStr(startposition);
        mInfoGetSerialNoPacket.setRequestNum(mCount);
        return MacsNetManager.sendRequest(mInfoGetSerialNoPacket, mHandler);
    }

    /**
     * 资讯科技内容页面请求
     * 
     * @param serialNo
     * @param mHandler
     * @return
     */
    public static int requestInfoContent(String serialNo, Handler mHandler) {
        InfoSerialsNoContentPacket mInfoSerialsNoContentPacket = new InfoSerialsNoContentPacket();
        mInfoSerialsNoContentPacket.setSerialNo(serialNo);
        return MacsNetManager.sendRequest(mInfoSerialsNoContentPacket, mHandler);
    }

    /**
     * 请求资讯内容
     * 
     * @param serialNo
     * @param cgroup
     * @param vcfilepath
     * @param mHandler
     * @return
     */
    public static int requestStockInfoContent(String serialNo,
            String cgroup, String vcfilepath, Handler mHandler) {
        MacsStockInfoContentPacket packet = new MacsStockInfoContentPacket();
        // The serial number is set only when non-blank; group and file path are set
        // unconditionally.
        if (serialNo != null && !serialNo.trim().equals("")) {
            packet.setSerialNo(serialNo);
        }
        packet.setGroup(cgroup);
        packet.setFilepath(vcfilepath);
        return MacsNetManager.sendRequest(packet, mHandler);
    }
    public static int requestPinZhongInfo(HsHandler mHandler) {
        BjhgCodeQuery tradeQuery = new BjhgCodeQuery();
        int ret = sendJYrequest(tradeQuery, mHandler, false);
        return ret;
    }

    /**
     * 请求报价回购可用资金
     * 
     * @param stockCode
     *            证券代码
     * @param exchangeType
     *            市场
     * @param mHander
     * @return
     */
    public static int requestBjhgUsableMoney(String stockCode,
            String exchangeType, HsHandler mHander) {
        TradeQuery t = new TradeQuery(103, 7701);
        // Function 7701 on subsystem 103 keyed by exchange type and code, isQuery false.
        t.setInfoByParam("exchange_type", exchangeType);
        t.setInfoByParam("stock_code", stockCode);
        return sendJYrequest(t, mHander, false);
    }

    /**
     * 请求展期的数据
     * 
     * @param handler
     * @return
     */
    public static int requestZhanQi(Handler handler) {
        BjhgPlanInfoQuery aTablePacket = new BjhgPlanInfoQuery();
        // isQuery true, so request_num defaults to 1000.
        return RequestAPI.sendJYrequest(aTablePacket, handler, true);
    }
    /**
     * 请求量眼数据
     */
    public static int requestVolumeEyeData(CodeInfo info, short period,
            short begin, short count, short month, Handler Handler) {
        QuoteVolumeEyePacket mPacket = new QuoteVolumeEyePacket();
        mPacket.setCodeInfo(info);
        mPacket.setPeriod(period);
        mPacket.setBegin(begin);
        mPacket.setCount(count);
        mPacket.setMonth(month);
        return MacsNetManager.sendRequest(mPacket, Handler);
    }

    /**
     * 请求系统消息
     * 
     * @param mHandler
     */
    public static int requestNotification(Handler mHandler) {
        MacsNotificationPacket packet = new MacsNotificationPacket();
        return MacsNetManager.sendRequest(packet, mHandler);
    }

    public static void requestStockNeighbor(Stock current, Handler handler) {
        MacsStockNeighborQuery request = new MacsStockNeighborQuery();
        // Neighbour query for the stock's code and code type with a fixed request count of "10";
        // current must be non-null.
        request.setInputCode(current.getCode());
        request.setInputCodeType(current.getCodeType());
        request.setRequestNum("10");
        MacsNetManager.sendRequest(request, handler);
    }

    public static int getExitBlock(Handler handler, String blockName) {
        MacsSpecialBlockQuery query = new MacsSpecialBlockQuery();
        query.setBlockName(blockName);
        // Uses sendAutoRequest, unlike the other MACS queries in this class.
        return MacsNetManager.sendAutoRequest(query, handler);
    }

    public static int requestMacsStockBlockPacket(short beginNum, short num, int sortFiledId, byte upDownType, byte[] fieldIdList,
            CodeInfo codeInfo, Handler handler) {
        QuoteMacsStockBlockPacket packet = new QuoteMacsStockBlockPacket();
        // The code type is narrowed to short as the market type; values above 32767 wrap, for
        // example 40960 becomes -24576.
        packet.setMarketType((short) codeInfo.getCodeType());
        packet.setBegin(beginNum);
        packet.setCount(num);
        packet.setSequenceId(sortFiledId);
        packet.setOrder(upDownType);
        if (fieldIdList != null) {
            packet.setFieldTagList(fieldIdList);
        }
        packet.addRequestStock(codeInfo);
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        return MacsNetManager.sendEvent(event, handler);

    }

    public static int requestOpRecord(String accountType, String actionIn, boolean needResult) {
        MacsOPRecord record = new MacsOPRecord();
        // action_in is fixed at 1 whatever the arguments; actionIn goes to the op type instead.
        record.setActionIn(1L);
        String mobilTel = WinnerApplication.getInstance().getRuntimeConfig().getUserTelephone();
        String imel = WinnerApplication.getInstance().getRuntimeConfig().getImei();
        // A blank telephone, or one equal to the IMEI, is replaced by a fixed placeholder.
        if (mobilTel == null || mobilTel.trim().length() <= 0) {
            record.setMobileTel("00000000000");
        } else {
            if (imel != null && imel.equals(mobilTel)) {
                record.setMobileTel("00000000000");
            } else {
                record.setMobileTel(mobilTel);
            }
        }
        WifiManager wifi = (WifiManager) WinnerApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String locus = info.getMacAddress();
        record.setLocus(locus);
        // Only the first comma-separated entry of the address list is kept; null or blank leaves
        // station empty.
        String station = MacsNetManager.getNormalAddrList();
        if (station != null) {
            station = station.split(",")[0];
        }
        if (station == null || station.trim().length() <= 0) {
            record.setStation("");
        } else {
            record.setStation(station);
        }
        if (accountType == null || accountType.trim().length() <= 0) {
            record.setAccount("");
        } else {
            record.setAccount(accountType);
        }
        // Client type and version are fixed strings.
        record.setClientType("Aph");
        record.setClientVersion("5.6.1.3");
        record.setOpType(actionIn);
        if (needResult) {
            // needResult routes through the trade path with a new Handler made on the calling
            // thread, which the Android Handler() constructor requires to have a Looper; otherwise
            // the record goes through sendRequest with a null handler.
            return sendJYrequest(record, new Handler());
        }
        return MacsNetManager.sendRequest(record, null);

    }

    public static int requestOpRecord(String accountType, String actionIn) {
        // needResult defaults to false, so the record goes through sendRequest.
        return requestOpRecord(accountType, actionIn, false);
    }

    public static void requestXJBProductBenefitRate(HsHandler handler) {
    }

    public static int requestETFCodeDetail(CharSequence code, Handler handler) {
        EtfCodeInfoQuery query = new EtfCodeInfoQuery();
        // This fills stock_code3 while requestETFCodeForStock below fills stock_code; code must be
        // non-null for toString.
        query.setStockCode3(code.toString());
        return MacsNetManager.sendRequest(query, handler);
    }

    public static int requestETFCodeForStock(CharSequence code, Handler handler) {
        EtfCodeInfoQuery query = new EtfCodeInfoQuery();
        query.setStockCode(code.toString());
        return MacsNetManager.sendRequest(query, handler);
    }

    // 用户预留信息
    public static int requestEditReserveInfo(String opinf, Handler handler, int accountId) {
        // accountId is used as the subsystem number with function 65032; reserve_action is fixed
        // to "1".
        TablePacket request = new TablePacket(accountId, 65032);
        request.setInfoByParam("reserve_action", "1");
        request.setInfoByParam("user_reserve_mesg", opinf);
        return sendJYrequest(request, handler);
    }

    public static int requestDynSynchronize(String accountContent, String inputContent, String contentType, String tokenId, String dynPwd1, String dynPwd2, Handler handler){
        TradeDynSynchronizePacket packet = new TradeDynSynchronizePacket();
        packet.setAccountContent(accountContent);
        packet.setTokenId(tokenId);
        packet.setDynPwd1(dynPwd1);
        packet.setDynPwd2(dynPwd2);
        packet.setInputContent(inputContent);
        packet.setContentType(contentType);
        return sendJYrequest(packet, handler);
    }

    // 用户登录绑定
    public static int requestMsgBind(String sessionId, String deviceToken, Handler handler) {
        MsgBinding request = new MsgBinding();
        // Push client type "Aph" and an empty terminal id; client_id is added only when a session
        // with a client id exists.
        request.setPushCtype("Aph");
        request.setPushUserId(sessionId);
        request.setDeviceToken(deviceToken);
        request.setTerminalId("");
        Session session = WinnerApplication.getInstance().getTradeConfig().getCurrentSession();
        if(session!=null && session.getClientId()!=null)
        request.setInfoByParam("client_id",session.getClientId());
        return MacsNetManager.sendRequest(request, handler);
    }

    // 用户登录反绑定
    public static int requestMsgUnBind(String sessionId, String deviceToken, Handler handler) {
        MsgCancelBinding request = new MsgCancelBinding();
        request.setPushCtype("Aph");
        request.setPushUserId(sessionId);
        request.setDeviceToken(deviceToken);
        request.setTerminalId("");
        // Same fields as requestMsgBind without client_id.
        return MacsNetManager.sendRequest(request, handler);
    }

    // 推送消息列表
    public static int requestMsgList(String sessionId, int startRow, int requestNum, Handler handler) {
        MsgListQuery request = new MsgListQuery();
        request.setPushUserId(sessionId);
        request.setStart(startRow);
        request.setLimit(requestNum);
        // push_gate_id fixed to "1"; the unread variant below also sets receipt status "0".
        request.setInfoByParam("push_gate_id", "1");
        return MacsNetManager.sendRequest(request, handler);
    }

    // 未读推送消息列表
    public static int requestMsgListUnRead(String sessionId, int startRow, int requestNum, Handler handler) {
        MsgListQuery request = new MsgListQuery();
        request.setPushUserId(sessionId);
        request.setPushReceiptStatus("0");
        request.setStart(startRow);
        request.setLimit(requestNum);
        request.setInfoByParam("push_gate_id", "1");
        return MacsNetManager.sendRequest(request, handler);
    }

    // 回执消息
    public static int requestMsgReceipt(String sessionId, String msgId, Handler handler) {
        MsgReceipt request = new MsgReceipt();
        request.setPushUserId(sessionId);
        request.setPushCtype("Aph");
        request.setTerminalId("");
        request.setPushMsgId(msgId);
        return MacsNetManager.sendRequest(request, handler);
    }

    // 消息内容
    public static int requestMsgContent(String pushMsgId, Handler handler) {
        MsgContentQuery request = new MsgContentQuery();
        request.setPushMsgId(pushMsgId);
        return MacsNetManager.sendRequest(request, handler);
    }

    // --------------------------------------- 理财产品-----------------------------------------------

    public static TablePacket queryFinanceSecuCode(String code, Handler handler, boolean isQuery) {
        TradePacket request;
        // The trade_otc_aisle config picks the IFS packet when it equals "ifs" and the standard
        // finance packet otherwise; the other OTC methods below repeat the same switch.
        if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            request = new IFSOtcSecuCodeInfoQuery();
            if (code != null) {
                ((IFSOtcSecuCodeInfoQuery) request).setProdCode(code);
            }
            sendJYrequest(request, handler, isQuery);
        } else {
            request = new FinanceSecuCodeQuery();
            if (code != null) {
                ((FinanceSecuCodeQuery) request).setProdCode(code);
            }
            sendJYrequest(request, handler, isQuery);
        }
        // Returns the packet it sent so the caller can read its fields later.
        return request;
    }

    public static TablePacket queryFinanceSecuSubCode(String code, Handler handler, boolean isQuery) {
        FinanceSecuSubCodeQuery request = new FinanceSecuSubCodeQuery();
        if (code != null) {
            request.setProdCode(code);
        }
        sendJYrequest(request, handler, isQuery);
        return request;
    }

    public static void submitFinanceSecuAccountOpen(String prodtaNo, Handler handler) {
        FinanceSecuAccountOpen req = new FinanceSecuAccountOpen();
        req.setProdtaNo(prodtaNo);
        sendJYrequest(req, handler);
    }

    public static void queryBankCapital(String moneyType, Handler handler) {
        BankCapitalQuery query = new BankCapitalQuery();
        query.setMoneyType(moneyType);
        sendJYrequest(query, handler);
    }

    public static void submitFinanceSecuSubscription(String prodCode, String prodtaNo, String balance, Handler handler) {
        if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuRengou req = new IFSOtcSecuRengou();
            req.setProdtaNo(prodtaNo);
            req.setProdCode(prodCode);
            req.setEntrustBalance(balance);
            sendJYrequest(req, handler);
        } else {
            FinanceSecuSubscription req = new FinanceSecuSubscription();
            req.setProdtaNo(prodtaNo);
            req.setProdCode(prodCode);
            req.setEntrustBalance(balance);
            sendJYrequest(req, handler);
        }
    }

    public static void submitFinanceSecuSubSubscription(String prodCode, String prodtaNo, String balance, String hopeDate,
            Handler handler) {
        FinanceSecuSubSubscription req = new FinanceSecuSubSubscription();
        req.setProdtaNo(prodtaNo);
        req.setProdCode(prodCode);
        req.setHopeDate(hopeDate);
        req.setEntrustBalance(balance);
        sendJYrequest(req, handler);
    }

    public static void submitFinanceSecuPurchase(String prodCode, String prodtaNo, String balance, Handler handler) {
        if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuShengou req = new IFSOtcSecuShengou();
            req.setProdtaNo(prodtaNo);
            req.setProdCode(prodCode);
            req.setEntrustBalance(balance);
            sendJYrequest(req, handler);
        } else {
            FinanceSecuPurchase req = new FinanceSecuPurchase();
            req.setProdtaNo(prodtaNo);
            req.setProdCode(prodCode);
            req.setEntrustBalance(balance);
            sendJYrequest(req, handler);
        }
    }

    public static void submitFinanceSecuSubPurchase(String prodCode, String prodtaNo, String balance, String hopeDate, Handler handler) {
        FinanceSecuSubPurchase req = new FinanceSecuSubPurchase();
        req.setProdtaNo(prodtaNo);
        req.setProdCode(prodCode);
        req.setEntrustBalance(balance);
        req.setHopeDate(hopeDate);
        sendJYrequest(req, handler);
    }

    public static void submitFinanceBankPurchase(String prodCode, String prodtaNo, String balance, Handler handler) {
        FinanceBankPurchase req = new FinanceBankPurchase();
        req.setProdtaNo(prodtaNo);
        req.setProdCode(prodCode);
        req.setEntrustBalance(balance);
        sendJYrequest(req, handler);
    }

    public static void queryFinanceSecuLot(String prodCode, Handler handler) {
        if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuFeneQuery query = new IFSOtcSecuFeneQuery();
            query.setProdCode(prodCode);
            sendJYrequest(query, handler);
        } else {
            FinanceSecuLotQuery query = new FinanceSecuLotQuery();
            query.setProdCode(prodCode);
            sendJYrequest(query, handler);
        }
    }

    /**
     * This overload always uses the standard packet, whatever trade_otc_aisle holds, and lets the
     * caller choose isQuery.
     */
    public static void queryFinanceSecuLot(String prodCode, Handler handler, boolean isQuery) {
        FinanceSecuLotQuery request = new FinanceSecuLotQuery();
        request.setProdCode(prodCode);
        sendJYrequest(request, handler, isQuery);
    }

    public static void submitFinanceSecuRedeem(String prodCode, String prodtaNo, String amount, Handler handler) {
        if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuShuhui req = new IFSOtcSecuShuhui();
            req.setProdtaNo(prodtaNo);
            req.setProdCode(prodCode);
            req.setAmount(amount);
            sendJYrequest(req, handler);
        } else {
            FinanceSecuRedeem req = new FinanceSecuRedeem();
            req.setProdtaNo(prodtaNo);
            req.setProdCode(prodCode);
            req.setAmount(amount);
            sendJYrequest(req, handler);
        }
    }

    public static void submitFinanceSecuSubRedeem(String prodCode, String prodtaNo, String amount, String hopeDate, Handler handler) {
        FinanceSecuSubRedeem req = new FinanceSecuSubRedeem();
        req.setProdtaNo(prodtaNo);
        req.setProdCode(prodCode);
        // The sub-redeem packet takes the amount through setEntrustAmount, while
        // submitFinanceSecuRedeem uses setAmount.
        req.setEntrustAmount(amount);
        req.setHopeDate(hopeDate);
        sendJYrequest(req, handler);
    }

    public static TablePacket queryFinanceSecuEntrust(Handler handler) {
        FinanceSecuEntrustQuery query = new FinanceSecuEntrustQuery();
        sendJYrequest(query, handler);
        // Sent with isQuery false; the packet is returned after sending.
        return query;
    }

    public static void submitFinanceSecuWithdraw(String prodCode, String prodtaNo, String appNo, Handler handler) {
        if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuWithdraw withdraw = new IFSOtcSecuWithdraw();
            withdraw.setProdtaNo(prodtaNo);
            withdraw.setProdCode(prodCode);
            withdraw.setAllotNo(appNo);
            sendJYrequest(withdraw, handler);
        } else {
            FinanceSecuWithdraw withdraw = new FinanceSecuWithdraw();
            withdraw.setProdtaNo(prodtaNo);
            withdraw.setProdCode(prodCode);
            withdraw.setAllotNo(appNo);
            sendJYrequest(withdraw, handler);
        }
    }

    public static TablePacket queryTrustCodeInfo(String code, Handler handler, boolean isQuery) {
        TrustCodeInfoQuery request = new TrustCodeInfoQuery();
        if (code != null) {
            request.setProdCode(code);
        }
        sendJYrequest(request, handler, isQuery);
        return request;
    }

    public static void submitTrustAccountSubscribe(String prodtaNo, Handler handler) {
        TrustAccountSubscribe req = new TrustAccountSubscribe();
        req.setProdtaNo(prodtaNo);
        sendJYrequest(req, handler);
    }

    public static void queryFinanceSecuBuyable(String price, String prodCode, String prodtaNo, String prodProp, Handler handler) {
        if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuEnableBuy query = new IFSOtcSecuEnableBuy();
            query.setProdCode(prodCode);
            query.setProdtaNo(prodtaNo);
            query.setProdProp(prodProp);
            query.setEntrustPrice(price);
            sendJYrequest(query, handler);
        } else {
            FinanceSecuBuyable query = new FinanceSecuBuyable();
            query.setProdCode(prodCode);
            query.setProdtaNo(prodtaNo);
            query.setProdProp(prodProp);
            query.setEntrustPrice(price);
            sendJYrequest(query, handler);
        }
    }

    /**
     * 查询理财产品可卖金额
     */
    public static void queryFinanceSecuSellable(String prodCode, String prodtaNo, String prodProp, Handler mHandler) {
        if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuEntrustConfirm financeSecuBuyable = new IFSOtcSecuEntrustConfirm();
            financeSecuBuyable.setProdCode(prodCode);
            financeSecuBuyable.setProdtaNo(prodtaNo);
            financeSecuBuyable.setProdProp(prodProp);
            sendJYrequest(financeSecuBuyable, mHandler);
        } else {
            FinanceSecuTradeConfirm financeSecuBuyable = new FinanceSecuTradeConfirm();
            financeSecuBuyable.setProdCode(prodCode);
            financeSecuBuyable.setProdtaNo(prodtaNo);
            financeSecuBuyable.setProdProp(prodProp);
            sendJYrequest(financeSecuBuyable, mHandler);
        }
    }

    /**
     * 提交理财转让
     */
    public static void submitFinanceSecuPriceConfirm(String oppo_seatno, String inv_promise_no, String price,
                                                     String amount, String prodCode, String prodtaNo, String prodProp, String relationName,
                                                     String relationTel, String secumAccount, Handler mHandler) {
        if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuZhuanRangConfirm financeSecuPriceConfirm = new IFSOtcSecuZhuanRangConfirm();
            financeSecuPriceConfirm.setProdCode(prodCode);
            financeSecuPriceConfirm.setProdProp(prodProp);
            financeSecuPriceConfirm.setProdtaNo(prodtaNo);
            financeSecuPriceConfirm.setRelationName(relationName);
            financeSecuPriceConfirm.setRelationTel(relationTel);
            financeSecuPriceConfirm.setSecumAccount(secumAccount);
            financeSecuPriceConfirm.setEntrustAmount(amount);
            financeSecuPriceConfirm.setEntrustPrice(price);
            // Seat number and promise number are added only when non-blank; both branches follow
            // the same rule.
            if (!Tool.isTrimEmpty(oppo_seatno)) {
                financeSecuPriceConfirm.setOppoSeatno(oppo_seatno);
            }
            if (!Tool.isTrimEmpty(inv_promise_no)) {
                financeSecuPriceConfirm.setInvPromiseNo(inv_promise_no);
            }
            sendJYrequest(financeSecuPriceConfirm, mHandler);
        } else {
            FinanceSecuPriceConfirm financeSecuPriceConfirm = new FinanceSecuPriceConfirm();
            financeSecuPriceConfirm.setProdCode(prodCode);
            financeSecuPriceConfirm.setProdProp(prodProp);
            financeSecuPriceConfirm.setProdtaNo(prodtaNo);
            financeSecuPriceConfirm.setRelationName(relationName);
            financeSecuPriceConfirm.setRelationTel(relationTel);
            financeSecuPriceConfirm.setSecumAccount(secumAccount);
            financeSecuPriceConfirm.setEntrustAmount(amount);
            financeSecuPriceConfirm.setEntrustPrice(price);
            if (!Tool.isTrimEmpty(oppo_seatno)) {
                financeSecuPriceConfirm.setOppoSeatno(oppo_seatno);
            }
            if (!Tool.isTrimEmpty(inv_promise_no)) {
                financeSecuPriceConfirm.setInvPromiseNo(inv_promise_no);
            }
            sendJYrequest(financeSecuPriceConfirm, mHandler);
        }
    }

    /**
     * 提交信托预约认购
     */
    public static void submitTrustReservedPurchase(String code, String prodtaNo, String amount, Handler mHandler) {
        TrustReservedPurchase trustReservedPurchase = new TrustReservedPurchase();
        trustReservedPurchase.setProdtaNo(prodtaNo);
        trustReservedPurchase.setProdCode(code);
        trustReservedPurchase.setEntrustBalance(amount);
        sendJYrequest(trustReservedPurchase, mHandler);
    }

    /**
     * 查询信托可预约份额
     */
    public static void querTrustShare(String code, Handler mHandler) {
        TrustShareQuery trustShareQuery = new TrustShareQuery();
        trustShareQuery.setProdCode(code);
        // isQuery true, so request_num defaults to 1000.
        sendJYrequest(trustShareQuery, mHandler, true);
    }

    /**
     * 提交信托撤单
     */
    public static void submitTrustReservedPurchaseCancel(String code, String prodtaNo, String allotNo, Handler mHandler) {
        TrustReservedPurchaseCancel trustReservedPurchaseCancel = new TrustReservedPurchaseCancel();
        trustReservedPurchaseCancel.setProdtaNo(prodtaNo);
        trustReservedPurchaseCancel.setProdCode(code);
        trustReservedPurchaseCancel.setAllotNo(allotNo);
        sendJYrequest(trustReservedPurchaseCancel, mHandler);
    }

    /**
     * 查询银行理财产品
     */
    public static TablePacket queryFinanceBankCode(String code, Handler mHandler, boolean isQuery) {
        FinanceBankCodeQuery financeBankCodeQuery = new FinanceBankCodeQuery();
        if (code != null) {
            financeBankCodeQuery.setProdCode(code);
        }
        sendJYrequest(financeBankCodeQuery, mHandler, isQuery);
        return financeBankCodeQuery;
    }

    /**
     * 查询金善治理产品
     */
    public static TablePacket queryFinanceServiceCode(String code, Handler mHandler, boolean isQuery) {
        FinanceServiceCodeQuery servicePRQuery = new FinanceServiceCodeQuery();
        if (code != null) {
            servicePRQuery.setProdCode(code);
        }
        sendJYrequest(servicePRQuery, mHandler, isQuery);
        return servicePRQuery;
    }

    /**
     * 提交银行理财申请开户
     */
    public static void submitFinanceBankAccountOpen(String code, Handler mHandler) {
        FinanceBankAccountOpen financeBankAccountOpen = new FinanceBankAccountOpen();
        financeBankAccountOpen.setProdtaNo(code);
        sendJYrequest(financeBankAccountOpen, mHandler);
    }

    /**
     * 提交银行理财认购
     */
    public static void submitFinanceBankSubscription(String code, String prodtaNo, String amount, Handler mHandler) {
        FinanceBankSubscription financeBankSubscription = new FinanceBankSubscription();
        financeBankSubscription.setProdtaNo(prodtaNo);
        financeBankSubscription.setProdCode(code);
        financeBankSubscription.setEntrustBalance(amount);
        sendJYrequest(financeBankSubscription, mHandler);
    }

    /**
     * 提交金善治理认购
     *
     * @param code      产品代码
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @param amount    金额
     * @param mHandler  网络交互handler
     */
    public static void submitFinanceServicePREntrst(String code, String prodtaNo, String startDate, String endDate, String amount, Handler mHandler) {
        ServicePREntrust servicePREntrust = new ServicePREntrust();
        servicePREntrust.setProdtaNo(prodtaNo);
        servicePREntrust.setProdCode(code);
        servicePREntrust.setConsumeBalance(amount);
        servicePREntrust.setBeginDate(startDate);
        servicePREntrust.setEndDate(endDate);
        // pay_kind is fixed to "1".
        servicePREntrust.setPayKind("1");
        sendJYrequest(servicePREntrust, mHandler);
    }

    /**
     * 查询银行持仓份额
     */
    public static void queryFinanceBankLot(String code, Handler mHandler) {
        FinanceBankLotQuery financeBankLot = new FinanceBankLotQuery();
        financeBankLot.setProdCode(code);
        sendJYrequest(financeBankLot, mHandler, true);
    }

    /**
     * 提交银行赎回
     */
    public static void submitFinanceBankRedeem(String code, String prodtaNo, String allotNo, String amount, Handler mHandler) {
        FinanceBankRedeem financeBankRedeem = new FinanceBankRedeem();
        financeBankRedeem.setProdtaNo(prodtaNo);
        financeBankRedeem.setProdCode(code);
        financeBankRedeem.setAmount(amount);
        financeBankRedeem.setAllotNo(allotNo);
        sendJYrequest(financeBankRedeem, mHandler);
    }

    /**
     * 提交银行撤单
     */
    public static void submitFinanceBankWithdraw(String code, String prodtaNo, String allotNo, Handler mHandler) {
        FinanceBankWithdraw financeBankWithdraw = new FinanceBankWithdraw();
        financeBankWithdraw.setProdtaNo(prodtaNo);
        financeBankWithdraw.setProdCode(code);
        financeBankWithdraw.setAllotNo(allotNo);
        sendJYrequest(financeBankWithdraw, mHandler);
    }

    /**
     * 提交金善治理服务撤单
     *
     * @param code     产品代码
     * @param allotNo  确认编号
     * @param mHandler 网络交互handler
     */
    public static void submitFinanceServiceWithdraw(String code, String allotNo, Handler mHandler) {
        ServicePRCancel servicePRCancel = new ServicePRCancel();
        servicePRCancel.setProdCode(code);
        servicePRCancel.setAllotNo(allotNo);
        sendJYrequest(servicePRCancel, mHandler);
    }

    /**
     * 提交金善治理服务解约
     *
     * @param code           产品代码
     * @param original_appno 原申请编号
     */
    public static void submitFinanceServiceUnsubscribe(String code, String original_appno, String prodtaNo, Handler mHandler) {
        ServicePRUnsubscribe servicePRUnsubscribe = new ServicePRUnsubscribe();
        servicePRUnsubscribe.setProdCode(code);
        servicePRUnsubscribe.setOriginalAppno(original_appno);
        servicePRUnsubscribe.setProdtaNo(prodtaNo);
        sendJYrequest(servicePRUnsubscribe, mHandler);
    }

    /**
     * 网页同步登录
     */
    public static void requestLoginForWeb(String clientID, String fundAccount, Handler mHandler) {

        // Subsystem 117 function 710030; fund_account is set before setFixedParams so that value
        // is kept, then GetJYIns is called directly without the request_num default or logging.
        TablePacket tablePacket = new TablePacket(117, 710030);
        tablePacket.setInfoByParam("app_client_id", clientID);
        tablePacket.setInfoByParam("sysnode_id", "1");
        tablePacket.setInfoByParam("fund_account", fundAccount);
        setFixedParams(tablePacket);

        MacsNetManager.GetJYIns(tablePacket, mHandler, false);
    }

    /**
     * 查询期权合约信息
     */
    public static void queryOptionCodeInfo(String stockCode, String optionCode, Handler handler) {
        OptionCodeInfoQuery optQuery = new OptionCodeInfoQuery();
        optQuery.setStockCode(stockCode);
        optQuery.setOptionCode(optionCode);
        sendJYrequest(optQuery, handler);
    }

    /**
     * 期权资产查询
     */
    public static void queryOptionAssets(String moneyType, Handler handler) {
        OptionAssetsQuery optAssetsQuery = new OptionAssetsQuery();
        optAssetsQuery.setMoneyType(moneyType);
        sendJYrequest(optAssetsQuery, handler);
    }

    /**
     * 获取期权最大可委托数量
     */
    public static void queryOptionEntrustAmount(String code, String price, String prop, String oc, String covered_flag,
                                                String bs, String exchangeType, String account, String
                                                        seatNo, Handler handler) {
        OptionEntrustAmountPacket optAmountPacket = new OptionEntrustAmountPacket();
        optAmountPacket.setExchangeType(exchangeType);
        optAmountPacket.setOptionAccount(account);
        optAmountPacket.setOptionCode(code);
        optAmountPacket.setEntrustPrice(price);
        optAmountPacket.setEntrustProp(prop);
        optAmountPacket.setEntrustOc(oc);
        optAmountPacket.setCoveredFlag(covered_flag);
        optAmountPacket.setEntrustBs(bs);
        sendJYrequest(optAmountPacket, handler);
    }

    /**
     * 提交期权委托申请
     */
    public static void submitOptionEntrust(String exchangeType, String account, String code, String amount, String
            price, String bs, String oc, String covered, String prop, String seatNo, Handler handler) {
        OptionEntrustPacket optEntrustPacket = new OptionEntrustPacket();
        optEntrustPacket.setExchangeType(exchangeType);
        optEntrustPacket.setOptionAccount(account);
        optEntrustPacket.setOptionCode(code);
        optEntrustPacket.setEntrustAmount(amount);
        optEntrustPacket.setEntrustPrice(price);
        optEntrustPacket.setEntrustBs(bs);
        optEntrustPacket.setEntrustOc(oc);
        optEntrustPacket.setCoveredFlag(covered);
        optEntrustPacket.setEntrustProp(prop);
        sendJYrequest(optEntrustPacket, handler);
    }

    /**
     * 提交文化市场资金划转申请
     */
    public static void submitCulturalGoldTransApply(String bankNo, String bankAccount, String amount, String type,
                                                    Handler handler) {
        CulturalGoldTransPacket packet = new CulturalGoldTransPacket();
        packet.setBankNo(bankNo);
        packet.setBankAccount(bankAccount);
        packet.setOccurBalance(amount);
        packet.setTransType(type);
        sendJYrequest(packet, handler);
    }


    /**
     * 查询可转入转出的所有银行卡
     */
    public static void queryCulturalBankInfo(Handler handler) {
        CulturalBankQuery packet = new CulturalBankQuery();
        sendJYrequest(packet, handler);
    }

    public static void queryExchangeInfo(String moneyType, String moneyTypeQ, Handler handler) {
        ExchangeRateQuery packet = new ExchangeRateQuery();
        packet.setMoneyType(moneyType);
        packet.setMoneyTypeQ(moneyTypeQ);
        sendJYrequest(packet, handler);
    }

    public static int requestF10Direct(String code, Handler mHandler) {
        MacsInfoIndexF10Packet macsInfoIndexF10Packet = new MacsInfoIndexF10Packet();
        macsInfoIndexF10Packet.setCode(code);
        return MacsNetManager.sendRequest(macsInfoIndexF10Packet, mHandler);
    }

    public static int requestF10Content(String code, String filepath, long length, long offset, Handler mHandler) {
        MacsInfoF10Packet macsInfoF10Packet = new MacsInfoF10Packet();
        macsInfoF10Packet.setCode(code);
        macsInfoF10Packet.setFilepath(filepath);
        macsInfoF10Packet.setLength(length);
        macsInfoF10Packet.setOffset(offset);
        return MacsNetManager.sendRequest(macsInfoF10Packet, mHandler);
    }

    /**
     * 查询期权行情
     */
    public static void queryOptionQuote(String type, String code, Handler handler) {
        OptionQuoteQuery packet = new OptionQuoteQuery();
        packet.setExchangeType(type);
        packet.setOptionCode(code);
        sendJYrequest(packet, handler);
    }

    public static void queryQuoteRealTimeExtPacket(CodeInfo selectedStockInfo, Handler handler) {
        // Always the extended real-time packet, with no push subscription.
        QuoteRealTimePacket packet = new QuoteRealTimeExtPacket();
        packet.setReqCodeInfo(selectedStockInfo);

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);

        MacsNetManager.sendEvent(event, handler);
    }

    /**
     * 查询可划转数量及持仓数量等
     */
    public static void queryOptionCoveredAmount(String comm, String opt, String code, String bs, String type, String account, String seatNo,
                                                Handler handler) {
        OptionTranferAmountPacket optCoveredPacket = new OptionTranferAmountPacket();
        optCoveredPacket.setFundAccountComm(comm);
        optCoveredPacket.setFundAccountOpt(opt);
        optCoveredPacket.setStockCode(code);
        optCoveredPacket.setEntrustBs(bs);
        optCoveredPacket.setExchangeType(type);
        optCoveredPacket.setOptionAccount(account);
        optCoveredPacket.setSeatNo(seatNo);
        sendJYrequest(optCoveredPacket, handler);
    }

    /**
     * 提交期权划转
     */
    public static void submitOptionCovered(String comm, String opt, String account, String code, String exchangeType,
                                           String bs, String amount, Handler handler) {
        OptionTranferPacket optTransferPacket = new OptionTranferPacket();
        optTransferPacket.setFundAccountComm(comm);
        optTransferPacket.setFundAccountOpt(opt);
        optTransferPacket.setOptionAccount(account);
        optTransferPacket.setStockCode(code);
        optTransferPacket.setExchangeType(exchangeType);
        optTransferPacket.setEntrustBs(bs);
        optTransferPacket.setEntrustAmount(amount);
        sendJYrequest(optTransferPacket, handler);
    }

    /**
     * 提交期权撤单
     */
    public static void submitOptionWithdraw(String entrustNo, Handler handler, String exchangeType, String account,
                                            String seatNo, String reportSeat) {
        OptionWithdrawPacket optWithdraw = new OptionWithdrawPacket();
        optWithdraw.setEntrustNo(entrustNo);
        optWithdraw.setExchangeType(exchangeType);
        optWithdraw.setInfoByParam("seat_no", seatNo);
        // report_seat is added only when non-empty; seat_no and option_account are always written.
        if (!TextUtils.isEmpty(reportSeat)) {
            optWithdraw.setInfoByParam("report_seat", reportSeat);
        }
        optWithdraw.setInfoByParam("option_account", account);
        sendJYrequest(optWithdraw, handler);
    }

    /**
     * 请求行情字段，有监听时注册主推
     */
    public static void requestHSFields(ArrayList<CodeInfo> codeInfos, byte[] fields, Handler handler,
                                       NetworkListener listener) {
        QuoteHsFieldsPacket fieldsPacket = new QuoteHsFieldsPacket();
        fieldsPacket.setReqStockList(codeInfos);
        fieldsPacket.setFieldTagList(fields);
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(fieldsPacket);
        // Subscribes for push only when a listener is given.
        if (listener != null)
            setAutoPush(event, MarketCovertUtils.codeInfosToStr(codeInfos), listener);
        MacsNetManager.sendEvent(event, handler);
    }

    /**
     * 查询期权持仓
     */
    public static void queryOptionHold(Handler handler) {
        OptionHoldQuery packet = new OptionHoldQuery();
        sendJYrequest(packet, handler);
    }

    public static void requestShortMessageCode(String mobile, Handler handler) {
        // Sent through sendRequest, so no session or device fields are added; business_type is
        // fixed to "2".
        TablePacket tablePacket = new TablePacket(115, 710002);
        tablePacket.setInfoByParam("mobiletelephone", mobile);
        tablePacket.setInfoByParam("business_type", "2");
        MacsNetManager.sendRequest(tablePacket, handler);
    }

    public static void requestGoldIdeaCheckClientTrial(String fundAccount, Handler handler) {
        // Same path as requestShortMessageCode, with function 710117 and the fund account.
        TablePacket tablePacket = new TablePacket(115, 710117);
        tablePacket.setInfoByParam("fund_account", fundAccount);
        MacsNetManager.sendRequest(tablePacket, handler);
    }

    /**
     * 查询OTC合约信息
     */
    public static void queryOTCEtcContract(String prodType, String prodCode, String prodtaNo, Handler handler) {
        OTCEtcContractQuery packet = new OTCEtcContractQuery();
        packet.setProdType(prodType);
        packet.setProdCode(prodCode);
        packet.setProdtaNo(prodtaNo);
        sendJYrequest(packet, handler);
    }

    /**
     * 签合同接口
     */
    public static void signOTCEtcContract(String prodCode, String prodtaNo, String subRiskFlag, Handler mHandler) {
        OTCEtcContractSign packet = new OTCEtcContractSign();
        packet.setProdtaNo(prodtaNo);
        packet.setProdCode(prodCode);
        packet.setSubRiskFlag(subRiskFlag);
        sendJYrequest(packet, mHandler, false);
    }

    /**
     * 文化市场 提出交割申请
     **/
    public static void deliveryApplication(String code, String stockNo, String deliverAmount, String date,
                                           String stockAccount, Handler mHandler) {
        DeliveryApplicationPacket packet = new DeliveryApplicationPacket();
        packet.setStockNo(stockNo);
        packet.setStockCode(code);
        packet.setDeliverUnit("");
        packet.setDeliverAmount(deliverAmount);
        // Deliver type is fixed to "01" and deliver unit to empty.
        packet.setDeliverType("01");
        packet.setDiliverDate(date);
        packet.setStockAccount(stockAccount);
        sendJYrequest(packet, mHandler, false);
    }

    /**
     * 融资融券标的股票查询
     */
    public static int querySTStocksNew(Handler handler, String code, boolean isMargin) {

        // Same packet as querySTStocks but sent with isQuery false, so no request_num default.
        TradeQuery rongzirQuery = new TradeQuery(103, 403);
        if (isMargin) {
            rongzirQuery = new TradeQuery(112, 403);
        }

        if (code != null) {
            rongzirQuery.setInfoByParam("stock_code", code);
        }
        // 分页定位串，从头开始
        rongzirQuery.setInfoByParam("position_str", "");
        return sendJYrequest(rongzirQuery, handler, false);
    }

    /**
     * LOF基金查询可买金额
     */
    public static void queryFundEnableAmount(SZLOFMaxEntrustAmountPacket packet, Handler handler) {
        sendJYrequest(packet, handler);
    }


    /**
     * LOF基金提交委托
     */
    public static void fundDoTrade(SZLOFEntrustCommitPacket entrustCfmPacket, Handler handler) {
        sendJYrequest(entrustCfmPacket, handler);
    }

    /**
     * 请求弹层更新信息
     */
    public static void requestLayerInfo(Handler mHandler) {
        MacsLayerInfoPacket layerInfoPacket = new MacsLayerInfoPacket();
        MacsNetManager.sendRequest(layerInfoPacket, mHandler);
    }

}
