/*
 * Declares the Retrofit endpoints for trading: sessions, login, holdings, funds, bank transfers,
 * orders and cancellations, fills, new-stock subscription, and transfer and liquidation records.
 * Each method returns an unexecuted Call typed to its response model. Paths have no leading slash,
 * so they resolve against the base URL of whichever Retrofit instance builds the proxy. The
 * delegates use a deal URL service for most endpoints and a JPush URL service for getStayFuture
 * and the .do record queries.
 */
package com.bridelia.deal.service;

import com.bridelia.deal.model.MessageData;
import com.bridelia.deal.model.BrideliaBankAccQryVO;
import com.bridelia.deal.model.BrideliaBankTransferQryVO;
import com.bridelia.deal.model.BrideliaChechanVO;
import com.bridelia.deal.model.BrideliaClientStkAcctQryVO;
import com.bridelia.deal.model.BrideliaDealCanBuyMaxVO;
import com.bridelia.deal.model.BrideliaDealDestoryVO;
import com.bridelia.deal.model.BrideliaDealGuestMoneyVO;
import com.bridelia.deal.model.BrideliaDealHoldPositionVO;
import com.bridelia.deal.model.BrideliaDealHttpHandlerMessageVO;
import com.bridelia.deal.model.BrideliaDealLoginVO;
import com.bridelia.deal.model.BrideliaDealVO;
import com.bridelia.deal.model.BrideliaEntrustVO;
import com.bridelia.deal.model.BrideliaHistTransBillVO;
import com.bridelia.deal.model.BrideliaLiquidatedStockTransVO;
import com.bridelia.deal.model.BrideliaLiquidatedStocksVO;
import com.bridelia.deal.model.BrideliaNewsPayHistoryVO;
import com.bridelia.deal.model.BrideliaNewsQueryVO;
import com.bridelia.deal.model.BrideliaNewsStayFutureVO;
import com.bridelia.deal.model.BrideliaNewsStaySubscribeVo;
import com.bridelia.deal.model.BrideliaNewsStayTodayVo;
import com.bridelia.deal.model.BrideliaSessionIdVO;
import com.bridelia.deal.model.BrideliaStockCodeQryVO;
import com.bridelia.deal.model.BrideliaTransferAccountsVO;
import com.bridelia.deal.model.BrideliaTransferEntrustNoVO;
import com.bridelia.network.lib.model.core.MessageVO;

