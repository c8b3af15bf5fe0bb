/*
 * Builds and sends the trading server requests. Each method stores its response handler, appends
 * an endpoint name to the base URL from BrideliaAppSingleValueModel.getUrlForDealValue, fills a
 * parameter map, has the inherited getHttpRequest build a GET or POST, and calls execute.
 * responseHandler and request are instance fields, so each call replaces what the previous call
 * left. Only login, both transfer calls and the fund query use POST.
 */
package com.bridelia.stockscontest.data.deal;

import com.bridelia.data.core.HttpDelegate;
import com.bridelia.data.core.IHttpResponseHandler;
import com.bridelia.common.BrideliaAppSingleValueModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpUriRequest;

public class DealDelegate extends HttpDelegate {
	/**
	 * Sends an empty parameter map. Any session value arrives only through the handler.
	 */
	public void getSessionId(IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		// The endpoint name is appended directly to the base string with no separator added, so
		// the base must already end where a path segment can follow.
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "createSession";
		Map<String, String> httpParams = new HashMap<String, String>();
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	/**
	 * Posts login credentials to clientLogin. magicCode goes out under the same name as the
	 * endpoint that getProvingImage requests.
	 */
	public void loginDeal(String accountContent, String password,
			String magicCode, IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance().getUrlForDealValue
				+ "clientLogin";
		Map<String, String> httpParams = new HashMap<String, String>();
		httpParams.put("opEntrustWay", "0");// 0:电话委托1:柜台委托2:磁盘委托3:飞马委托4:其他委托
											// 8:外部委托
		httpParams.put("accountContent", accountContent);// 客户号、资金账号、股东账号、银行账号根据inputContent来定
															// 必输
		httpParams.put("opBranchNo", "0");
		httpParams.put("inputContent", "1");// 0:帐号登录 1:客户号登录2:资金账号登录
											// 3:股东帐号登录4:银行帐号登录 必输
		httpParams.put("contentType", "0");// 密码类型 1:加密密码 0:明文密码 必输
		httpParams.put("password", password);// 交易密码 必输
		// 录入操作信息
		httpParams.put("opStation", "IP:127.0.0.1;MAC;HD;");
		httpParams.put("magicCode", magicCode);// 验证码
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.POST);
		this.execute();
	}

