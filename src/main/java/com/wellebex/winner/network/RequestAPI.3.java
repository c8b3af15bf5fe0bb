package com.wellebex.winner.network;

import android.os.Handler;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsMoneyExchangeQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCustomerInfoQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteBigKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleAHPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCompanyQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDividendSetPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccountPakcet;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSetRiskPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.tools.Tool;
import java.util.List;

/**
 * Static request builders. Trade requests go out through sendJYrequest. Quote and info requests go
 * through MacsNetManager, either as a single packet via sendRequest or wrapped in an event via
 * sendEvent.
 */
public class RequestAPI {

    /////////////////////////////////////////////////////////////////////////////
    //////////////////////          交易相关接口       ////////////////////

    public static void fundPanhouWithdrawFund(String fundCmp, String entrusNo, String fundCode, String amout,
                                              Handler mHandler){
        // Function id 7607 is set explicitly before the entrust number and the three params are
        // filled in.
        FundCancelEntrustPacket fundEntrustWithdrawPacket = new FundCancelEntrustPacket();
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
        TradeQuery tradeQuery = new TradeQuery(103, 7411);
        tradeQuery.setInfoByParam("fund_code", code);
        sendJYrequest(tradeQuery, mHandler, true);
    }

    public static void queryTodayApply(Handler mHandler, boolean isKeche){
        TradeQuery tradeQuery = new TradeQuery(103, 7410);
        tradeQuery.setInfoByParam("query_direction", "1");
        // Asks for up to 1000 rows in one request.
        tradeQuery.setInfoByParam("request_num", "1000");
        // isKeche sets action_in and cancel_flag together, both "1" or both "0"; this method never
        // mixes them.
        if(isKeche){
            tradeQuery.setInfoByParam("action_in", "1");
            tradeQuery.setInfoByParam("cancel_flag", "1");
        }else{
            tradeQuery.setInfoByParam("action_in", "0");
            tradeQuery.setInfoByParam("cancel_flag", "0");
        }
        sendJYrequest(tradeQuery, mHandler, true);
    }

