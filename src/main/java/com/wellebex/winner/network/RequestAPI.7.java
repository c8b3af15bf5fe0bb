package com.wellebex.winner.network;
import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuEntrustConfirm;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuZhuanRangConfirm;
import com.wellebex.armo.sdk.common.busi.macs.MacsInfoF10Packet;
import com.wellebex.armo.sdk.common.busi.macs.MacsInfoIndexF10Packet;
import com.wellebex.armo.sdk.common.busi.macs.MacsLayerInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHsFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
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
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.tools.Tool;

import java.util.ArrayList;

/**
 * Static helpers that each build one request packet from the caller's arguments and send it
 * together with the given Handler. The class holds no state, and most methods return nothing.
 */
public class RequestAPI {

    /**
     * 查询理财产品可卖金额
     */
    public static void queryFinanceSecuSellable(String prodCode, String prodtaNo, String prodProp, Handler mHandler) {
        // The "trade_otc_aisle" setting picks the packet type: "ifs" sends
        // IFSOtcSecuEntrustConfirm, and any other value sends FinanceSecuTradeConfirm. Both
        // branches set the same three fields, so a field added to one branch must also be added to
        // the other.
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
        // The same "trade_otc_aisle" switch as in queryFinanceSecuSellable applies here. The two
        // branches fill identical fields in the same order and must be kept in step.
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
            // The seat number and promise number are optional. Null, empty or whitespace-only
            // values are left off the packet entirely instead of being sent as blanks.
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
        // This query passes true as the third argument, while most submits use the two-argument
        // form.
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
        // A null code leaves the product code unset, while an empty string is still set. The
        // packet that was sent is returned so the caller can keep a reference to it.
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
        // The null handling here is the same as in queryFinanceBankCode: a null code is skipped,
        // and the sent packet is returned.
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
        // The value passed as code is sent as the TA number (setProdtaNo), not as the product
        // code.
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
        // The pay kind is always sent as the fixed value "1", so callers cannot choose it.
        servicePREntrust.setPayKind("1");
        sendJYrequest(servicePREntrust, mHandler);
    }

    /**
     * 查询银行持仓份额
     */
    public static void queryFinanceBankLot(String code, Handler mHandler) {
        FinanceBankLotQuery financeBankLot = new FinanceBankLotQuery();
        financeBankLot.setProdCode(code);
        // This uses the same three-argument call with true as querTrustShare.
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

        // This packet is built from raw numeric ids, and its fields are set by parameter name
        // because no typed packet class is used.
        TablePacket tablePacket = new TablePacket(117, 710030);
        tablePacket.setInfoByParam("app_client_id", clientID);
        tablePacket.setInfoByParam("sysnode_id", "1");
        tablePacket.setInfoByParam("fund_account", fundAccount);
        // The fixed parameters are added after the request-specific ones.
        setFixedParams(tablePacket);

        // This request goes through MacsNetManager.GetJYIns with false, not through sendJYrequest.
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
        // The amount query does not set a seat number, while queryOptionCoveredAmount does.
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
        // Both money types are sent as given, with no check for null or empty values.
        ExchangeRateQuery packet = new ExchangeRateQuery();
        packet.setMoneyType(moneyType);
        packet.setMoneyTypeQ(moneyTypeQ);
        sendJYrequest(packet, handler);
    }

    /**
     * Unlike most methods here, this returns the int from MacsNetManager.sendRequest to the
     * caller.
     */
    public static int requestF10Direct(String code, Handler mHandler) {
        MacsInfoIndexF10Packet macsInfoIndexF10Packet = new MacsInfoIndexF10Packet();
        macsInfoIndexF10Packet.setCode(code);
        return MacsNetManager.sendRequest(macsInfoIndexF10Packet, mHandler);
    }

    /**
     * Offset and length select a part of the file at filepath. Both are long values and are passed
     * through unchanged.
     */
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
        // The extended real-time packet is sent through an INetworkEvent with
        // MacsNetManager.sendEvent, not through the trade send path.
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
        // The seat number is sent here through the typed setter, along with both fund accounts.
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
        // seat_no and option_account are written by raw parameter name, and seat_no is sent even
        // when null or empty.
        optWithdraw.setInfoByParam("seat_no", seatNo);
        // TextUtils.isEmpty skips only null and "". A whitespace-only report seat is still sent,
        // unlike the trimmed checks used for the finance packets.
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
        // The requested fields are given as a byte list of field tags that covers every code in
        // codeInfos.
        QuoteHsFieldsPacket fieldsPacket = new QuoteHsFieldsPacket();
        fieldsPacket.setReqStockList(codeInfos);
        fieldsPacket.setFieldTagList(fields);
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(fieldsPacket);
        // Auto-push is registered only when a listener is given, and it is registered before the
        // event is sent. The push key is the string form of the same code list being requested.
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
        // This request is sent with MacsNetManager.sendRequest and does not get setFixedParams,
        // unlike requestLoginForWeb. business_type is always "2".
        TablePacket tablePacket = new TablePacket(115, 710002);
        tablePacket.setInfoByParam("mobiletelephone", mobile);
        tablePacket.setInfoByParam("business_type", "2");
        MacsNetManager.sendRequest(tablePacket, handler);
    }

    public static void requestGoldIdeaCheckClientTrial(String fundAccount, Handler handler) {
        // As with the SMS request, only fund_account is set, and no fixed parameters are added.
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
        // The third argument is passed explicitly as false, unlike the two-argument calls used by
        // the other submit methods.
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
        // The deliver unit is set explicitly to an empty string, and the deliver type is always
        // "01".
        packet.setDeliverUnit("");
        packet.setDeliverAmount(deliverAmount);
        packet.setDeliverType("01");
        packet.setDiliverDate(date);
        packet.setStockAccount(stockAccount);
        // The flag is passed explicitly as false here.
        sendJYrequest(packet, mHandler, false);
    }

    /**
     * 融资融券标的股票查询
     */
    public static int querySTStocksNew(Handler handler, String code, boolean isMargin) {

        // isMargin changes only the first constructor argument. The function id 403 and the
        // stock_code and position_str parameters are the same either way.
        TradeQuery rongzirQuery = new TradeQuery(103, 403);
        if (isMargin) {
            rongzirQuery = new TradeQuery(112, 403);
        }

        // A null code leaves stock_code unset. An empty string is still sent as a value.
        if (code != null) {
            rongzirQuery.setInfoByParam("stock_code", code);
        }
        // 分页定位串，从头开始
        rongzirQuery.setInfoByParam("position_str", "");
        // The int that sendJYrequest returns is handed back to the caller.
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
        // The layer info request carries no parameters and goes through
        // MacsNetManager.sendRequest.
        MacsLayerInfoPacket layerInfoPacket = new MacsLayerInfoPacket();
        MacsNetManager.sendRequest(layerInfoPacket, mHandler);
    }

}
