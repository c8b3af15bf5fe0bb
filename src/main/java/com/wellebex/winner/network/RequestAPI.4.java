package com.wellebex.winner.network;
import android.os.Handler;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MyStockCovertUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsDownloadMyStockPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryBlockClassifyPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryBlockStocksPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsUploadMyStockPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginBackAccountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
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
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustCancelPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsModifyClientPasswdPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionChangeUserPwdPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.ModifyPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryBankAccountPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditFreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditUnfreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketNewQuoteQuery;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Static helpers that build futures, margin, stock, quote and block requests and send them
// through the network layer.
public class RequestAPI {

	/**
	 *
	 * @Title：futuresWithdraw
	 * @Description: 期貨撤单
	 * @param futsEntrustCancelPacket
	 * @param mHandler
	 * @return
	 */
	public static int futuresWithdraw(FutsEntrustCancelPacket futsEntrustCancelPacket, Handler mHandler) {
		// The caller builds the cancel packet, and it is sent unchanged.
		return sendJYrequest(futsEntrustCancelPacket, mHandler);
	}

	/**
	 * 期货查询账户
	 *
	 * @param mHandler
	 * @return int
	 */
	public static int queryFuturesMoney(Handler mHandler) {
		TradeQuery packquery = new TradeQuery(111, 1508);
		// The money type is sent as an empty string rather than left unset.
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
		// The caller fills the query, and it is sent with true, as the other futures and margin
		// queries are.
		sendJYrequest(packet, mHandler, true);
	}

	/**
	 * 融资融券
	 */
	/** 可融资金额查询 **/
	public static int RREnableAmount(MarginBuyableQuery pk, Handler handler) {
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
		TradeQuery packquery = new TradeQuery(112, 28324);
		// The money type goes out as its decimal string, for example 0 becomes "0".
		packquery.setInfoByParam("money_type", Integer.toString(money_type));
		sendJYrequest(packquery, handler, true);
	}

	/** 融券信用股份 **/
	public static int rrxygf(Handler handler, MarginSloDebitQuery marginSloDebitQuery) {
		return sendJYrequest(marginSloDebitQuery, handler);
	}

	/** 融券信用股份 **/
	public static void rrxygfQuery(Handler handler) {

		// This query takes no parameters beyond the fixed function numbers in its constructor.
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
		// The TablePacket overload sends the caller's packet as built. The TradeQuery overload
		// below also passes subFunctionNo.
		sendJYrequest(packet, handler, true);
	}

