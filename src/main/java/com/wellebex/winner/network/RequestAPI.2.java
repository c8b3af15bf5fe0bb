package com.wellebex.winner.network;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsBranchPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsSecurityPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginBankTransferPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysSeatInfoPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteCurrDayTickQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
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
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.Session;
import com.wellebex.winner.tools.Tool;

import java.util.ArrayList;
import java.util.Map;

public class RequestAPI {
	/**
	 * 请求分时成交数据；beginTime 为 -1 时按条数请求，否则从 beginTime 起按偏移请求当日分笔
	 */
	public static void requestLimitTickInfo(CodeInfo codeInfo, ArrayList<Byte> fields,
                                            int nTickCount, NetworkListener autoListener, Handler mhandler,
                                            short beginTime, short offset)
	{
		QuoteComboPacket quoteComboPacket = new QuoteComboPacket();
		QuoteFieldsPacket qFILimitTick = new QuoteFieldsPacket();
		qFILimitTick.addCodeInfo(codeInfo);
		// Each Byte is unboxed into the array, so a null element in fields throws
		// NullPointerException. An empty list still sends the fixed fields added below.
		byte [] field = new byte[fields.size()];
		for(int i = 0; i < field.length;i++){
			field[i] = fields.get(i);
		}
		qFILimitTick.addFields(field);
		// These fixed fields are always appended after the caller's fields, whatever fields
		// already contains.
		qFILimitTick.addField((byte) 1);
		qFILimitTick.addField((byte) 2);
		qFILimitTick.addField((byte) 77);
		qFILimitTick.addField((byte) 72);
		QuoteRealTimePacket quoteLimitPacket = null;
		// Stock options get the extended real-time packet and every other code type gets the plain
		// one. The variable keeps the base type so both paths share the setup below.
		if(Tool.isStockOption(codeInfo.getCodeType())) {
			quoteLimitPacket = new QuoteRealTimeExtPacket();
		} else {
			quoteLimitPacket = new QuoteRealTimePacket();
		}
		quoteLimitPacket.setReqCodeInfo(codeInfo);
		
		quoteComboPacket.addReqPacket(qFILimitTick);
		quoteComboPacket.addReqPacket(quoteLimitPacket);
		// -1 is the sentinel for count mode. In that mode offset is ignored and the limit-tick
		// packet carries only the code and the count.
		if (beginTime != -1) {
			QuoteCurrDayTickQueryPacket quoteCurrDayTickQueryPacket = new QuoteCurrDayTickQueryPacket();
			// nTickCount is narrowed to short here, so counts above 32767 wrap; for example 40000
			// becomes -25536. The count-mode branch below passes the full int unchanged.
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
		// With no listener the request is sent once and nothing is registered for pushes. The push
		// key is the string form of codeInfo.
		if(autoListener != null)
			setAutoPush(event, MarketCovertUtils.codeInfoToStr(codeInfo), autoListener);
		MacsNetManager.sendEvent(event, mhandler);
	}
	
	/**
	 * Builds the same field and real-time packets as requestLimitTickInfo, but without field 72
	 * and without any tick packet. It always uses the plain real-time packet, even for stock
	 * options.
	 */
	public static void requestColligateHeadData(CodeInfo codeInfo, ArrayList<Byte> fields,
                                                NetworkListener autoListener, Handler mHandler)
	{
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

	/**
	 * Queries seat info for one stock account using the session's credentials and device details.
	 * Returns whatever MacsNetManager.GetJYIns returns for the send.
	 */
	public static int getStockAccount(final Handler mhandler, final Session session, String exchangeType, String userStockAccount)
	{
		MarginCorssSysSeatInfoPacket seatInfoPacket = new MarginCorssSysSeatInfoPacket();
		seatInfoPacket.setClientId(session.getClientId());
		seatInfoPacket.setStockAccount(userStockAccount);
		seatInfoPacket.setInfoByParam("fund_account", session.getFundAccount());
		seatInfoPacket.setInfoByParam("password", session.getPassword());
		seatInfoPacket.setInfoByParam("branch_no", session.getBranchNo());
		seatInfoPacket.setExchangeType(exchangeType);
		seatInfoPacket.setClientId(session.getClientId());
		// The user-info value is cast to String, so a non-String value under "SessionNo" throws
		// ClassCastException.
		seatInfoPacket.setSessionNo((String)session.getUserInfo().get("SessionNo"));

		seatInfoPacket.setInfoByParam("op_entrust_way", WinnerApplication.getInstance().getParamConfig().getConfig("entrust_way_secu"));
		WifiManager wifiMgr = (WifiManager) WinnerApplication.getInstance()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		String mac = wifiInfo.getMacAddress();
		packetSetParam(seatInfoPacket, "mac_addr", mac);

		packetSetParam(seatInfoPacket, "client_ver", "5.6.1.3");
		// The mac variable is reused to hold the configured terminal_way. The parameter is only
		// added when that setting is non-empty.
		mac = WinnerApplication.getInstance().getParamConfig().getConfig("terminal_way");
		if (!TextUtils.isEmpty(mac)) {
			packetSetParam(seatInfoPacket, "terminal_way", mac);
		}
		return MacsNetManager.GetJYIns(seatInfoPacket, mhandler,false);
	}


	/**
	 * 历史资金流水历史查询
	 * @param tradeQuery
	 * @param mhandler
	 */
	public static void queryFundflow(TradeQuery tradeQuery,Handler mhandler)
	{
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
		// The session's trade type is read on every call, so switching sessions changes which
		// function code the next query uses.
		if (WinnerApplication.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue() == 3) {
			tradeQuery = new TradeQuery(112, 401);
		}else{
			tradeQuery = new TradeQuery(103, 401);
		}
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
		// type must not be null, since equals is called on it. Any value other than "1", "2" or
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
		sendJYrequest(macsQueryBranchPacket,handler);
	}

	/**
	 * 查询二级营业部
	 */
	public static int queryBussiessDepartment(String type,Handler handler){
		MacsBranchPacket macsQuerySubBranchPacket = new MacsBranchPacket();
		// The company id is fixed at 0. Unlike most requests in this class, this one goes through
		// MacsNetManager.sendRequest, and its return value is passed back.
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
		// Types other than 1, 2 and 3 send nothing, so the handler never gets a reply.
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
			OTCQYAccountInfoQuery mOTCQYAccountInfoQuery = new OTCQYAccountInfoQuery();
			mOTCQYAccountInfoQuery.setExchangeType("O1");
			sendJYrequest(mOTCQYAccountInfoQuery, mhandler);
		}
	}
	
	/**
	 * Sends the same device parameters as the seat-info overload above, but on a holder query.
	 * SessionNo and client_id both come from the session's user-info map and are cast to String.
	 */
	public static int getStockAccount(final Handler mhandler,final Session session)
	{
		QueryHolderPacket marginStockAccountQuery = new QueryHolderPacket();
		marginStockAccountQuery.setInfoByParam("fund_account", session.getFundAccount());
		marginStockAccountQuery.setInfoByParam("password", session.getPassword());
		marginStockAccountQuery.setInfoByParam("branch_no", session.getBranchNo());
		marginStockAccountQuery.setInfoByParam("SessionNo", (String)session.getUserInfo().get("SessionNo"));
		marginStockAccountQuery.setInfoByParam("client_id", (String)session.getUserInfo().get("client_id"));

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
		TradeQuery tradeQuery = new TradeQuery(103, 7413);
		// With a null fundCode the fund_code parameter is omitted entirely.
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
		TradeQuery tradeQuery = new TradeQuery(104,653);
		sendJYrequest(tradeQuery,handler,false);
	}

	/**
	 * needshow is passed straight through as the third argument of sendJYrequest.
	 */
	public static void queryEtcContractSigned(boolean needshow,Handler handler){
		TradeQuery tradeQuery = new TradeQuery(103,7439);
		sendJYrequest(tradeQuery,handler,needshow);
	}
	public static void queryEtcContractHistroy(String start_date,String end_date , Handler handler){
		TradeQuery tradeQuery = new TradeQuery(103,7453);
		tradeQuery.setInfoByParam("start_date",start_date);
		tradeQuery.setInfoByParam("end_date",end_date);
		sendJYrequest(tradeQuery,handler,true);
	}
	/**
	 * All three signEtcContract overloads use function 7437. This one and the next always send
	 * sign_risk_notice "1", while the six-argument one lets the caller choose it and also adds
	 * end_date.
	 */
	public static void signEtcContract(String fundcode,String fundCompany, Handler handler){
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
		packet.setInfoByParam("ofcash_status",status);
		packet.setInfoByParam("sign_risk_notice", "1");
		sendJYrequest(packet,handler,false);
	}

	public static void signEtcContract(String fundcode,String fundCompany,String chargType,String signRiskNotice,String end_data, Handler handler){
		TablePacket packet = new TablePacket(103,7437);
		packet.setInfoByParam("fund_code",fundcode);
		packet.setInfoByParam("fund_company",fundCompany);
		packet.setInfoByParam("charg_type",chargType);
		packet.setInfoByParam("sign_risk_notice", signRiskNotice);
		packet.setInfoByParam("end_date",end_data);
		sendJYrequest(packet,handler,false);
	}

	/**
	 * Uses 7438 instead of 7437, and sends neither end_date nor ofcash_status.
	 */
	public static void signEtcContractRetroactive(String fundcode,String fundCompany,String chargType,String signRiskNotice, Handler handler){
		TablePacket packet = new TablePacket(103,7438);
		packet.setInfoByParam("fund_code",fundcode);
		packet.setInfoByParam("fund_company",fundCompany);
		packet.setInfoByParam("charg_type",chargType);
		packet.setInfoByParam("sign_risk_notice", signRiskNotice);
		sendJYrequest(packet,handler,false);
	}

	/**
	 * Uses the same function 7439 as queryEtcContractSigned, narrowed by fund code and company,
	 * and sends through the two-argument sendJYrequest.
	 */
	public static void queryEtcContractFund(String fundcode,String fundCompany, Handler handler){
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
		// The stock and transfer accounts are sent as empty strings rather than left unset.
		packet.setStockAccount("");
		packet.setTransAccount("");
		sendJYrequest(packet, handler);
	}



	public static void queryEtcContractInfo(String fundcode,Handler handler){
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
		// A null fundCode sends nothing and the handler gets no reply. fundCompany is not checked.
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
		// A null dividendFlag leaves the dividend setting untouched. fundRiskLevel is only sent
		// when requirement "1-21-5-13" is enabled and is ignored otherwise.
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
		// Follows the same rules as rengouFund: a null dividendFlag is skipped, and the risk level
		// is only sent when requirement "1-21-5-13" is enabled.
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
		// A missing key passes null to its setter. The map is only read and never changed.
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
		fundEntrustWithdrawPacket.setEntrustNo(entrusNo);
		fundEntrustWithdrawPacket.setInfoByParam("fund_company", fundCmp);
		fundEntrustWithdrawPacket.setInfoByParam("fund_code", fundCode);
		fundEntrustWithdrawPacket.setInfoByParam("amount", amout);
		fundEntrustWithdrawPacket.setInfoByParam("allotno", allotno);
		sendJYrequest(fundEntrustWithdrawPacket, mhandler);
	}
	
	/**
	 * Sends the same cancel request as the overload above, but without the allotno parameter.
	 */
	public static void withdrawFund(String fundCmp,String entrusNo,String fundCode,String amout,Handler mhandler)
	{
		FundCancelEntrustPacket fundEntrustWithdrawPacket = new FundCancelEntrustPacket();
		fundEntrustWithdrawPacket.setEntrustNo(entrusNo);
		fundEntrustWithdrawPacket.setInfoByParam("fund_company", fundCmp);
		fundEntrustWithdrawPacket.setInfoByParam("fund_code", fundCode);
		fundEntrustWithdrawPacket.setInfoByParam("amount", amout);
		sendJYrequest(fundEntrustWithdrawPacket, mhandler);
	}
	
}
