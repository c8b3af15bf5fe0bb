/*
 * Wraps each deal-server request in a void method that takes the call's arguments and a result
 * listener. The constructor gets one service instance from the inherited network manager's deal
 * URL service. Each method except getStayFuture builds a Retrofit Call on that instance, passes
 * the Call and listener to doHttpRequest, and appends what that returns to the inherited mCalls.
 * Results reach callers only through the listener.
 */
package com.bridelia.deal.service;

import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.network.lib.core.BrideliaHttpDelegate;

import java.math.BigDecimal;

public class BrideliaDealDelegate extends BrideliaHttpDelegate {
	
	/**
	 * This field shares its name with its type, and Java resolves a variable name before a type
	 * name, so calls such as BrideliaDealNewService.ping() go to this instance, not to the
	 * interface.
	 */
	private BrideliaDealNewService BrideliaDealNewService;
	
	public BrideliaDealDelegate(){
		// Here .class can only name a type, so the interface itself is passed in. The superclass
		// constructor has already run, so the inherited manager is whatever that constructor left
		// in place.
		BrideliaDealNewService = mBrideliaNetworkManager.getDealUrlService(BrideliaDealNewService.class);
	}
	
	//ping
	public void ping(IBrideliaOnResultListener listener){
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(BrideliaDealNewService.ping(), listener));
	}
	
	// 登录产生随机码
	public void getSessionId(IBrideliaOnResultListener listener) {
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getSessionId(), listener));
	}

	// 交易登录
	public void loginDeal(String accountContent, String password,
			String magicCode, IBrideliaOnResultListener listener) {
		// The positional literals become opEntrustWay "0", opBranchNo "0", inputContent "1" and
		// contentType "0". Per the interface annotations, password goes in the form body and every
		// other value in the query string.
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(BrideliaDealNewService
				.loginDeal("0", accountContent, "0", "1", "0", password,
						"IP:127.0.0.1;MAC;HD;", magicCode), listener));
	}
	
	//新的交易登录
	public void newLoginDeal(String accountContent, String key,
			IBrideliaOnResultListener listener) {
		// Uses the same clientLogin endpoint and the same leading literals as loginDeal. The
		// caller supplies only the account and key, and key is sent as the encryptedPassword form
		// field; the remaining arguments come from literals.
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(BrideliaDealNewService
				.newLoginDeal("0", accountContent, "0", "1", "0", "123456",
						"IP:127.0.0.1;MAC;HD;", "123456", key), listener));
	}

	// 销毁sessionId
	public void destorySessionId(String sessionId,
			IBrideliaOnResultListener listener) {
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(BrideliaDealNewService
				.destorySessionId(sessionId), listener));
	}

	// 获取持仓数据
	public void getHoldPositionsData(String sessionId,
			IBrideliaOnResultListener listener) {
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getHoldPositionsData(sessionId), listener));
	}

	// 获取该股票的持仓数据
	public void getSymbolHoldPositions(String sessionId, String exchangeType,
			String stockCode, IBrideliaOnResultListener listener) {
		// Hits the same secuStockQry endpoint as getHoldPositionsData, adding exchangeType and
		// stockCode query parameters to narrow the result to one stock.
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getSymbolHoldPositions(sessionId,
						exchangeType, stockCode), listener));
	}

	// 获取资金账户
	public void getGuestMoney(IBrideliaOnResultListener listener) {
		// Unlike the holdings queries, this request carries no sessionId parameter.
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getGuestMoney(), listener));
	}

	// 获取可用转账的银行账户
	public void getbankAccQry(IBrideliaOnResultListener listener) {
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getbankAccQry(), listener));
	}

	// 获取委托编号
	public void getTransferFound(String bankNo, String entrustNo,
			String actionIn, String requestNum, IBrideliaOnResultListener listener) {
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getTransferFound(bankNo, entrustNo,
						actionIn, requestNum), listener));
	}

	// 交易所和银行余额的同步查询
	public void getBankfundAmtQry(String bankPassword, String bankNo,
			String moneyType, IBrideliaOnResultListener listener) {
		// bankPassword is sent in the form body; bankNo and moneyType are sent in the query string
		// of the fundAmtQry POST.
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getBankfundAmtQry(bankPassword, bankNo,
						moneyType), listener));
	}

	// 发起银行转账
	public void getBankTrans(String moneyType, String bankNo,
			String transferDirection, String fundPassword, String bankPassword,
			String occurBalance, IBrideliaOnResultListener listener) {
		// Both passwords go as form fields and the other four values as query parameters.
		// occurBalance is passed as a string, so the caller decides how the amount is formatted.
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getBankTrans(moneyType, bankNo,
						transferDirection, fundPassword, bankPassword,
						occurBalance), listener));
	}

	// 获取股东账户
	public void getGuDongNum(IBrideliaOnResultListener listener) {
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getGuDongNum(), listener));
	}

	// 获取股票最大可买数量
	public void getBuyMax(String stockCode, String entrustPrice,
			String exchangeType, String entrustProp,
			IBrideliaOnResultListener listener) {
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getBuyMax(stockCode, entrustPrice,
						exchangeType, entrustProp), listener));
	}

	/**
	 * 下单键
	 * 
	 * @param stockCode
	 *            股票代码
	 * @param entrustAmount
	 *            委托数量
	 * @param entrustPrice
	 *            委托价格
	 * @param entrustBs
	 *            委托方向
	 * @param exchangeType
	 *            交易所类型
	 * @param entrustProp
	 *            委托类型
	 * @param listener
	 *            请求回调
	 */
	public void getSecuEntrust(String stockCode, String entrustAmount,
			String entrustPrice, String entrustBs, String exchangeType,
			String entrustProp, IBrideliaOnResultListener listener) {
		// All order values are strings placed in the secuEntrust query string. getStaySubscribe
		// uses the same endpoint, adding a sessionId and passing typed amount and price values.
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(BrideliaDealNewService
				.getSecuEntrust(stockCode, entrustAmount, entrustPrice,
						entrustBs, exchangeType, entrustProp), listener));
	}

	// 股票名称验证
	public void getstockCodeQry(String stockCode,
			IBrideliaOnResultListener listener) {
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getstockCodeQry(stockCode), listener));
	}

	/**
	 * 盘中撤单查询
	 * 
	 * @param requestNum
	 *            每次查询的条数
	 * @param positionStr
	 *            每次查询的位置号
	 * @param sortDirection
	 *            查询委托方向
	 * @param listener
	 *            请求回调
	 */
	public void getEntrust(String requestNum, String positionStr,
			String sortDirection, IBrideliaOnResultListener listener) {
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(BrideliaDealNewService
				.getEntrust(requestNum, positionStr, sortDirection), listener));
	}

	// 执行撤单操作
	public void getEntrustExit(String exchangeType, String entrustNo,
			IBrideliaOnResultListener listener) {
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(BrideliaDealNewService
				.getEntrustExit(exchangeType, entrustNo), listener));
	}

	/**
	 * 成交查询
	 * 
	 * @param requestNum
	 *            每次查询的条数
	 * @param positionStr
	 *            每次查询的位置号
	 * @param queryDirection
	 *            查询成交方向
	 * @param listener
	 *            请求回调
	 */
	public void getDeal(String requestNum, String positionStr,
			String queryDirection, IBrideliaOnResultListener listener) {
		// Shares the BrideliaDealVO response type with getOldDeal, which selects fills by date
		// range rather than by position.
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(BrideliaDealNewService
				.getDeal(requestNum, positionStr, queryDirection), listener));
	}

	// 历史成交
	public void getOldDeal(String startDate, String endDate,
			String requestNum, IBrideliaOnResultListener listener) {
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getOldDeal(startDate, endDate, requestNum),
				listener));
	}

	// 当日配号查询
	public void getStayToday(String sessionId, Long issueDate,
			IBrideliaOnResultListener listener) {
		// issueDate is a boxed Long; if it is null, Retrofit leaves that @Query parameter out of
		// the URL instead of sending it.
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getStayToday(sessionId, issueDate),
				listener));
	}

	// 认购预告查询
	public void getStayFuture(String days, IBrideliaOnResultListener listener) {
		// Builds its service from getJPushUrlService instead of using the field, so this relative
		// path resolves against that other base URL. getJPushUrlService is called on every
		// invocation.
		BrideliaDealNewService jPushUrlService = mBrideliaNetworkManager
				.getJPushUrlService(BrideliaDealNewService.class);
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				jPushUrlService.getStayFuture(days), listener));
	}

	// 认购委托
	public void getStaySubscribe(String sessionId, String exchangeType,
			String stockCode, long issueAmount, BigDecimal entrustPrice,
			String entrustBs, String entrustProp, IBrideliaOnResultListener listener) {
		// issueAmount is autoboxed to the interface's Long entrustAmount. entrustPrice stays a
		// BigDecimal and becomes query text through Retrofit's string conversion.
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(BrideliaDealNewService
				.getStaySubscribe(sessionId, exchangeType, stockCode,
						issueAmount, entrustPrice, entrustBs, entrustProp),
				listener));
	}

	// 新股和配股的签署风险揭示书情况登记
	public void getStockRiskWarnReg(String sessionId,
			IBrideliaOnResultListener listener) {
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(BrideliaDealNewService
				.getStockRiskWarnReg(sessionId), listener));
	}

	// 新股配售查询获取时间段和缴款方式
	public void getQuerSubscribe(String sessionId, Long beginDate,
			Long endDate, IBrideliaOnResultListener listener) {
		// The query names differ: getQuerSubscribe sends the caller's beginDate as startDate,
		// while getPayInHistoryBallot sends it as beginDate.
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(BrideliaDealNewService
				.getQuerSubscribe(sessionId, beginDate, endDate), listener));
	}

	// 历史配售查询
	public void getPayInHistoryBallot(String sessionId, Long beginDate,
			Long endDate, IBrideliaOnResultListener listener) {
		mCalls.add(mBrideliaNetworkManager.doHttpRequest(
				BrideliaDealNewService.getPayInHistoryBallot(sessionId, beginDate,
						endDate), listener));
	}
}