	/** 融券负债明细查询 **/
	public static void queryrqfzmx(TradeQuery packet, Handler handler, String subFunctionNo) {
		// subFunctionNo is passed through unchanged to sendJYrequest.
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
		// The code list is flattened into one string by MyStockCovertUtils before upload. Sending
		// uses MacsNetManager.sendRequest, not the trade path.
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
		sellablePacket.setStockCode(stockCode);
		sellablePacket.setExgType(exgType);
		sellablePacket.setStockAccount(stockAccount);
		sellablePacket.setEtstProp(etstProp);

		// The result of sendJYrequest is dropped, so callers of this method cannot see it.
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

		// Type selects the packet: 1 stock, 2 futures, 3 margin, 4 option. Any other value leaves
		// the packet null, and nothing is sent.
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
			marginChangeUserPwdPacket.setPassword(oldPwd);
			marginChangeUserPwdPacket.setNewPassword(newPwd);
			marginChangeUserPwdPacket.setNewPasswordCheck(newPwdCheck);
			marginChangeUserPwdPacket.setPasswordType(passwdType);
			// Margin and option packets take the old password twice, through setPassword and
			// setOldPassword. Both must stay in step.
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
			setFixedParams(aJsonPacket);
			// The "password" field is written after setFixedParams, so it always carries the old
			// password, whatever the fixed parameters or the packet's own setters put there.
			aJsonPacket.setInfoByParam("password", oldPwd);
			// This goes through GetJYIns with false, not through sendJYrequest, so the caller gets
			// no return value from this path.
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
		// Type 1 stock, 2 futures, 3 margin, 4 stock bank-account query on sub-system 18. Any
		// other type sends nothing.
		switch (type) {
		case 1:
			QueryBankAccountPacket packet = new QueryBankAccountPacket();
			// Empty bank number and money type are sent as-is, not left unset, for every account
			// type.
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
			// Type 4 reuses the stock packet and differs from type 1 only in the sub-system
			// number.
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
		// shPart is the begin index, szPart the count, and prePage the sequence id, matching
		// setBegin, setCount and setSequenceId below.
		QuoteMacsSortByMarkerPacket quoteMacsSortByMarkerPacket = new QuoteMacsSortByMarkerPacket();
		quoteMacsSortByMarkerPacket.setFieldTagList(stockMarketFields);
		quoteMacsSortByMarkerPacket.setBegin(shPart);
		quoteMacsSortByMarkerPacket.setCount(szPart);
		quoteMacsSortByMarkerPacket.setSequenceId(prePage);
		quoteMacsSortByMarkerPacket.setOrder(sortType);
		quoteMacsSortByMarkerPacket.setMarker(marketMarkers);
		quoteMacsSortByMarkerPacket.setMarkets(markets);
		// Quote sort packets are wrapped in an event from EventFactory and sent through sendEvent.
		// The return is whatever sendEvent returns.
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
		// A null tag list leaves the packet's own field list untouched instead of clearing it.
		if (tagList != null)
			quoteMacsSortPacket.setFieldTagList(tagList);
		if (stockList != null) {
			quoteMacsSortPacket.setStockList(stockList);
			// Count is set again after the stock list, so the packet ends with the caller's count
			// whatever setStockList does to it. Keep this after setStockList.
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
			// Count is set again after the stock list, as in requestMacsSortPacket, so the
			// caller's count is the last value applied.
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

		// Unlike the block variants, the stock is added with no null check, so callers must pass a
		// stock.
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
		QuoteMacsBlockSortPacket quoteSortBlockPacket = new QuoteMacsBlockSortPacket();
		quoteSortBlockPacket.setMarketType(marketType);
		quoteSortBlockPacket.setBegin(begin);
		quoteSortBlockPacket.setCount(count);
		quoteSortBlockPacket.setSequenceId(page);
		quoteSortBlockPacket.setOrder(order);
		if (tagList != null)
			quoteSortBlockPacket.setFieldTagList(tagList);

		// A null stock sends the block sort with no request stock added.
		if (stock != null) {
			quoteSortBlockPacket.addRequestStock(stock);
		}

		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(quoteSortBlockPacket);
		return MacsNetManager.sendEvent(event, handler);
	}

	/**
	 * Same inputs as requestMacsSortBlockPacket2 but built on QuoteMacsBlockPacket instead of
	 * QuoteMacsBlockSortPacket. A null stock adds no request stock.
	 */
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
		sendJYrequest(packet, mHandler, true);
	}

	/** 担保物提交 */

	public static int dbwtjfh(MarginSecuCreditSubmitPacket packet, Handler handler) {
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
		// The TradeQuery overload passes false explicitly. The SecuCreditFreezePacket overload
		// uses the two-argument sendJYrequest.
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

		// This query takes no parameters beyond the fixed function numbers in its constructor.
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
		// The caller's packet is sent as built, with true.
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
		macsQueryBlockClassifyPacket.setBlockName(name);
		return MacsNetManager.sendRequest(macsQueryBlockClassifyPacket, mHandler);
	}

	/**
	 * Requests the stocks of the named block, starting at start and returning count entries,
	 * through MacsNetManager.sendRequest.
	 */
	public static int getRegionBlockStockInfo(String name, int start, int count, Handler mHandler) {
		MacsQueryBlockStocksPacket macsQueryBlockStocksPacket = new MacsQueryBlockStocksPacket();
		macsQueryBlockStocksPacket.setBlockName(name);
		macsQueryBlockStocksPacket.setStart(start);
		macsQueryBlockStocksPacket.setCount(count);
		return MacsNetManager.sendRequest(macsQueryBlockStocksPacket, mHandler);
	}

	/**** 三板 *****/
	/** 三板报价、委托数量查询 */
	public static void queryNewthridmarketPriceAndAmount(String transType, String stockCode, Handler mHandler) {

		ThirdMarketNewQuoteQuery aThirdMarketQuoteQuery = new ThirdMarketNewQuoteQuery();

		// A null or blank code is sent as "". A non-blank code is sent untrimmed, so "  600000 "
		// keeps its spaces.
		if (stockCode != null && stockCode.trim().length() > 0) {

			aThirdMarketQuoteQuery.setStockCode(stockCode);

		} else {

			aThirdMarketQuoteQuery.setStockCode("");
		}
		// Trans type is cleared and then set to transType, so transType is the value that goes
		// out.
		aThirdMarketQuoteQuery.setTransType("");
		// The exchange type is fixed to "9" here and in both queryGzQuote overloads. Callers
		// cannot choose it.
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
		// This overload mutates the caller's packet. Reusing it overwrites stock code, trans type
		// and exchange type each call.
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
		// paramMap must not be null. The value is read under the key "stockcode" and sent as
		// "stock_code". A missing key sends a null code.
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
		EntrustPricePacket buyablePacket = new EntrustPricePacket();
		buyablePacket.setStockAccount(stockAccount);
		buyablePacket.setExchangeType(exchangeType);
		buyablePacket.setStockCode(stockCode);
		buyablePacket.setEntrustPrice(price);
		buyablePacket.setEntrustProp(etstProp);
		// Entrust direction is fixed to "1" for every call. Callers cannot pass another.
		buyablePacket.setEntrustBs("1");

		return sendJYrequest(buyablePacket, handler, false);
	}


}
