/*
 * Loads the current trade session's account data from the server and turns it into display and
 * lookup forms. loadStockAccountAndUserInfo queues callers' callbacks in a shared static list and
 * picks requests by trade type. All requests share one handler, which parses each reply by
 * function id into the current session, then runs and clears the queued callbacks. A static
 * loading flag keeps a new load from starting while one is pending. Adapter and lookup helpers
 * read the session's two-row account table (row 0 exchange types, row 1 account numbers), and
 * other helpers keep a "|"-separated login history in the local database.
 */
package com.wellebex.winner.trade.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.margin.MarginCustomerInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.DerivativesContractAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionFundAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCQYAccountInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class TradeAccountUtils {

	/**
	 * Callbacks queued by loadStockAccountAndUserInfo. The list is created lazily, run by
	 * notifyClient, and set back to null by clearNotificationList after a reply, an error or an
	 * immediate finish.
	 */
	private static ArrayList<ICompletedNotification> sNotificationList;
	/**
	 * Set while a load or re-load request is pending; both load methods send nothing while it is
	 * true, and the handler resets it on every reply and on errors.
	 */
	private static boolean loading = false;

	/**
	 * Shared callback for every request sent from this class. A non-zero return code only shows
	 * the error text. A successful reply with a body is parsed by function id into the current
	 * session and then notifies callers. The callback list is cleared on every path.
	 */
	private static HsHandler mHandler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {

			loading = false;
			INetworkEvent event = (INetworkEvent) msg.obj;
			if (event.getReturnCode() != 0) {
				Tools.showToast(event.getErrorInfo());
			} else {
				// type is the session's trade type value; the 415 and 272 branches below depend on
				// it being 1 or 3.
				int type, functionID;
				byte[] data = event.getMessageBody();
				if (data != null) {
					functionID = event.getFunctionId();
					type = HsConfiguration.getInstance().getTradeConfig()
							.getCurrentSession().getTradeType().getTypeValue();
					// A 407 reply is parsed according to the session kind (stock, margin or
					// futures). If none of these match, the data is not stored, but callers are
					// still notified below.
					if (functionID == 407) {
						// 查询股东交易账户帐.
						if (HsConfiguration.getInstance().getTradeConfig()
								.getCurrentSession().isStockType()) {
							// 普通账户
							StockholderQuery query = new StockholderQuery(data);
							HsConfiguration.getInstance().getTradeConfig()
									.getCurrentSession()
									.setCurStockAccount(query);
						} else if (HsConfiguration.getInstance()
								.getTradeConfig().getCurrentSession()
								.isMarginType()) {
							// 信用账户
							MarginStockAccountQuery query = new MarginStockAccountQuery(
									data);
							HsConfiguration
									.getInstance()
									.getTradeConfig()
									.getCurrentSession()
									.setMarginStockAccount(query);
						} else if (HsConfiguration.getInstance()
								.getTradeConfig().getCurrentSession()
								.isFuturesType()) {
							// 期货账户
							FutsAccountQuery query = new FutsAccountQuery(data);
							HsConfiguration.getInstance().getTradeConfig()
									.getCurrentSession()
									.setCurStockAccount(query);
						}
					} else if (functionID == 1500) {
						// A 1500 reply is also read as a futures account and stored through the
						// same setter as the stock account table.
						FutsAccountQuery queryer = new FutsAccountQuery(data);
						HsConfiguration.getInstance().getTradeConfig()
								.getCurrentSession().setCurStockAccount(queryer);
					} else if (functionID == 13016) {
						OTCQYAccountInfoQuery queryer = new OTCQYAccountInfoQuery(
								data);
						HsConfiguration.getInstance().getTradeConfig()
								.getCurrentSession()
								.setCurCutrualStockAccount(queryer);
						// 查询用户个人信息。
					} else if (1 == type
							&& functionID == 415) {
						UserInfoQuery queryer = new UserInfoQuery(data);
						HsConfiguration.getInstance().getTradeConfig()
								.getCurrentSession().setQueryUserInfo(queryer);
					} else if (1 == type
							&& functionID == 272) {
						// Stored as the user preference packet. loadStockAccountAndUserInfo sends
						// this request only when Tools.isZXZQ() holds and the type is 1.
						TradePacket trade = new TradePacket(data);
						HsConfiguration.getInstance().getTradeConfig()
								.getCurrentSession()
								.setUserPreferenceMsg(trade);
					} else if (3 == type
							&& functionID == 415) {
						MarginCustomerInfoQuery trade = new MarginCustomerInfoQuery(
								data);
						HsConfiguration.getInstance().getTradeConfig()
								.getCurrentSession().setQueryUserInfo(trade);
						// 查询期权合约账户
					} else if (28511 == functionID) {
						DerivativesContractAccountQuery queryer = new DerivativesContractAccountQuery(
								data);
						HsConfiguration.getInstance().getTradeConfig()
								.getCurrentSession().setOptionAccount(queryer);
					} else if (602 == functionID) {
						OptionFundAccountQuery fundPacket = new OptionFundAccountQuery(
								data);
						// Rewind the row cursor, then visit each row. Only rows with main flag "1"
						// count: asset prop "0" is stored as fund_account_comm and "B" as
						// fund_account_opt, and a later matching row overwrites an earlier one.
						fundPacket.beforeFirst();
						while (fundPacket.nextRow()) {
							if (fundPacket.getMainFlag().equals("1")) {
								String value = fundPacket.getAssetProp();
								if (value.equals("0")) {// 普通资金账号
									getCurrentSession().setUserInfoString(
											"fund_account_comm",
											fundPacket.getFundAccount());
								} else if (value.equals("B")) {// 期权资金账号
									getCurrentSession().setUserInfoString(
											"fund_account_opt",
											fundPacket.getFundAccount());
								}
							}
						}
					}
					// Runs for any successful reply with a body, even one whose function id
					// matched no branch above.
					notifyClient();
				}
			}
			// Also reached when the return code is non-zero or the body is null, so in those cases
			// queued callbacks are dropped without onCompleted being called. When several requests
			// are in flight, the first reply to arrive consumes the list.
			clearNotificationList();
		}

		@Override
		public void errorResult() {
			// On a network failure, reset the flag and drop the queued callbacks without calling
			// them.
			loading = false;
			clearNotificationList();
		}
	};

	/**
	 * Returns null when there is no table or row 0 is empty. The loop runs backwards but writes by
	 * index, so labels keep table order. Example: row 0 {"1","2"} and row 1 {"A1","B2"} give
	 * {market("1")+"-A1", market("2")+"-B2"}.
	 */
	public static ArrayAdapter<CharSequence> getStockAccountAdapter(
			Context context) {
		ArrayAdapter<CharSequence> adapter = null;
		CharSequence[][] stockAccounts = getStockAccounts();
		if (stockAccounts != null && stockAccounts[0].length != 0) {
			int length = stockAccounts[0].length;
			CharSequence[] chars = new CharSequence[length];
			for (int i = length - 1; i >= 0; --i) {
				chars[i] = TradeTools.getMarketName(stockAccounts[0][i]) + "-"
						+ stockAccounts[1][i];
			}
			adapter = new ArrayAdapter<CharSequence>(context,
					R.layout.spinner_item_mktbuy, chars);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}
		return adapter;
	}

	/**
	 * Same labels and order as getStockAccountAdapter(Context), bound to the
	 * new_spinner_item_mktbuy layout.
	 */
	public static ArrayAdapter<CharSequence> getNewStockAccountAdapter(
			Context context) {
		ArrayAdapter<CharSequence> adapter = null;
		CharSequence[][] stockAccounts = getStockAccounts();
		if (stockAccounts != null && stockAccounts[0].length != 0) {
			int length = stockAccounts[0].length;
			CharSequence[] chars = new CharSequence[length];
			for (int i = length - 1; i >= 0; --i) {
				chars[i] = TradeTools.getMarketName(stockAccounts[0][i]) + "-"
						+ stockAccounts[1][i];
			}
			adapter = new ArrayAdapter<CharSequence>(context,
					R.layout.new_spinner_item_mktbuy, chars);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}
		return adapter;
	}

	/**
	 * Keeps only entries whose exchange type equals exchange, which must not be null because
	 * equals is called on it. If there are accounts but none match, the adapter is empty rather
	 * than null.
	 */
	public static ArrayAdapter<CharSequence> getStockAccountByExchange(
			Context context, String exchange) {
		ArrayAdapter<CharSequence> adapter = null;
		CharSequence[][] stockAccounts = getStockAccounts();
		if (stockAccounts != null && stockAccounts[0].length != 0) {
			int length = stockAccounts[0].length;
			ArrayList<CharSequence> chars = new ArrayList<CharSequence>();
			for (int i = 0; i <= length - 1; ++i) {
				if (exchange.equals(String.valueOf(stockAccounts[0][i]))) {
					chars.add(TradeTools.getMarketName(stockAccounts[0][i])
							+ "-" + stockAccounts[1][i]);
				}
			}
			adapter = new ArrayAdapter<CharSequence>(context,
					R.layout.spinner_item_mktbuy, chars);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}
		return adapter;
	}

	/**
	 * Lists all accounts with the matching exchange first, each group in table order. Example:
	 * exchange "2" with row 0 {"1","2","1"} yields index 1, then indexes 0 and 2.
	 */
	public static ArrayAdapter<CharSequence> getNewStockAccountAdapter(
			Context context, String exchange) {
		ArrayAdapter<CharSequence> adapter = null;
		CharSequence[][] stockAccounts = getStockAccounts();
		if (stockAccounts != null && stockAccounts[0].length != 0) {
			int length = stockAccounts[0].length;
			ArrayList<CharSequence> temp = new ArrayList<CharSequence>();
			ArrayList<CharSequence> chars = new ArrayList<CharSequence>();
			for (int i = 0; i < length; i++) {
				if (exchange.equals(String.valueOf(stockAccounts[0][i]))) {
					temp.add(TradeTools.getMarketName(stockAccounts[0][i])
							+ "-" + stockAccounts[1][i]);
				} else {
					chars.add(TradeTools.getMarketName(stockAccounts[0][i])
							+ "-" + stockAccounts[1][i]);
				}
			}
			// Appending the other accounts after the matching ones puts a matching account in
			// position 0, the spinner's first item.
			temp.addAll(chars);
			adapter = new ArrayAdapter<CharSequence>(context,
					R.layout.new_spinner_item_mktbuy, temp);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}
		return adapter;
	}

	/**
	 * Only the matching entries, like getStockAccountByExchange, but with the new layout.
	 */
	public static ArrayAdapter<CharSequence> getQuickStockAccountAdapter(
			Context context, String exchange) {
		ArrayAdapter<CharSequence> adapter = null;
		CharSequence[][] stockAccounts = getStockAccounts();
		if (stockAccounts != null && stockAccounts[0].length != 0) {
			int length = stockAccounts[0].length;
			ArrayList<CharSequence> temp = new ArrayList<CharSequence>();
			for (int i = 0; i < length; i++) {
				if (exchange.equals(String.valueOf(stockAccounts[0][i]))) {
					temp.add(TradeTools.getMarketName(stockAccounts[0][i])
							+ "-" + stockAccounts[1][i]);
				}
			}
			adapter = new ArrayAdapter<CharSequence>(context,
					R.layout.new_spinner_item_mktbuy, temp);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}
		return adapter;
	}

	/**
	 * Same matching-first ordering as getNewStockAccountAdapter(Context, String), with the older
	 * spinner_item_mktbuy layout.
	 */
	public static ArrayAdapter<CharSequence> getStockAccountAdapter(
			Context context, String exchange) {
		ArrayAdapter<CharSequence> adapter = null;
		CharSequence[][] stockAccounts = getStockAccounts();
		if (stockAccounts != null && stockAccounts[0].length != 0) {
			int length = stockAccounts[0].length;
			ArrayList<CharSequence> temp = new ArrayList<CharSequence>();
			ArrayList<CharSequence> chars = new ArrayList<CharSequence>();
			for (int i = 0; i < length; ++i) {
				if (exchange.equals(String.valueOf(stockAccounts[0][i]))) {
					temp.add(TradeTools.getMarketName(stockAccounts[0][i])
							+ "-" + stockAccounts[1][i]);
				} else {
					chars.add(TradeTools.getMarketName(stockAccounts[0][i])
							+ "-" + stockAccounts[1][i]);
				}
			}
			temp.addAll(chars);
			adapter = new ArrayAdapter<CharSequence>(context,
					R.layout.spinner_item_mktbuy, temp);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}

		return adapter;
	}

	/**
	 * Any exception thrown while reaching the session is logged and turned into a null result, so
	 * every caller checks for null.
	 */
	public static CharSequence[][] getStockAccounts() {
		CharSequence[][] strings = null;
		try {
			strings = HsConfiguration.getInstance().getTradeConfig()
					.getCurrentSession().getStockAccounts();
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		return strings;
	}

	/**
	 * Finds the first column whose row-1 account equals the input and returns "market-account".
	 * Otherwise the input comes back unchanged, including blank input.
	 */
	public static String convertAccountToDisplay(String stockAccount) {
		if (!Tools.isTrimEmpty(stockAccount)) {// 只需将股东帐号转成"市场-股东帐号"的形式显示.
			CharSequence[][] stockAccounts = getStockAccounts();
			if (stockAccounts != null && stockAccounts[0].length != 0) {
				int length = stockAccounts[0].length;
				for (int i = 0; i < length; ++i) {
					if (stockAccount.equals(stockAccounts[1][i])) {
						stockAccount = TradeTools
								.getMarketName(stockAccounts[0][i])
								+ "-"
								+ stockAccounts[1][i];
						break;
					}
				}
			}
		}
		return stockAccount;
	}

	/**
	 * Strips everything up to and including the first "-" when that dash is not at position 0.
	 * Example: "X-A123" becomes "A123", and "-A1" is returned as is.
	 */
	public static String reConvertAccountToDisplay(String stockAccount) {
		if (!Tools.isTrimEmpty(stockAccount)) {// 只需将股东帐号转成"股东帐号"的形式显示.
			int index = stockAccount.indexOf("-");
			if (index > 0) {
				stockAccount = stockAccount.substring(index + 1);
			}
		}
		return stockAccount;
	}

	/**
	 * Returns the account numbers whose exchange type matches, in table order. The result is empty
	 * for a blank type or a missing table.
	 */
	public static ArrayList<String> getStockAccountByExchangeType(
			String exchangeType) {
		ArrayList<String> matchingAccounts = new ArrayList<String>();

		if (!Tools.isTrimEmpty(exchangeType)) {
			ArrayList<String> otherAccounts = new ArrayList<String>();
			CharSequence[][] stockAccounts = getStockAccounts();
			if (stockAccounts != null && stockAccounts.length > 0) {
				for (int i = 0; i < stockAccounts[0].length; i++) {
					if (exchangeType.equals(String.valueOf(stockAccounts[0][i]))) {
						matchingAccounts.add(String.valueOf(stockAccounts[1][i]));
					} else {
						otherAccounts.add(String.valueOf(stockAccounts[1][i]));
					}
				}

			}

		}

		return matchingAccounts;
	}

	/**
	 * Produces the same list as getStockAccountByExchangeType for the same input.
	 */
	public static ArrayList<String> getStockAccountForExchangeType(
			String exchangeType) {
		ArrayList<String> lists = new ArrayList<String>();

		if (!Tools.isTrimEmpty(exchangeType)) {
			CharSequence[][] stockAccounts = getStockAccounts();
			if (stockAccounts != null && stockAccounts.length > 0) {
				for (int i = 0; i < stockAccounts[0].length; i++) {
					if (exchangeType.equals(String.valueOf(stockAccounts[0][i]))) {
						lists.add(String.valueOf(stockAccounts[1][i]));
					}
				}

			}

		}

		return lists;
	}

	/**
	 * Returns the first column index with a matching exchange type, or -1 for a blank type, a
	 * missing table or no match. The index refers to getStockAccounts order, which
	 * getStockAccountAdapter(Context) keeps.
	 */
	public static int getStockAccountIndexByExchangeType(String exchangeType) {

		if (!Tools.isTrimEmpty(exchangeType)) {
			CharSequence[][] stockAccounts = getStockAccounts();
			if (stockAccounts != null && stockAccounts.length > 0) {
				for (int i = 0; i < stockAccounts[0].length; i++) {
					if (exchangeType.equals(String.valueOf(stockAccounts[0][i]))) {
						return i;
					}
				}
			}
		}

		return -1;
	}

	/**
	 * 请求股东账号及基本用户信息。
	 */
	public static void loadStockAccountAndUserInfo(
			ICompletedNotification notification) {
		// The callback is queued before the loading check, so a caller arriving during a pending
		// load is notified when that load's reply comes in.
		if (notification != null) {
			if (sNotificationList == null) {
				sNotificationList = new ArrayList<TradeAccountUtils.ICompletedNotification>();
			}
			sNotificationList.add(notification);
		}

		if (loading)
			return;

		Session session;
		int tradeTypeValue;
		// If the session or its trade type cannot be read, the method returns with the callback
		// still queued and the flag unchanged.
		try {
			session = HsConfiguration.getInstance().getTradeConfig()
					.getCurrentSession();
			tradeTypeValue = session.getTradeType().getTypeValue();
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
			return;
		}

		// Accounts are requested only while the session has no account map. Type 4 sends two
		// packets, whose replies the handler parses in its contract-account and fund-account
		// branches; other types use the generic account request.
		if (session.getStockAccountMap() == null) {
			loading = true;
			if (tradeTypeValue == 4) {
				TradeRequestAPI.sendJYrequest(
						new DerivativesContractAccountQuery(), mHandler);
				TradeRequestAPI.sendJYrequest(new OptionFundAccountQuery(),
						mHandler);
			} else {
				TradeRequestAPI.getStockAccount(mHandler, tradeTypeValue);
			}
		}
		// This request does not set loading, but its reply still passes through the shared
		// handler, which clears the callback list.
		if (Tools.isZXZQ()
				&& tradeTypeValue == 1) {
			TradeRequestAPI.sendJYrequest(new TradePacket(
					272), mHandler);
		}
		// User info is requested only for types 3 and 1. Returning leaves the queued callbacks for
		// the handler to fire. Other types, or a session that already has user info, fall through
		// to the immediate finish.
		if (session.getQueryUserInfo() == null) {
			loading = true;
			if (tradeTypeValue == 3) {
				TradeRequestAPI.queryMarginUserInfo(mHandler);
				return;
			} else if (tradeTypeValue == 1) {
				TradeRequestAPI.queryUserInfo(mHandler);
				return;
			}
		}

		// Callers are notified at once when no user-info request was sent. loading is reset even
		// if an account request went out above, and that reply later finds no queued callbacks.
		notifyClient();
		loading = false;
		clearNotificationList();
	}

	/**
	 * Requests the account table again even when the session already has one, without queuing
	 * callbacks; nothing is sent while a load is pending.
	 */
	public static void loadStockAccount() {
		if (!loading) {
			int tradeTypeValue = HsConfiguration.getInstance()
					.getTradeConfig().getCurrentSession().getTradeType()
					.getTypeValue();
			loading = true;
			TradeRequestAPI.getStockAccount(mHandler, tradeTypeValue);
		}
	}

	/**
	 * History records are separated by "|", and each is "account,tradeType". The method returns
	 * distinct accounts of the given type in stored order, or null when there is no database or no
	 * list. Each record needs a numeric second field for parseInt. Example: "A1,1|B2,3|A1,1" with
	 * type 1 gives {"A1"}.
	 */
	public static String[] loadHisAccountsByTradeType(int type) {
		DBUtils dbUtils = DBUtils.getInstance(HsConfiguration.getInstance()
				.getContext());
		String[] accounts = null;
		if (dbUtils != null) {
			String strAccounts = dbUtils.getContent("account_his_list");
			if (!Tools.isTrimEmpty(strAccounts)) {
				String[] account_arr = strAccounts.split("\\|");
				ArrayList<String> pairs = new ArrayList<String>();
				// Used only as a seen-set, so a repeated account is added once.
				HashMap<String, String> dicts = new HashMap<String, String>();

				for (int i = 0; i < account_arr.length; ++i) {
					String[] pair = account_arr[i].split(",");
					if (Integer.parseInt(pair[1]) == type) {
						if (!dicts.containsKey(pair[0])) {
							pairs.add(pair[0]);
							dicts.put(pair[0], pair[0]);
						}
					}
				}
				accounts = pairs.toArray(new String[0]);
			}
		}
		return accounts;
	}

	/**
	 * 从历史账户，去除重复话账户。
	 * 
	 * @param accounts
	 * @param modifiedAccount
	 * @return
	 */
	public static String replace(String accounts, String modifiedAccount) {
		// Removes a record by trying three patterns in turn: preceded by "|" (not first), followed
		// by "|" (first), then alone (only record). String.replace removes every occurrence.
		// Example: "B,1|A,1|C,3" with "A,1" becomes "B,1|C,3".
		if (!Tools.isTrimEmpty(accounts)) {
			if (accounts.contains("|" + modifiedAccount)) {
				accounts = accounts.replace("|" + modifiedAccount, "");
			} else if (accounts.contains(modifiedAccount + "|")) {
				accounts = accounts.replace(modifiedAccount + "|", "");
			} else if (accounts.contains(modifiedAccount)) {
				accounts = accounts.replace(modifiedAccount, "");
			}
		}
		return accounts;
	}

	/**
	 * 交易登录成功后，保存新账号到历史账号.
	 * 
	 * @param utils
	 * @param modifiedAccount
	 * @param isAdd
	 *            添加或者删除。true 添加, false 删除.
	 */
	public static void saveAccountToHistoryList(DBUtils utils,
			String modifiedAccount, boolean isAdd) {
		// 先从数据库读出现有的历史账号.
		String accounts = utils.getContent("account_his_list");
		// Each write runs in a transaction on the DBUtils database; calling
		// setTransactionSuccessful before endTransaction makes it commit.
		SQLiteDatabase db = utils.getDataBase();
		if (isAdd) {
			// With no stored list, the record becomes the whole list. Otherwise any existing copy
			// is removed and the record is put in front, so the newest login comes first without
			// duplicates. Example: "B,1|A,1" plus "A,1" gives "A,1|B,1".
			if (accounts == null) {
				db.beginTransaction();
				utils.insertData("account_his_list", modifiedAccount, null);
				db.setTransactionSuccessful();
				db.endTransaction();
			} else {
				String newAccounts = modifiedAccount + "|"
						+ replace(accounts, modifiedAccount);
				db.beginTransaction();
				utils.replace("account_his_list", newAccounts, null);
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		} else {
			// Deleting removes the record and then either drops the key when nothing is left, or
			// deletes it and writes the remaining string back.
			String newAccounts = replace(accounts, modifiedAccount);
			if (Tools.isTrimEmpty(newAccounts)) {
				db.beginTransaction();
				utils.deleteData("account_his_list");
				db.setTransactionSuccessful();
				db.endTransaction();
			} else {
				// 先清楚以前数据库，在添加新的历史账号.
				db.beginTransaction();
				utils.deleteData("account_his_list");
				utils.replace("account_his_list", newAccounts, null);
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		}
	}

	/**
	 * 从数据库中读取历史账号.
	 * 
	 * @return
	 */
	public static String[] loadHisAccounts() {
		// Returns the account part of every record, whatever its trade type, in stored order with
		// duplicates kept. The result is null when there is no database or list.
		DBUtils dbUtils = DBUtils.getInstance(HsConfiguration.getInstance()
				.getContext());
		String[] accounts = null;
		if (dbUtils != null) {
			String strAccounts = dbUtils.getContent("account_his_list");
			if (!Tools.isTrimEmpty(strAccounts)) {
				accounts = strAccounts.split("\\|");
				for (int i = 0; i < accounts.length; ++i) {
					String record = accounts[i];
					// 每条记录为 "账号,交易类型"，取账号部分
					accounts[i] = record.split(",")[0];
				}
			}
		}
		return accounts;
	}

	// ///////////////////////////////////////////notify client region//////////////////////////////////////////////////////

	private static void notifyClient() {
		// Iterating over a copy lets a callback call loadStockAccountAndUserInfo and add to the
		// live list without a ConcurrentModificationException.
		if (sNotificationList != null && sNotificationList.size() > 0) {
			ArrayList<ICompletedNotification> tmpList = (ArrayList<ICompletedNotification>) sNotificationList
					.clone();
			for (ICompletedNotification item : tmpList) {
				item.onCompleted();
			}
		}
	}

	private static void clearNotificationList() {
		if (sNotificationList != null) {
			sNotificationList.clear();
			// After this, loadStockAccountAndUserInfo creates a fresh list on its next call.
			sNotificationList = null;
		}
	}

	/***
	 * 是否为融资融券业务
	 * 
	 * @return
	 */
	public static boolean isMarginTrade() {
		// Trade type 3 is also the value that selects margin user-info parsing and requests
		// elsewhere in this class.
		return HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession().getTradeType().getTypeValue() == 3;
	}

	/***
	 * 是否为普通交易
	 * 
	 * @return
	 */
	public static boolean isStockTrade() {
		// Trade type 1 is also the value that gates the 415 and 272 handling above.
		return HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession().getTradeType().getTypeValue() == 1;
	}

	/**
	 * 获得当前登录用户，以显示并保存到会话中.
	 * 
	 * @return
	 */
	public static String getCurrentAccount() {
		String retValue = "";
		try {
			// Returns "" when any exception is thrown while reaching the session.
			retValue = HsConfiguration.getInstance().getTradeConfig()
					.getCurrentSession().getAccountContent();
		} catch (Exception e) {
		}
		return retValue;
	}

	/**
	 * 获得当前登录密码，以显示并保存到会话中.
	 * 
	 * @return
	 */
	public static String getCurrentPassword() {
		String retValue = "";
		try {
			// Returns "" when any exception is thrown while reaching the session.
			retValue = HsConfiguration.getInstance().getTradeConfig()
					.getCurrentSession().getPassword();
		} catch (Exception e) {
		}
		return retValue;
	}

	/**
	 * 得到当前会话
	 * 
	 * @return
	 */
	private static Session getCurrentSession() {
		// Returns null when the configuration, trade config or session is missing, so callers must
		// check before use.
		return hasCurrentSession() ? HsConfiguration.getInstance()
				.getTradeConfig().getCurrentSession() : null;
	}

	/**
	 * 信用账户风险控制
	 * 
	 * @return
	 */
	public static boolean isAccountRiskValid() {
		// Defaults to valid, including when there is no session or no user info. The result is
		// false only when corp_valid_flag is "1", "2" or "4".
		boolean isAccountRiskValid = true;
		Session session = getCurrentSession();
		if (session != null && session.getUserInfo() != null) {
			if ("1".equals(session.getUserInfo().get("corp_valid_flag"))
					|| "2".equals(session.getUserInfo().get("corp_valid_flag"))
					|| "4"
							.equals(session.getUserInfo().get("corp_valid_flag"))) {
				isAccountRiskValid = false;
			}
		}

		return isAccountRiskValid;
	}

	/**
	 * 查看是否存在session
	 * 
	 * @return
	 */
	private static boolean hasCurrentSession() {
		// Each link of the chain is checked in order, so the later calls run only when the earlier
		// ones are non-null.
		return HsConfiguration.getInstance() != null
				&& HsConfiguration.getInstance().getTradeConfig() != null
				&& HsConfiguration.getInstance().getTradeConfig()
						.getCurrentSession() != null;
	}

	/**
	 * 查看Session 是否存在用户信息。
	 * 
	 * @return
	 */
	private static boolean isCurrentSessionHasUserInfo() {
		// Same chain as hasCurrentSession, with a final check that the session's user info map is
		// present.
		return (HsConfiguration.getInstance() != null
				&& HsConfiguration.getInstance().getTradeConfig() != null
				&& HsConfiguration.getInstance().getTradeConfig()
						.getCurrentSession() != null && HsConfiguration
				.getInstance().getTradeConfig().getCurrentSession()
				.getUserInfo() != null);
	}

	/**
	 * True only when the stored status is "Y" or "I". setSignedForDelist stores "Y", so it makes
	 * this return true; with no session the result is false.
	 */
	public static boolean isSignedForDelist(String exchangeType,
			String stockCodeOrStockAccount) {
		if (hasCurrentSession()) {
			String result = getCurrentSession().getDelistStatus(exchangeType,
					stockCodeOrStockAccount);
			if ("Y".equals(result) || "I".equals(result)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same rule as isSignedForDelist, applied to the risk-delist status that
	 * setSignedForDelistRisk writes.
	 */
	public static boolean isSignedForRiskDelist(String exchangeType,
			String stockCodeOrStockAccount) {
		if (hasCurrentSession()) {
			String result = getCurrentSession().getDelistRiskStatus(
					exchangeType, stockCodeOrStockAccount);
			if ("Y".equals(result) || "I".equals(result)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Does nothing when there is no current session.
	 */
	public static void setSignedForDelist(String exchangeType,
			String stockCodeOrStockAccount) {
		if (hasCurrentSession()) {
			getCurrentSession().setDelistStatus(exchangeType,
					stockCodeOrStockAccount, "Y");
		}
	}

	public static void setSignedForDelistRisk(String exchangeType,
			String stockCodeOrStockAccount) {
		// Does nothing when there is no current session.
		if (hasCurrentSession()) {
			getCurrentSession().setDelistRiskStatus(exchangeType,
					stockCodeOrStockAccount, "Y");
		}
	}

	/**
	 * 获得个人信息
	 * 
	 * @return
	 */
	public static Map<String, String> getCurrentSessionUserInfo() {
		// Returns null when the session or its user info is missing.
		return isCurrentSessionHasUserInfo() ? HsConfiguration.getInstance()
				.getTradeConfig().getCurrentSession().getUserInfo() : null;
	}

	/**
	 * 获得最后一次登陆日期和时间
	 * 
	 * @param dateTemp
	 * @param timeTemp
	 * @return
	 */
	public static String getLastLoginDateAndTime(String dateTemp,
			String timeTemp) {
		// The time is first reformatted by Tools.formatDateHHMMSS. With both parts present the
		// result is "date/time". With a blank date it is just the time, or "" if that is blank
		// too. With a blank time it is just the date. Both sides of the non-short-circuit & are
		// evaluated.
		String time = "";
		String resultDateAndTime = "";
		if (!Tools.isTrimEmpty(timeTemp)) {
			time = Tools.formatDateHHMMSS(timeTemp);
		}
		if (!Tools.isTrimEmpty(dateTemp) & !Tools.isTrimEmpty(time)) {
			resultDateAndTime = dateTemp + "/" + time;
		} else if (Tools.isTrimEmpty(dateTemp)) {
			if (!Tools.isTrimEmpty(time)) {
				resultDateAndTime = time;
			}
		} else {
			resultDateAndTime = dateTemp;
		}
		return resultDateAndTime;
	}

	/**
	 * onCompleted carries no result, so implementers read the updated session after they are
	 * called back.
	 */
	public static interface ICompletedNotification {
		void onCompleted();
	}
}