import java.math.BigDecimal;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BrideliaDealNewService {

	//ping
	@GET("ping")
	Call<MessageData> ping();
	
	// 登录产生随机码
	@GET("createSession")
	Call<BrideliaSessionIdVO> getSessionId();

	// 交易登录
	@FormUrlEncoded
	@POST("clientLogin")
	Call<BrideliaDealLoginVO> loginDeal(@Query("opEntrustWay") String clientSourceType,//opEntrustWay 客户来源
			@Query("accountContent") String accountContent,
			@Query("opBranchNo") String opBranchNo, //opBranchNo 营业部代码
			@Query("inputContent") String clientKeyType,//inputContent 账户信息
			@Query("contentType") String clientKeyType1,//contentType 登录方式
			@Field("password") String clientPwd,
			@Query("opStation") String IdentifyCode,//opStation 终端号
			@Query("magicCode") String encryptedPassword);
	
	// 新的交易登录
	@FormUrlEncoded
	@POST("clientLogin")
	Call<BrideliaDealLoginVO> newLoginDeal(@Query("opEntrustWay") String clientSourceType,//opEntrustWay 客户来源
			@Query("accountContent") String accountContent,
			@Query("opBranchNo") String opBranchNo, //opBranchNo 营业部代码
			@Query("inputContent") String clientKeyType,//inputContent 账户信息
			@Query("contentType") String clientKeyType1,//contentType 登录方式
			@Field("password") String clientPwd,
			@Query("opStation") String IdentifyCode,//opStation 终端号
			@Query("magicCode") String encryptedPassword,
			@Field("encryptedPassword") String thisencryptedPassword);

	// 销毁sessionId
	@GET("destroySession")
	Call<BrideliaDealDestoryVO> destorySessionId(@Query("sessionId") String destorySessionId);

	// 获取持仓数据
	@GET("secuStockQry")
	Call<BrideliaDealHoldPositionVO> getHoldPositionsData(@Query("sessionId") String sessionId);

	// 获取该股票的持仓数据
	@GET("secuStockQry")
	Call<BrideliaDealHoldPositionVO> getSymbolHoldPositions(@Query("sessionId") String sessionId,
			@Query("exchangeType") String exchangeType,@Query("stockCode") String stockCode);

	// 获取资金账户
	@GET("clientExactFundAllQry")
	Call<BrideliaDealGuestMoneyVO> getGuestMoney();

	// 获取可用转账的银行账户
	@GET("clientBankAccQry")
	Call<BrideliaBankAccQryVO> getbankAccQry();

	// 获取委托编号 转账
	@GET("bankTransferQry")
	Call<BrideliaBankTransferQryVO> getTransferFound(@Query("bankNo") String bankNo,
			@Query("entrustNo") String entrustNo,@Query("actionIn") String actionIn,
			@Query("requestNum") String requestNum); 

	// 交易所银行余额同步查询
	@FormUrlEncoded
	@POST("fundAmtQry")
	Call<BrideliaTransferEntrustNoVO> getBankfundAmtQry(@Field("bankPassword") String bankPassword,
			@Query("bankNo") String bankNo,@Query("moneyType") String moneyType);

	// 发起银行转账
	@FormUrlEncoded
	@POST("bankTransfer")
	Call<BrideliaTransferEntrustNoVO> getBankTrans(@Query("moneyType") String moneyType,
			@Query("bankNo") String bankNo,@Query("transferDirection") String transferDirection,
			@Field("fundPassword") String fundPassword,@Field("bankPassword") String bankPassword,
			@Query("occurBalance") String occurBalance);

	// 获取股东账户
	@GET("clientStkAcctQry")
	Call<BrideliaClientStkAcctQryVO> getGuDongNum();

	// 获取最大买入量
	@GET("secuEnBuy")
	Call<BrideliaDealCanBuyMaxVO> getBuyMax(@Query("stockCode") String stockCode,
			@Query("entrustPrice") String entrustPrice,
			@Query("exchangeType") String exchangeType,@Query("entrustProp") String entrustProp);

	//下单
	@GET("secuEntrust")
	Call<BrideliaDealHttpHandlerMessageVO> getSecuEntrust(@Query("stockCode") String stockCode,
			@Query("entrustAmount") String entrustAmount,
			@Query("entrustPrice") String entrustPrice,
			@Query("entrustBs") String entrustBs,
			@Query("exchangeType") String exchangeType, @Query("entrustProp") String entrustProp);

	// 股票名称验证
	@GET("stockCodeQry")
	Call<BrideliaStockCodeQryVO> getstockCodeQry(@Query("stockCode") String stockCode);

	// 盘中撤单查询
	@GET("secuEntrustQry")
	Call<BrideliaEntrustVO> getEntrust(@Query("requestNum") String requestNum,
			@Query("positionStr") String positionStr,
			@Query("sortDirection") String sortDirection);

	// 执行撤单操作
	@GET("secuEntrustWithdraw")
	Call<BrideliaChechanVO> getEntrustExit(@Query("exchangeType") String exchangeType,
			@Query("entrustNo") String entrustNo);

	// 成交查询
	@GET("secuRealtimeQry")
	Call<BrideliaDealVO> getDeal(@Query("requestNum") String requestNum,
			@Query("positionStr") String positionStr,
			@Query("queryDirection") String queryDirection);

	// 历史成交查询
	@GET("hisBusinessQry")
	Call<BrideliaDealVO> getOldDeal(@Query("startDate") String startDate,
			@Query("endDate") String endDate,
			@Query("requestNum") String requestNum);

	// 当日配号查询
	@GET("userNewStkCodeQry")
	Call<BrideliaNewsStayTodayVo> getStayToday(@Query("sessionId") String sessionId,
			@Query("issueDate") Long issueDate);

	// 认购预告查询
	@GET("smartPick/queryNewStock.do")
	Call<BrideliaNewsStayFutureVO> getStayFuture(@Query("days") String days);

	// 认购委托
	@GET("secuEntrust")
	Call<BrideliaNewsStaySubscribeVo> getStaySubscribe(@Query("sessionId") String sessionId,
			@Query("exchangeType") String exchangeType,
			@Query("stockCode") String stockCode,
			@Query("entrustAmount") Long entrustAmount,
			@Query("entrustPrice") BigDecimal entrustPrice,
			@Query("entrustBs") String entrustBs,
			@Query("entrustProp") String entrustProp);

	// 新股配售查询获取时间段和缴款方式
	@GET("hisMatchInfoAndNewStockQry")
	Call<BrideliaNewsQueryVO> getQuerSubscribe(@Query("sessionId") String sessionId,
			@Query("startDate") Long startDate,
			@Query("endDate") Long endDate);

	// 历史配售查询
	@GET("hisLuckyMatchAndNewStockQry")
	Call<BrideliaNewsPayHistoryVO> getPayInHistoryBallot(@Query("sessionId") String sessionId,
			@Query("beginDate") Long beginDate,
			@Query("endDate") Long endDate);

	// 新股和配股的签署风险揭示书情况登记
	@GET("stockRiskWarnReg")
	Call<MessageVO> getStockRiskWarnReg(@Query("sessionId") String sessionId);

	/**
	 * 根据日期查询转账流水历史记录
	 */
	@GET("trade/transferAccounts.do")
	Call<BrideliaTransferAccountsVO> getTransferAccounts(@QueryMap Map<String, String> parmes);

	/**
	 * 扫描历史银证转账列表
	 */
	@GET("trade/histTransBill.do")
	Call<BrideliaHistTransBillVO> getHistTransBill(@QueryMap Map<String, String> parmes);

	/**
	 * 清算日列表查询
	 */
	@GET("trade/liquidatedStocks.do")
	Call<BrideliaLiquidatedStocksVO> getLiquidatedStocks(@QueryMap Map<String, String> parmes);

	/**
	 * 清算日查询所有股票的清算明细
	 */
	@GET("trade/liquidatedStockTrans.do")
	Call<BrideliaLiquidatedStockTransVO> getLiquidatedStockTrans(@QueryMap Map<String, String> parmes);

}
