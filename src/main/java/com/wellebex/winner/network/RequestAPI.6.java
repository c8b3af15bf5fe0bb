package com.wellebex.winner.network;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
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
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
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
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.Session;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.HsHandler;

/**
 * 数据请求生成器
 */
public class RequestAPI {

    public static void requestStockNeighbor(Stock current, Handler handler) {
        MacsStockNeighborQuery request = new MacsStockNeighborQuery();
        request.setInputCode(current.getCode());
        request.setInputCodeType(current.getCodeType());
        // The neighbour count is fixed at ten and is passed as a string.
        request.setRequestNum("10");
        MacsNetManager.sendRequest(request, handler);
    }

    public static int getExitBlock(Handler handler, String blockName) {
        MacsSpecialBlockQuery query = new MacsSpecialBlockQuery();
        query.setBlockName(blockName);
        return MacsNetManager.sendAutoRequest(query, handler);
    }

    public static int requestMacsStockBlockPacket(short beginNum, short num, int sortFiledId, byte upDownType, byte[] fieldIdList,
            CodeInfo codeInfo, Handler handler) {
        QuoteMacsStockBlockPacket packet = new QuoteMacsStockBlockPacket();
        // codeInfo must be non-null. It supplies the market type, narrowed to short, and is also
        // the single stock added to the request.
        packet.setMarketType((short) codeInfo.getCodeType());
        packet.setBegin(beginNum);
        packet.setCount(num);
        packet.setSequenceId(sortFiledId);
        packet.setOrder(upDownType);
        // With a null field list the packet keeps its own default field tags.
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
        // The action-in field is always 1; the actionIn argument is sent as the op type further
        // down.
        record.setActionIn(1L);
        String mobilTel = WinnerApplication.getInstance().getRuntimeConfig().getUserTelephone();
        String imel = WinnerApplication.getInstance().getRuntimeConfig().getImei();
        // A phone number that is null or only whitespace counts as missing.
        if (mobilTel == null || mobilTel.trim().length() <= 0) {
            record.setMobileTel("00000000000");
        } else {
            // A phone number equal to the IMEI is not used as a number; it falls back to the same
            // eleven-zero placeholder as a missing number.
            if (imel != null && imel.equals(mobilTel)) {
                record.setMobileTel("00000000000");
            } else {
                record.setMobileTel(mobilTel);
            }
        }
        WifiManager wifi = (WifiManager) WinnerApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // The MAC address of the current Wi-Fi connection is sent as the locus field.
        String locus = info.getMacAddress();
        record.setLocus(locus);
        String station = MacsNetManager.getNormalAddrList();
        // Only the first entry of the comma-separated address list is kept. A list with no comma
        // is kept whole, and an empty list leads to an empty station below.
        if (station != null) {
            station = station.split(",")[0];
        }
        // A null or blank station is sent as an empty string, so the field is always set.
        if (station == null || station.trim().length() <= 0) {
            record.setStation("");
        } else {
            record.setStation(station);
        }
        // A blank account type becomes an empty string. A non-blank value is sent as given,
        // untrimmed.
        if (accountType == null || accountType.trim().length() <= 0) {
            record.setAccount("");
        } else {
            record.setAccount(accountType);
        }
        record.setClientType("Aph");
        record.setClientVersion("5.6.1.3");
        record.setOpType(actionIn);
        if (needResult) {
            // new Handler() binds to the calling thread's Looper, so this branch must run on a
            // thread that has one (for example the main thread); otherwise the constructor throws.
            return sendJYrequest(record, new Handler());
        }
        // No handler is passed here, so the caller gets only the returned int.
        return MacsNetManager.sendRequest(record, null);

    }

    /**
     * Same as the three-argument form with needResult false, so no result handler is created.
     */
    public static int requestOpRecord(String accountType, String actionIn) {
        return requestOpRecord(accountType, actionIn, false);
    }

    public static void requestXJBProductBenefitRate(HsHandler handler) {
    }

    public static int requestETFCodeDetail(CharSequence code, Handler handler) {
        EtfCodeInfoQuery query = new EtfCodeInfoQuery();
        // This sets stock code 3 on the query, while requestETFCodeForStock sets the plain stock
        // code on the same packet type.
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
        TablePacket request = new TablePacket(accountId, 65032);
        // reserve_action is always "1"; only the message text varies between calls.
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
        request.setPushCtype("Aph");
        request.setPushUserId(sessionId);
        request.setDeviceToken(deviceToken);
        request.setTerminalId("");
        Session session = WinnerApplication.getInstance().getTradeConfig().getCurrentSession();
        // client_id is added only when there is a current session that has a client id; otherwise
        // the bind request goes out without it.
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
        return MacsNetManager.sendRequest(request, handler);
    }

    // 推送消息列表
    public static int requestMsgList(String sessionId, int startRow, int requestNum, Handler handler) {
        MsgListQuery request = new MsgListQuery();
        request.setPushUserId(sessionId);
        request.setStart(startRow);
        request.setLimit(requestNum);
        // push_gate_id is fixed at "1" here and in requestMsgListUnRead; change both together.
        request.setInfoByParam("push_gate_id", "1");
        return MacsNetManager.sendRequest(request, handler);
    }

    // 未读推送消息列表
    public static int requestMsgListUnRead(String sessionId, int startRow, int requestNum, Handler handler) {
        MsgListQuery request = new MsgListQuery();
        request.setPushUserId(sessionId);
        // This query differs from requestMsgList only in the receipt status "0"; the paging and
        // push_gate_id values must stay in step with that method.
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
        // The "trade_otc_aisle" value must be set, because equals is called on it; "ifs" selects
        // the IFS OTC packet, and any other value selects the finance-security packet. The same
        // switch appears in every method that has two branches.
        if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            request = new IFSOtcSecuCodeInfoQuery();
            // A null code leaves the product code unset on either packet type.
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
        // The packet built in whichever branch ran is returned after it has been sent.
        return request;
    }

    /**
     * This method has no IFS branch; it always builds FinanceSecuSubCodeQuery.
     */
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
     * Unlike the two-argument overload, this one always builds FinanceSecuLotQuery, whatever
     * "trade_otc_aisle" holds.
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
            // Redeem sets the plain amount field, while submitFinanceSecuSubRedeem sets the
            // entrust amount instead.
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
        // Amount goes into the entrust amount field here, not the plain amount field used by
        // submitFinanceSecuRedeem.
        req.setEntrustAmount(amount);
        req.setHopeDate(hopeDate);
        sendJYrequest(req, handler);
    }

    /**
     * The packet is returned after it has been sent.
     */
    public static TablePacket queryFinanceSecuEntrust(Handler handler) {
        FinanceSecuEntrustQuery query = new FinanceSecuEntrustQuery();
        sendJYrequest(query, handler);
        return query;
    }

    public static void submitFinanceSecuWithdraw(String prodCode, String prodtaNo, String appNo, Handler handler) {
        if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuWithdraw withdraw = new IFSOtcSecuWithdraw();
            withdraw.setProdtaNo(prodtaNo);
            withdraw.setProdCode(prodCode);
            // The caller's appNo is sent as the allot number on both branches.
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

    /**
     * A null code leaves the product code unset; the sent packet is returned.
     */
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

    /**
     * Both branches set the same four fields, so a new field must be added to each packet type.
     */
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

}