    /**
     * Same parameters as queryTodayApply, sent under function 7630 instead of 7410.
     */
    public static void queryPanHouTodayApply(Handler mHandler, boolean isKeche){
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

    /**
     * Passes isQuery through as the third sendJYrequest argument. The overload without it uses the
     * two-argument sendJYrequest.
     */
    public static void queryFundCompanyInfo(boolean isQuery, Handler mHandler){
        FundCompanyQuery queryFundCompanyPacket = new FundCompanyQuery();
        sendJYrequest(queryFundCompanyPacket, mHandler, isQuery);
    }

    public static void queryFengXianTiMu(String type, Handler mHandler){
        FundRiskQuery fundRiskQuery = new FundRiskQuery();
        // Organ flag is fixed at "0" here and in setFengxian.
        fundRiskQuery.setOrganFlag("0");
        fundRiskQuery.setClientType(type);
        sendJYrequest(fundRiskQuery, mHandler);
    }

    public static void setFengxian(String cBEInfo, Handler mHandler){
        FundSetRiskPacket fundSetRiskPacket = new FundSetRiskPacket();
        fundSetRiskPacket.setOrganFlag("0");
        fundSetRiskPacket.setCommBatchEntrustInfo(cBEInfo);
        sendJYrequest(fundSetRiskPacket, mHandler);
    }

    /**
     * The caller builds the query; this method only sends it with the third sendJYrequest argument
     * set to true.
     */
    public static void queryHisBankFlow(TradeQuery tradeQuery, Handler mHandler){
        sendJYrequest(tradeQuery, mHandler, true);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////      行情相关接口        /////////////////////////////////
    public static void initQuoteData(List<Short> brouseList, Handler handler){
        // A null or empty list returns without sending anything.
        if(brouseList == null || brouseList.size() == 0){
            return;
        }
        QuoteSimpleInitPacket packet = new QuoteSimpleInitPacket();
        for (short brouse : brouseList) {
            packet.addMarketType(brouse);
        }

        MacsNetManager.sendRequest(packet, handler);
    }

    public static void getContract(CodeInfo codeInfo, NetworkListener autopush, Handler handler){
        QuoteFieldsPacket feildPacket = new QuoteFieldsPacket();
        feildPacket.addCodeInfo(codeInfo);
        feildPacket.addField((byte) 2);
        feildPacket.addField((byte) 77);
        //查合约信息
        TradeQuery tradeQuery = new TradeQuery(111,1510);
        tradeQuery.setInfoByParam("contract_code", codeInfo.getCode());
        sendJYrequest(tradeQuery, handler, true);

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(feildPacket);
        // Autopush is registered under the string form of codeInfo, and only when a listener is
        // given.
        if(autopush != null){
            setAutoPush(event, MarketCovertUtils.codeInfoToStr(codeInfo), autopush);
        }
        MacsNetManager.sendEvent(event, handler);

    }

    public static int requestTrendData(CodeInfo codeInfo, Handler handler){
        QuoteTrendAbstractPacket trendPacket = null;
        // Index codes get the lead trend packet and other codes get the plain trend packet; both
        // take the same code info.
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
        QuoteComboPacket quoteComboPacket = new QuoteComboPacket();
        QuoteFieldsPacket feildPacket = new QuoteFieldsPacket();
        feildPacket.addCodeInfo(codeInfo);
        feildPacket.addField((byte) 2);
        feildPacket.addField((byte) 77);

        QuoteTrendPacket trendPacket = new QuoteTrendPacket();
        trendPacket.setReqCodeInfo(codeInfo);

        // The field packet is added before the trend packet, so it is first in the combo.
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


    /**
     * Single-field request, sent on its own with no combo and no autopush.
     */
    public static void getFieldsPacketHand(CodeInfo codeInfo, Handler handler){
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
        // fieldList is copied into a byte array in order, and the caller's fields go in before the
        // fixed fields added below. A null fieldList fails here before anything is sent.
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
        // Only in this market and sub-market case does the combo get the extra code-list packet
        // and fields 53 and 63. That packet is added ahead of feildPacket, so it comes first in
        // the combo.
        if(4096 == MarketTypeUtils.MakeMarket(codeInfo.getCodeType())
                && 0 == MarketTypeUtils.MakeSubMarket(codeInfo.getCodeType())){
            QuoteFieldsPacket singlePacket = new QuoteFieldsPacket();
            // Masking with 0xFF00 keeps only the high byte of the code type, so 0x1234 and 0x12AB
            // both give 0x1200, which is 4608. Likewise 4352 is 0x1100 and 4864 is 0x1300.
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

        quoteComboPacket.addReqPacket(feildPacket);
        // with protocol 64, these market types use the extended real-time packet
        boolean is64 = false;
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
        // Stock options get the extended real-time packet under any protocol. The plain
        // realTimepacket built above is sent only on the else branch.
        if(is64 || Tool.isStockOption(codeInfo.getCodeType() )){
            QuoteRealTimeExtPacket realTimeExtpacket = new QuoteRealTimeExtPacket();
            realTimeExtpacket.setReqCodeInfo(codeInfo);
            quoteComboPacket.addReqPacket(realTimeExtpacket);
        }else{
            quoteComboPacket.addReqPacket(realTimepacket);
        }

        // The lead-trend check runs before the option check, so a code that passes both gets the
        // lead trend packet.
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

        byte[] fields = new byte[fieldList.size()];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = fieldList.get(i);
        }

        feildPacket.addFields(fields);

        feildPacket.addField((byte) 1);
        feildPacket.addField((byte) 2);
        feildPacket.addField((byte) 77);

        // QuoteRealTimeExtPacket is held through the QuoteRealTimePacket type, so both kinds take
        // the same setReqCodeInfo call.
        QuoteRealTimePacket realTimepacket =null;
        //期权需要特殊处理
        if(Tool.isStockOption(codeInfo.getCodeType() )){
            realTimepacket = new QuoteRealTimeExtPacket();
        }else{
            realTimepacket = new QuoteRealTimePacket();
        }
        realTimepacket.setReqCodeInfo(codeInfo);

        // Index codes get QuoteBigKlinePacket through the QuoteKlinePacket type. Begin, day count
        // and period are set the same way for both.
        QuoteKlinePacket kinePacket = null;
        if(Tool.isIndex(codeInfo.getCodeType())){
            kinePacket =  new QuoteBigKlinePacket();
        }else{
            kinePacket = new QuoteKlinePacket();
        }
        kinePacket.setReqBeginPosition(begin);
        kinePacket.setReqCodeInfo(codeInfo);
        // The requested day count is fixed at 90, whatever begin or period the caller passes.
        kinePacket.setReqDay((short)90);
        kinePacket.setReqPeriod(period);

        // The kline packet is always first in the combo. The field and real-time packets follow
        // only when hasReal is true.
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

        // Returns whatever MacsNetManager.sendEvent returns for this event.
        return MacsNetManager.sendEvent(event, handler);
    }

    public static int requestOuterPlate(Handler handler, int vc_pos, int request_num){
        InfoGlobalStockIndexQuery globalStockIndexQuery = new InfoGlobalStockIndexQuery();
        // The numeric position is sent as its decimal string, for example 40 becomes "40".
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
        // Results are capped at 20 per query; requestJyCodeQuery sets no count.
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
        // Always asks with money type "hk"; there is no parameter for another currency.
        macsMoneyExchangeQuery.setMoneyType("hk");

        return MacsNetManager.sendRequest(macsMoneyExchangeQuery, handler);
    }

    public static int queryFuturesEntrust(Handler mHandler){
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
        // Stock code, amount, price and entrust property are all fixed, so the caller only picks
        // the handler.
        EntrustConfirmPacket entrustPacket = new EntrustConfirmPacket();
        entrustPacket.setStockCode("799999");
        entrustPacket.setEntrustAmount("1");
        entrustPacket.setEntrustPrice("1");
        entrustPacket.setEntrustBs("1");/*买入*/
        entrustPacket.setEntrustProp("6");


        entrustPacket.setExchangeType("1");/*上海*/

        // The account is the first entry of the list stored under key "1" in the current session's
        // stock account map. Any exception on this chain shows a toast and returns without
        // sending: a missing session or entry, an empty list, or a value that is not a List.
        try {
            entrustPacket.setStockAccount((String)((List)WinnerApplication.getInstance().getTradeConfig()
                    .getCurrentSession().getStockAccountMap().get("1")).get(0));
        }catch(Exception e) {
            Tool.showToast("股东账号异常");
            return;
        }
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
}