	/**
	 * Unlike getSessionId, the caller must supply the session value to end.
	 */
	public void destroySession(String sessionId,
			IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "destroySession";
		Map<String, String> httpParams = new HashMap<String, String>();
		httpParams.put("sessionId", sessionId);
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	/**
	 * Sends GET to ping with no parameters.
	 */
	public void getPing(IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "ping";
		Map<String, String> httpParams = new HashMap<String, String>();
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	/**
	 * Sends only the session value to secuStockQry. getSymbolHoldPositions uses the same endpoint,
	 * narrowed by exchange and stock code.
	 */
	public void getHoldPositions(String sessionId,
			IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "secuStockQry";
		Map<String, String> httpParams = new HashMap<String, String>();
		httpParams.put("sessionId", sessionId);
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	public void getSymbolHoldPositions(String sessionId, String exchangeType,
			String stockCode, IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "secuStockQry";
		Map<String, String> httpParams = new HashMap<String, String>();
		httpParams.put("sessionId", sessionId);
		httpParams.put("exchangeType", exchangeType);
		httpParams.put("stockCode", stockCode);
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	/**
	 * Sends GET to clientExactFundAllQry with no parameters.
	 */
	public void getGuestMoney(IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "clientExactFundAllQry";
		Map<String, String> httpParams = new HashMap<String, String>();
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	/**
	 * Passes price, exchange type and entrust property to secuEnBuy unchanged as strings. No
	 * validation happens here.
	 */
	public void getBuyMax(String stockCode, String entrustPrice,
			String exchangeType, String entrustProp,
			IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "secuEnBuy";
		Map<String, String> httpParams = new HashMap<String, String>();
		httpParams.put("exchangeType", exchangeType);
		httpParams.put("entrustProp", entrustProp);
		httpParams.put("stockCode", stockCode);
		httpParams.put("entrustPrice", entrustPrice);
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	/**
	 * Sends only the stock code to secuPriceQry.
	 */
	public void getFiveStep(String stockCode,
			IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "secuPriceQry";
		Map<String, String> httpParams = new HashMap<String, String>();
		httpParams.put("stockCode", stockCode);
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	/**
	 * Places an order through a GET to secuEntrust. All six values, including the buy/sell flag
	 * entrustBs, are forwarded exactly as given.
	 */
	public void getSecuEntrust(String stockCode, String entrustAmount,
			String entrustPrice, String entrustBs, String exchangeType,
			String entrustProp, IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "secuEntrust";
		Map<String, String> httpParams = new HashMap<String, String>();
		httpParams.put("exchangeType", exchangeType);
		httpParams.put("stockCode", stockCode);
		httpParams.put("entrustAmount", entrustAmount);
		httpParams.put("entrustPrice", entrustPrice);
		httpParams.put("entrustBs", entrustBs);
		httpParams.put("entrustProp", entrustProp);
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	public void getEntrust(int requestNum, String positionstr,
			String sortdirection, IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "secuEntrustQry";
		Map<String, String> httpParams = new HashMap<String, String>();
		// The int becomes its decimal string, so 20 becomes "20".
		httpParams.put("requestNum", "" + requestNum);
		httpParams.put("sortDirection", sortdirection);
		// positionStr is percent-encoded as UTF-8 before the map is handed on, so a space becomes
		// "+". A null positionstr makes URLEncoder throw NullPointerException, which is not caught
		// here.
		try {
			httpParams.put("positionStr",
					URLEncoder.encode(positionstr, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not reached
			// in practice.
			e.printStackTrace();
		}
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	/**
	 * Same paging shape as getEntrust, but the direction goes under queryDirection, not
	 * sortDirection, and the endpoint is secuRealtimeQry.
	 */
	public void getDeal(int num, String positionstr, String queryDirection,
			IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "secuRealtimeQry";
		Map<String, String> httpParams = new HashMap<String, String>();
		httpParams.put("requestNum", "" + num);
		httpParams.put("queryDirection", queryDirection);
		try {
			httpParams.put("positionStr",
					URLEncoder.encode(positionstr, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	/**
	 * Withdraws an entrust identified by exchange type and number. The int number is sent as its
	 * decimal string.
	 */
	public void getEntrustExit(String exchangeType, int entrustno,
			IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "secuEntrustWithdraw";
		Map<String, String> httpParams = new HashMap<String, String>();
		httpParams.put("exchangeType", exchangeType);
		httpParams.put("entrustNo", "" + entrustno);
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	/**
	 * Sends GET to clientStkAcctQry with no parameters.
	 */
	public void getGuDongNum(IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "clientStkAcctQry";
		Map<String, String> httpParams = new HashMap<String, String>();
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	/**
	 * Sends the stock code alone to stockCodeQry.
	 */
	public void getstockCodeQry(String stockCode,
			IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "stockCodeQry";
		Map<String, String> httpParams = new HashMap<String, String>();
		httpParams.put("stockCode", stockCode);
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	/**
	 * Both dates are ints and requestNum is a long. Each is turned into its decimal string with no
	 * formatting or range check.
	 */
	public void getOldDeal(int startDate, int endDate, long requestNum,
			IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "hisBusinessQry";
		Map<String, String> httpParams = new HashMap<String, String>();
		httpParams.put("startDate", "" + startDate);
		httpParams.put("endDate", "" + endDate);
		httpParams.put("requestNum", "" + requestNum);
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	/**
	 * Sends GET to magicCode with no parameters.
	 */
	public void getProvingImage(IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "magicCode";
		Map<String, String> httpParams = new HashMap<String, String>();
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	/**
	 * Only entrustNo comes from the caller. actionIn is fixed at "0", requestNum at "50", and
	 * bankNo is a single space encoded ahead of time to "+".
	 */
	public void getTransferFound(String entrustNo,
			IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "bankTransferQry";
		Map<String, String> httpParams = new HashMap<String, String>();
		try {
			httpParams.put("bankNo", URLEncoder.encode(" ", "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httpParams.put("entrustNo", entrustNo);
		httpParams.put("actionIn", "0");
		httpParams.put("requestNum", "50");
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	/**
	 * Sends GET to clientBankAccQry with no parameters.
	 */
	public void getbankAccQry(IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "clientBankAccQry";
		Map<String, String> httpParams = new HashMap<String, String>();
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}

	/**
	 * Posts a transfer to bankTransfer. The same password argument is sent under a different key
	 * depending on direction.
	 */
	public void getBankTrans(String moneyType, String bankNo,
			String transferDirection, String occurBalance, String password,
			IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "bankTransfer";
		Map<String, String> httpParams = new HashMap<String, String>();
		httpParams.put("moneyType", moneyType);
		httpParams.put("bankNo", bankNo);
		httpParams.put("transferDirection", transferDirection);
		// "2" sends it as fundPassword; any other value, null included, sends it as bankPassword.
		// For example, "1" gives bankPassword.
		if ("2".equals(transferDirection)) {
			httpParams.put("fundPassword", password);
		} else {
			httpParams.put("bankPassword", password);
		}

		httpParams.put("occurBalance", occurBalance);
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.POST);
		this.execute();
	}

	/**
	 * Posts the bank password, bank number and money type to fundAmtQry as given.
	 */
	public void getBankfundAmtQry(String bankPassword, String bankNo,
			String moneyType, IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "fundAmtQry";
		Map<String, String> httpParams = new HashMap<String, String>();
		httpParams.put("bankPassword", bankPassword);
		httpParams.put("bankNo", bankNo);
		httpParams.put("moneyType", moneyType);
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.POST);
		this.execute();
	}

	/**
	 * Dates, actionIn and requestNum pass through unchanged. bankNo and positionStr are UTF-8
	 * percent-encoded first, so neither may be null.
	 */
	public void getBankHisBkTransferQry(String startDate, String endDate,
			String bankNo, String actionIn, String positionStr,
			String requestNum, IHttpResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
		String urlStr = BrideliaAppSingleValueModel.instance()
				.getUrlForDealValue + "svrBankHisBkTransferQry";
		Map<String, String> httpParams = new HashMap<String, String>();
		httpParams.put("startDate", startDate);
		httpParams.put("endDate", endDate);
		httpParams.put("actionIn", actionIn);
		httpParams.put("requestNum", requestNum);
		try {
			httpParams.put("bankNo", URLEncoder.encode(bankNo, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			httpParams.put("positionStr",
					URLEncoder.encode(positionStr, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		this.request = this.getHttpRequest(urlStr, httpParams,
				HttpDelegate.HttpMethod.GET);
		this.execute();
	}
}
