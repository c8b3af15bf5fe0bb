/*
 * Keeps the app's named runtime settings in memory, such as server lists, device identity, the
 * watch list of stocks, trading accounts, chart parameters and browsing history, and persists the
 * user layer to the "runtime_config" SharedPreferences file. initConfig must run after
 * construction: it registers each key with its default, overlays values from the bundled
 * properties file, then overlays saved preference values, and then rebuilds the history list.
 * Afterwards every read goes through getConfig and every write through setConfig, which commits at
 * once for items whose save flag is 1. Lists such as stocks and accounts are stored as
 * comma-joined strings and edited by string surgery.
 */
package com.wellebex.winner.data.runtimeconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.common.utils.FileUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.data.config.ConfigItem;
import com.wellebex.winner.data.paramconfig.ParamConfig;
import com.wellebex.winner.model.SaleDepartmentModel;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.DeviceUuidFactory;
import com.wellebex.winner.tools.Tool;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 应用程序动态配置类
 */
public class RuntimeConfig {
	public static final String KEY_HS_TRADE_SERVER_LIST_EDIT = "site_trade";

	/** 行情服务器列表 */
	public static final String KEY_HS_MARKET_SERVER_LIST_EDIT = "site_market";

	/** 行情TCP服务器地址 */
	public static final String KEY_HS_FOR_SITE_TCP_LIST = "site_tcp_list";

	/** SSL连接数组 */
	public static final String KEY_HS_FOR_SITE_SSL_LIST = "site_ssl_list";

	public static final String KEY_HS_FOR_SSL_LIST_ALL = "site_ssl_list_all";

	public static final String KEY_HS_FOR_TCP_LIST_ALL = "site_tcp_list_all";

	/** 推送服务器地址 */
	public static final String KEY_HS_FOR_SITE_TCP_PUSH_LIST = "site_tcp_push_list";

	/** 是否使用自定义站点 */
	public static final String KEY_HS_FOR_IS_USE_SET_SITE = "site_is_use_set";

	public static final String KEY_HS_FOR_SET_SITE_OF_TCP = "site_tcp_set";

	public static final String KEY_HS_FOR_SET_SITE_OF_SSL = "site_ssl_set";

	/** 是否是第一次使用 */
	public static final String KEY_FIRST_TIME = "first_time";

	/** 用户持久化的自选股代码 */
	public static final String KEY_MY_STOCKS = "my_stocks";

	/** 用户持久化的账户 */
	public static final String KEY_MY_ACCOUNTS = "my_accounts";

	/** 是否对自选股进行了加减操作 */
	public static final String KEY_MYSTOCK_CHANGE_JUG = "mystock_change_jug";
	/** 是否从macs服务器上拉取自选信息 */
	public static final String KEY_USER_MACS_MYSTOCKS = "use_macs_mystocks";
	/** 最后一次下载自选成功则为true，否则false */
	public static final String KEY_MY_STOCK_DOWNLOAD_SUC_FLAG = "mystock_download_suc_flag";
	/** 历史流量 */
	public static final String KEY_FLOW_HISTORY = "flow_history";
	/** 流量更新时间 */
	public static final String KEY_FLOW_RESET_TIME = "flow_reset_time";
	/** 手机号码 */
	public static final String KEY_USER_TELEPHONE = "user_telephone";

	/** 用户登录认证标示 */
	public static final String KEY_USER_CERT = "user_cert";
	/** 是否已完善用户信息 */
	public static final String KEY_IS_REGISTED = "is_registed";

	/** 手机IMEI码 */
	public static final String KEY_PHONE_IMEI = "phone_imei";

	/** 手机IP */
	public static final String KEY_IP = "ip";

	/** 历史查看股票代码 */
	public static final String KEY_HIS_STOCKS = "histroy_stocks";

	/** 保存手机的上网类型（wap,tcp） */
	public static final String KEY_NETWORK_TYPE = "network_type";

	/** 保存当前交易和行情站点 */
	public static final String KEY_SITE_CURRENT_ADDR = "site_current";

	public static final String KEY_SITE_CURRENT_TYPE = "site_type";

	/** 控制站点选择界面的显示 */
	public static final String KEY_SITE_SELECT_SHOW = "site_select_show";

	/** 保存用户所属营业部 */
	public static final String KEY_MY_SALE_DEPARTMENT = "my_sale_department";

	public static final String KEY_TRADE_ACCOUNT_SECU = "trade_account_secu";

	public static final String KEY_TRADE_ACCOUNT_FUTURES = "trade_account_futs";

	public static final String KEY_TRADE_ACCOUNT_MARGIN = "trade_account_margin";

	// K线设置项 均线设置
	public static final String KEY_KLINE_SET_MA1 = "kline_set_ma1";

	public static final String KEY_KLINE_SET_MA2 = "kline_set_ma2";

	public static final String KEY_KLINE_SET_MA3 = "kline_set_ma3";

	// K线指标参数 MACD KEY
	public static final String KEY_KLINE_INDEX_MACD1 = "kline_index_macd1";

	public static final String KEY_KLINE_INDEX_MACD2 = "kline_index_macd2";

	public static final String KEY_KLINE_INDEX_MACD3 = "kline_index_macd3";

	// K线指标参数 RSI
	public static final String KEY_KLINE_INDEX_RSI1 = "kline_index_rsi1";

	public static final String KEY_KLINE_INDEX_RSI2 = "kline_index_rsi2";

	public static final String KEY_KLINE_INDEX_RSI3 = "kline_index_rsi3";

	// K线指标参数 WR
	public static final String KEY_KLINE_INDEX_WR1 = "kline_index_wr1";

	public static final String KEY_KLINE_INDEX_WR2 = "kline_index_wr2";

	// K线指标参数 KDJ
	public static final String KEY_KLINE_INDEX_KDJ1 = "kline_index_kdj1";

	public static final String KEY_KLINE_INDEX_KDJ2 = "kline_index_kdj2";

	public static final String KEY_KLINE_INDEX_KDJ3 = "kline_index_kdj3";

	// K线指标参数 PSY
	public static final String KEY_KLINE_INDEX_PSY1 = "kline_index_psy1";

	public static final String KEY_KLINE_INDEX_PSY2 = "kline_index_psy2";

	// 咨询提示
	public static final String KEY_IS_COMMON_NOTICE_SWITCH_OPEN = "is_common_notice_switch_open";
	// 上次提示时间
	public static final String KEY_PREVIOUS_NOTICE_DAY = "previous_notice_day";
	// 首页公告显示
	public static final String KEY_HOME_NOTICE_INDEXS = "key_home_notice_indexs";
	public static final String KEY_DISABLE_MESSAGE_SERVICE = "disable_message_service";

	// 系统字号缩放比例
	public static final String KEY_SYSTEM_TEXT_SCALE = "key_system_text_size";

	// K线指标参数 BIAS
	public static final String KEY_KLINE_INDEX_BIAS1 = "kline_index_bias1";

	public static final String KEY_KLINE_INDEX_BIAS2 = "kline_index_bias2";

	public static final String KEY_KLINE_INDEX_BIAS3 = "kline_index_bias3";

	public static final String KEY_KLINE_INDEX_VOLHS1 = "kline_index_volhs1";

	public static final String KEY_KLINE_INDEX_VOLHS2 = "kline_index_volhs2";

	public static final String KEY_KLINE_INDEX_VOLHS3 = "kline_index_volhs3";

	// K线指标参数BOLL
	public static final String KEY_KLINE_INDEX_BOLL1 = "kline_index_boll1";

	public static final String KEY_KLINE_INDEX_BOLL2 = "kline_index_boll2";

	// K线指标参数DMA
	public static final String KEY_KLINE_INDEX_DMA1 = "kline_index_dma1";

	public static final String KEY_KLINE_INDEX_DMA2 = "kline_index_dma2";

	public static final String KEY_KLINE_INDEX_DMA3 = "kline_index_dma3";

	// K线指标参数VR
	public static final String KEY_KLINE_INDEX_VR1 = "kline_index_vr1";

	// K线指标参数DMI
	public static final String KEY_KLINE_INDEX_DMI1 = "kline_index_dmi1";

	public static final String KEY_KLINE_INDEX_DMI2 = "kline_index_dmi2";

	// K线指标参数CCI
	public static final String KEY_KLINE_INDEX_CCI1 = "kline_index_cci1";

	// 消息中心绑定手机号
	public static final String KEY_MC_BIND_MOBILE = "messagecenter_bind_mobile";

	// 交易刷新间隔时间
	public static final String KEY_TRADE_TIME_INTERVAL = "trade_timeinterval";

	// K线类型
	public static final String KEY_KLINE_TYPE = "key_kline_type";

	public static final String KEY_SAFE_LAST_TIME = "last_sacnner_time";
	public static final String KEY_TRADE_AVAILABLE_AMOUNT = "trade_available_amount";

	/**
	 * String default for KEY_MY_STOCK_DOWNLOAD_SUC_FLAG, read later through getConfig and compared
	 * as text, not as a boolean.
	 */
	public static final String DEFALUE_MY_STOCK_DOWNLOAD = "false";

	/**
	 * 历史查看的最大数量
	 */
	public static final int HISTORY_COUNT = 20;

	/**
	 * Name of the SharedPreferences file shared by setConfig, saveConfig, loadSavedConfig and
	 * clearUserInfoInSp, so all four read and write the same store.
	 */
	public static final String RUNTIME_CONFIG_SP_NAME = "runtime_config";

	/**
	 * Registered as the default of KEY_MY_STOCKS; the watch-list methods call length(), trim() and
	 * split() on that value without a null check.
	 */
	private static final String DEFAULT_MY_STOCKS = "";

	/**
	 * Every known setting, keyed by its KEY_ constant. getConfig and setConfig ignore keys missing
	 * here, so a new key must also be registered in loadPropramerConfig.
	 */
	private HashMap<String, ConfigItem> configMap = new HashMap<String, ConfigItem>();

	/**
	 * Recently viewed stocks as "codeType-code" strings, oldest first, capped at HISTORY_COUNT. It
	 * lives in memory and reaches storage only through saveHistoryCode.
	 */
	private ArrayList<String> hisCodeList = new ArrayList<String>();

	private Context context;

	private String systemDownSystemTextScale;

	private ParamConfig winnerConfig;
	
	/**
	 * 临时保存的自选股列表
	 */
	private ArrayList<CodeInfo> tempMyStockList = new ArrayList<CodeInfo>();

	/**
	 * Takes both the context and the parameter config from the application. Neither constructor
	 * loads anything, so initConfig must be called before values are read.
	 */
	public RuntimeConfig(WinnerApplication winnerApplication) {

		context = winnerApplication;
		winnerConfig = winnerApplication.getParamConfig();
	}

	public RuntimeConfig(Context context, ParamConfig winnerConfig) {
		this.context = context;
		this.winnerConfig = winnerConfig;
	}

	/**
	 * Moves a stock to the newest end of the history. An existing entry is removed first, so
	 * duplicates never build up. Once the list passes 20 entries, the oldest one at index 0 is
	 * dropped.
	 */
	public void addHistoryCode(Stock stock) {
		String codeStr = stock.getCodeType() + "-" + stock.getCode();
		if (hisCodeList.contains(codeStr)) {
			hisCodeList.remove(codeStr);
		}

		hisCodeList.add(codeStr);

		if (hisCodeList.size() > HISTORY_COUNT) {
			hisCodeList.remove(0);
		}
	}

	/**
	 * Applies the bundled properties file to the local layer of items that are already registered,
	 * so it must run after loadPropramerConfig.
	 */
	private void loadProperties() {
		InputStream is = null;
		Properties p = new Properties();
		// If opening or reading fails, the stack trace is printed and p stays empty or partly
		// filled, and the defaults remain.
		try {
			is = FileUtils.getWinnerConfig(context);
			p.load(is);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		Enumeration<Object> keyEnum = p.keys();

		while (keyEnum.hasMoreElements()) {
			Object key = keyEnum.nextElement();

			// Keys in the file that are not registered in configMap are skipped.
			if (configMap.containsKey(key)) {
				try {
					// Properties.load(InputStream) decodes bytes as ISO-8859-1, so the value is
					// turned back into its raw bytes and decoded again as UTF-8 to recover
					// non-Latin text.
					String value = new String(p.getProperty(key.toString()
							.trim()).getBytes("ISO8859-1"), "UTF-8");
					configMap.get(key).setLocalConfig(value.trim());
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
		}

	}

	/**
	 * Appends an account to the comma-joined list without checking for duplicates. A stored value
	 * of one character or less is replaced, not appended to.
	 */
	public void addMyAccount(String account) {
		String allAccount = getConfig(KEY_MY_ACCOUNTS);

		if (allAccount != null && allAccount.length() > 1) {
			allAccount = allAccount + "," + account;
		} else {
			allAccount = account;
		}

		setConfig(KEY_MY_ACCOUNTS, allAccount);
	}

	/**
	 * Re-adding a stock first removes its current entry, so it moves to the end of the list. For
	 * example, "0-600001," plus type 1 and code 000002 has its trailing commas stripped and
	 * becomes "0-600001,1-000002". It returns false only for null input.
	 */
	public boolean addMyStock(CodeInfo codeinfo) {

		boolean isAddSuc = false;

		if (codeinfo != null) {
			deleteMyStock(codeinfo);

			String allCode = getConfig(KEY_MY_STOCKS);

			if (allCode.length() > 1) {
				while (allCode.endsWith(",")) {
					allCode = allCode.substring(0, allCode.length() - 1);
				}

				allCode = allCode + "," + codeinfo.getCodeType() + "-"
						+ codeinfo.getCode();
			} else {
				allCode = codeinfo.getCodeType() + "-" + codeinfo.getCode();
			}
			// The object is recorded in the in-memory list as well as in the stored string, and
			// the change flag is set to "true".
			tempMyStockList.add(codeinfo);
			setConfig(KEY_MY_STOCKS, allCode);
			setConfig(KEY_MYSTOCK_CHANGE_JUG, "true");

			isAddSuc = true;
		}

		return isAddSuc;
	}

	/**
	 * 清空最近浏览
	 */
	public void clearLatestScan() {
		if (hisCodeList == null || hisCodeList.size() == 0) {
			return;
		}
		hisCodeList.clear();
	}

	/**
	 * Sets the user layer of every item to null and wipes the whole preferences file. The history
	 * list and tempMyStockList in memory are left as they are.
	 */
	public void clearUserInfoInSp() {

		SharedPreferences sp = context.getSharedPreferences(
				RUNTIME_CONFIG_SP_NAME, Context.MODE_PRIVATE);
		Iterator<String> iter = configMap.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			ConfigItem item = configMap.get(key);
			item.setUserConfig(null);
		}

		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * 删除帐户信息
	 */
	public void deleteMyAccount(String account) {
		// Removes the comma-separated entry equal to account, e.g. "a,b,c" minus "b" gives "a,c".
		String allAccount = getConfig(KEY_MY_ACCOUNTS);

		// Padding both ends with commas lets the first and last entries be matched as whole
		// entries, just like the middle ones.
		String padded = "," + allAccount + ",";
		int index = padded.indexOf("," + account + ",");
		if (index != -1) {
			// For ",a,b,c," and "b", index is 2, so ",a" is joined with the part from 4, ",c,",
			// giving ",a,c,". Removing the only entry "a" leaves ",", which becomes "".
			allAccount = padded.substring(0, index) + padded.substring(index + account.length() + 1);
			allAccount = allAccount.length() <= 1 ? "" : allAccount.substring(1, allAccount.length() - 1);
			setConfig(KEY_MY_ACCOUNTS, allAccount);
		}
	}

	/**
	 * Cuts the first match of the CodeInfo string out of the comma list. For "a,b,c" with b
	 * matched at 2, prevIndex is 1 and nextIndex is 3, giving "a" + ",c". A first entry has no
	 * leading comma, so nextIndex is moved past the comma. A last entry keeps only the part before
	 * its comma.
	 */
	public boolean deleteMyStock(CodeInfo codeInfo) {
		boolean isDeleteSuc = false;

		String allCode = getConfig(KEY_MY_STOCKS);

		String code = Tool.getCodeInfoStr(codeInfo);

		int index = allCode.indexOf(code);

		if (index != -1) {
			int prevIndex = allCode.lastIndexOf(",", index);
			int nextIndex = allCode.indexOf(",", index);

			String newCode = "";

			if (prevIndex != -1) {
				newCode = newCode + allCode.substring(0, prevIndex);
			}

			if (nextIndex != -1) {
				if (prevIndex == -1) {
					nextIndex++;
				}

				newCode = newCode + allCode.substring(nextIndex);
			}

			setConfig(KEY_MY_STOCKS, newCode);
			setConfig(KEY_MYSTOCK_CHANGE_JUG, "true");

			isDeleteSuc = true;
		}

		return isDeleteSuc;
	}

	/**
	 * Uses the same cut as the CodeInfo overload and also removes from tempMyStockList the first
	 * object whose getCode() equals code.
	 */
	public boolean deleteMyStock(String code) {
		boolean isDeleteSuc = false;

		String allCode = getConfig(KEY_MY_STOCKS);

		int index = allCode.indexOf(code);

		if (index != -1) {
			int prevIndex = allCode.lastIndexOf(",", index);
			int nextIndex = allCode.indexOf(",", index);

			String newCode = "";

			if (prevIndex != -1) {
				newCode = newCode + allCode.substring(0, prevIndex);
			}

			if (nextIndex != -1) {
				if (prevIndex == -1) {
					nextIndex++;
				}

				newCode = newCode + allCode.substring(nextIndex);
			}

			for (int i = 0; i < tempMyStockList.size(); i++) {
				if (tempMyStockList.get(i).getCode().equals(code)) {
					tempMyStockList.remove(i);
					break;
				}
			}
			setConfig(KEY_MY_STOCKS, newCode);
			setConfig(KEY_MYSTOCK_CHANGE_JUG, "true");

			isDeleteSuc = true;
		}

		return isDeleteSuc;
	}

	/**
	 * Moves the entry at position to the front. For example, "a,b,c" with position 2 becomes
	 * "c,a,b". position must lie between 0 and count-1, or the array index throws.
	 */
	public boolean changeMyStockSort(int position) {
		String[] oldCodes = getConfig(KEY_MY_STOCKS).split(",");
		String oldPositionCode = oldCodes[position];
		List<String> listCode = new ArrayList<String>();
		for (int j = 0; j < oldCodes.length; j++) {
			listCode.add(oldCodes[j]);
		}
		listCode.remove(position);
		listCode.add(0, oldPositionCode);
		String newCode = "";
		for (int i = 0; i < listCode.size(); i++) {
			newCode += listCode.get(i) + ",";
		}
		// Removes the comma added after the last entry.
		newCode = newCode.substring(0, newCode.length() - 1);

		setConfig(KEY_MY_STOCKS, newCode);
		setConfig(KEY_MYSTOCK_CHANGE_JUG, "true");
		return true;
	}

	public boolean existMyAccount(String code) {
		String allCode = getConfig(KEY_MY_ACCOUNTS);

		// Matches a whole comma-separated entry.
		return allCode == null ? false : ("," + allCode + ",").contains("," + code + ",");
	}

	/**
	 * Compares each "type-code" entry that has exactly one dash with
	 * Tool.getCodeInfoStr(codeInfo). Entries of any other shape never match.
	 */
	public boolean existMyStock(CodeInfo codeInfo) {
		boolean isExist = false;
		String allCode = getConfig(KEY_MY_STOCKS);

		if (allCode.trim().length() == 0)
			return isExist;

		String[] element = allCode.split(",");

		for (String codeString : element) {
			String[] keyPaires = codeString.split("-");

			if (keyPaires.length == 2) {
				if (codeString.equals(Tool.getCodeInfoStr(codeInfo))) {
					isExist = true;
					return isExist;
				}
			}
		}

		return isExist;
	}

	/**
	 * Matches only the code part of each "type-code" entry, whatever its type. For example,
	 * "1-000002" is indexed under "000002", so existMyStock("000002") is true.
	 */
	public boolean existMyStock(String code) {
		boolean isExist = false;

		String allCode = getConfig(KEY_MY_STOCKS);

		if (allCode.trim().length() == 0)
			return isExist;

		String[] element = allCode.split(",");

		HashMap<String, String> codes = new HashMap<String, String>();

		for (String s : element) {
			String[] keyPaires = s.split("-");

			if (keyPaires.length == 2) {
				codes.put(keyPaires[1], keyPaires[0]);
			}
		}

		isExist = codes.get(code) == null ? false : true;

		return isExist;
	}

	/**
	 * Returns null for an unregistered key. For a registered one it returns whatever layered value
	 * ConfigItem.getConfig yields.
	 */
	public String getConfig(String key) {
		ConfigItem item = configMap.get(key);

		return item == null ? null : item.getConfig();
	}

	/**
	 * Returns false when the key is unregistered or Tool.isTrimEmpty reports its value empty.
	 * Otherwise Boolean.parseBoolean means only "true", in any letter case, gives true.
	 */
	public boolean getConfigBoolean(String key) {
		ConfigItem item = configMap.get(key);

		return (item != null && !Tool.isTrimEmpty(item.getConfig())) ? Boolean
				.parseBoolean(item.getConfig().trim()) : false;
	}

	/**
	 * The key must be registered, or configMap.get returns null and the call throws. The trade
	 * interval is stored in seconds and returned in milliseconds, so the default "60" becomes
	 * 60000. Every other key is multiplied by 1.
	 */
	public int getConfigInt(String key) {
		int val = 1;
		if (key.equals(KEY_TRADE_TIME_INTERVAL)) {
			val = 1000;
		}

		return Tool.stringToInt(configMap.get(key).getConfig().trim(), 0) * val;
	}

	/**
	 * Returns the live list, not a copy, so callers' changes alter the history that
	 * saveHistoryCode later writes.
	 */
	public ArrayList<String> getHistoryCode() {
		return hisCodeList;
	}

	public String getImei() {
		return getConfig(KEY_PHONE_IMEI);
	}

	public String getIp() {
		return getConfig(KEY_IP);
	}

	/**
	 * 获取自选账户集合，按保存的逆序返回
	 */
	public String[] getMyAccount() {
		// Stays null when no accounts are stored. Since addMyAccount appends, the reversed array
		// puts the most recently added account first.
		String[] result = null;

		String allAccount = getConfig(KEY_MY_ACCOUNTS);

		if (allAccount != null && allAccount.length() != 0) {
			String[] temp = allAccount.split(",");
			int size = temp.length;

			result = new String[size];
			for (int i = 0; i < size; i++) {
				result[i] = temp[size - i - 1];
			}
		}
		return result;
	}

	/**
	 * 根据交易类型获取自选账户集合，按保存的逆序返回
	 */
	public String[] getMyAccountByType(String type) {
		String[] result = null;

		String allAccount = getConfig(KEY_MY_ACCOUNTS);

		if (allAccount != null && allAccount.length() != 0) {
			// Matching entries are copied into the front of temp and then read back in reverse.
			// For example, "x1,y2,z1" with type "1" yields [z1, x1]. When nothing matches, the
			// result is an empty array, not null.
			String[] temp = allAccount.split(",");

			ArrayList<String> list = new ArrayList<String>();

			for (int i = 0; i < temp.length; i++) {
				if (temp[i].endsWith(type)) {
					list.add(temp[i]);
				}
			}

			// Only the length of temp2 is used: it gives the number of matching accounts.
			int[] temp2 = new int[list.size()];

			for (int i = 0; i < temp2.length; i++) {
				temp[i] = list.get(i);
			}

			int size = temp2.length;

			result = new String[size];
			for (int i = 0; i < size; i++) {
				result[i] = temp[size - i - 1];
			}
		}
		return result;
	}

	/**
	 * 查询自选股代码
	 */
	public String[] getMyStock() {
		// An empty stored string splits into one empty element, not into an empty array.
		String allCode = getConfig(KEY_MY_STOCKS);
		return allCode == null ? null : allCode.split(",");
	}

	public String getMyStockStrings() {
		String allCode = getConfig(KEY_MY_STOCKS);
		return allCode;
	}

	/**
	 * Converts each stored entry through Tool.getLimitCodeInfo and skips the entries for which it
	 * returns null.
	 */
	public ArrayList<CodeInfo> getMyStockList() {
		String[] stock_Codes = getMyStock();
		Log.d("RuntimeConfig", "MyStocks==null : "
				+ (stock_Codes == null));
		ArrayList<CodeInfo> codeInfoList = new ArrayList<CodeInfo>();
		for (String code : stock_Codes) {
			CodeInfo codeinfo = Tool.getLimitCodeInfo(code);
			if (codeinfo != null) {
				codeInfoList.add(codeinfo);
			}
		}
		return codeInfoList;
	}

	public String getUserCert() {
		return getConfig(KEY_USER_CERT);
	}

	public String getUserTelephone() {
		return getConfig(KEY_USER_TELEPHONE);
	}

	/**
	 * Counts as registered only when both the telephone and the certificate values are non-null.
	 */
	public boolean hasRegister()
	{
		return getUserTelephone() != null && getUserCert() != null;
	}

	/**
	 * Reads through the application singleton's runtime and parameter configs. It is true only
	 * when KEY_IS_REGISTED is not "true" and the parameter "perfect_user_info" is enabled.
	 */
	public boolean isNeedPerfectUserInfo() {
		String isRegisted = WinnerApplication.getInstance().getRuntimeConfig().getConfig(RuntimeConfig.KEY_IS_REGISTED);

		return (!"true".equals(isRegisted)) && WinnerApplication.getInstance().getParamConfig().getConfigBoolean("perfect_user_info");
	}

	/**
	 * 初始化
	 */
	public void initConfig() {
		// The order matters. Defaults must be registered before the file and saved values can be
		// applied to them. Saved values must be loaded before the history string is parsed. The
		// change flag is then reset, which also persists "false".
		loadPropramerConfig();
		loadProperties();
		loadSavedConfig();
		loadHistoryCode();

		setConfig(KEY_MYSTOCK_CHANGE_JUG, "false");
	}

	/**
	 * 加载属性配置
	 */
	private void loadPropramerConfig() {
		// 行情TCP服务器地址
		configMap.put(KEY_HS_FOR_SITE_TCP_LIST, new ConfigItem(
				KEY_HS_FOR_SITE_TCP_LIST, null, 0, 1));
		configMap.put(KEY_HS_FOR_SITE_SSL_LIST, new ConfigItem(
				KEY_HS_FOR_SITE_SSL_LIST, null, 0, 1));
		// 推送服务器地址(String)
		configMap.put(KEY_HS_FOR_SITE_TCP_PUSH_LIST, new ConfigItem(
				KEY_HS_FOR_SITE_TCP_PUSH_LIST, null, 0, 1));
		// 行情服务器地址(String)
		configMap.put(KEY_HS_MARKET_SERVER_LIST_EDIT, new ConfigItem(
				KEY_HS_MARKET_SERVER_LIST_EDIT, null, 0, 1));
		// 交易服务器地址(String)
		configMap.put(KEY_HS_TRADE_SERVER_LIST_EDIT, new ConfigItem(
				KEY_HS_TRADE_SERVER_LIST_EDIT, null, 0, 1));

		configMap.put(KEY_HS_FOR_IS_USE_SET_SITE, new ConfigItem(
				KEY_HS_FOR_IS_USE_SET_SITE, "0", 0, 1));
		// 自定义服务器地址
		configMap.put(KEY_HS_FOR_SET_SITE_OF_TCP, new ConfigItem(
				KEY_HS_FOR_SET_SITE_OF_TCP, null, 0, 1));
		configMap.put(KEY_HS_FOR_SET_SITE_OF_SSL, new ConfigItem(
				KEY_HS_FOR_SET_SITE_OF_SSL, null, 0, 1));

		// Each item takes its key, a default value and two numeric settings; saveConfig and
		// setConfig persist only items whose getSave() is 1.
		configMap.put(KEY_FIRST_TIME, new ConfigItem(KEY_FIRST_TIME, "true",
				0, 1));
		configMap.put(KEY_USER_MACS_MYSTOCKS, new ConfigItem(
				KEY_USER_MACS_MYSTOCKS, "true", 0, 1));
		configMap.put(KEY_MYSTOCK_CHANGE_JUG, new ConfigItem(
				KEY_MYSTOCK_CHANGE_JUG, "false", 0, 1));
		configMap.put(KEY_MY_STOCK_DOWNLOAD_SUC_FLAG, new ConfigItem(
				KEY_MY_STOCK_DOWNLOAD_SUC_FLAG, DEFALUE_MY_STOCK_DOWNLOAD,
				0, 1));
		configMap.put(KEY_MY_STOCKS, new ConfigItem(KEY_MY_STOCKS,
				DEFAULT_MY_STOCKS, 0, 1));
		configMap.put(KEY_MY_ACCOUNTS, new ConfigItem(KEY_MY_ACCOUNTS, null,
				0, 1));
		configMap.put(KEY_FLOW_HISTORY, new ConfigItem(KEY_FLOW_HISTORY, "0",
				0, 1));
		configMap.put(KEY_FLOW_RESET_TIME, new ConfigItem(KEY_FLOW_RESET_TIME,
				"无数据!", 0, 1));
		configMap.put(KEY_USER_TELEPHONE, new ConfigItem(KEY_USER_TELEPHONE,
				null, 0, 1));
		configMap.put(KEY_USER_CERT, new ConfigItem(KEY_USER_CERT, null,
				0, 1));
		configMap.put(KEY_IS_REGISTED, new ConfigItem(KEY_IS_REGISTED, null,
				0, 1));
		configMap.put(KEY_PHONE_IMEI, new ConfigItem(KEY_PHONE_IMEI,
				"000000000000", 0, 1));
		// The IP default is computed once, when the item is registered, and is not refreshed later
		// in this class.
		configMap.put(KEY_IP, new ConfigItem(KEY_IP, Tool.getLocalIpAddress(context),
				0, 1));
		configMap.put(KEY_HIS_STOCKS, new ConfigItem(KEY_HIS_STOCKS, "",
				0, 1));
		configMap.put(KEY_NETWORK_TYPE, new ConfigItem(KEY_NETWORK_TYPE,
				"tcp", 0, 1));

		configMap.put(KEY_SITE_CURRENT_ADDR, new ConfigItem(
				KEY_SITE_CURRENT_ADDR, "", 0, 1));
		configMap.put(KEY_SITE_CURRENT_TYPE, new ConfigItem(
				KEY_SITE_CURRENT_TYPE, String.valueOf(1), 0, 1));
		configMap.put(KEY_SITE_SELECT_SHOW, new ConfigItem(
				KEY_SITE_SELECT_SHOW, "true", 0, 1));
		configMap.put(KEY_MY_SALE_DEPARTMENT, new ConfigItem(
				KEY_MY_SALE_DEPARTMENT, null, 0, 1));

		// K线设置均线默认值
		configMap.put(KEY_KLINE_SET_MA1, new ConfigItem(KEY_KLINE_SET_MA1, "5",
				0, 1));
		configMap.put(KEY_KLINE_SET_MA2, new ConfigItem(KEY_KLINE_SET_MA2, "10",
				0, 1));
		configMap.put(KEY_KLINE_SET_MA3, new ConfigItem(KEY_KLINE_SET_MA3, "30",
				0, 1));

		// K线指标参数 MACD
		configMap.put(KEY_KLINE_INDEX_MACD1, new ConfigItem(
				KEY_KLINE_INDEX_MACD1, "12", 0, 1));

		configMap.put(KEY_KLINE_INDEX_MACD2, new ConfigItem(
				KEY_KLINE_INDEX_MACD2, "26", 0, 1));

		configMap.put(KEY_KLINE_INDEX_MACD3, new ConfigItem(
				KEY_KLINE_INDEX_MACD3, "9", 0, 1));

		// K线指标参数 RSI
		configMap.put(KEY_KLINE_INDEX_RSI1, new ConfigItem(KEY_KLINE_INDEX_RSI1,
				"6", 0, 1));

		configMap.put(KEY_KLINE_INDEX_RSI2, new ConfigItem(KEY_KLINE_INDEX_RSI2,
				"12", 0, 1));

		configMap.put(KEY_KLINE_INDEX_RSI3, new ConfigItem(KEY_KLINE_INDEX_RSI3,
				"24", 0, 1));

		// K线指标参数 WR
		configMap.put(KEY_KLINE_INDEX_WR1, new ConfigItem(KEY_KLINE_INDEX_WR1,
				"14", 0, 1));

		configMap.put(KEY_KLINE_INDEX_WR2, new ConfigItem(KEY_KLINE_INDEX_WR2,
				"28", 0, 1));

		// K线指标参数 KDJ
		configMap.put(KEY_KLINE_INDEX_KDJ1, new ConfigItem(KEY_KLINE_INDEX_KDJ1,
				"9", 0, 1));

		configMap.put(KEY_KLINE_INDEX_KDJ2, new ConfigItem(KEY_KLINE_INDEX_KDJ2,
				"3", 0, 1));

		configMap.put(KEY_KLINE_INDEX_KDJ3, new ConfigItem(KEY_KLINE_INDEX_KDJ3,
				"3", 0, 1));

		// K线指标参数 PSY
		configMap.put(KEY_KLINE_INDEX_PSY1, new ConfigItem(KEY_KLINE_INDEX_PSY1,
				"12", 0, 1));

		configMap.put(KEY_KLINE_INDEX_PSY2, new ConfigItem(KEY_KLINE_INDEX_PSY2,
				"6", 0, 1));

		configMap.put(KEY_IS_COMMON_NOTICE_SWITCH_OPEN, new ConfigItem(
				KEY_IS_COMMON_NOTICE_SWITCH_OPEN, "true", 0, 1));
		configMap.put(KEY_PREVIOUS_NOTICE_DAY, new ConfigItem(
				KEY_PREVIOUS_NOTICE_DAY, null, 0, 1));
		configMap.put(KEY_HOME_NOTICE_INDEXS, new ConfigItem(KEY_HOME_NOTICE_INDEXS, "",
				0, 1));
		configMap.put(KEY_DISABLE_MESSAGE_SERVICE, new ConfigItem(KEY_DISABLE_MESSAGE_SERVICE, "false",
				0, 1));

		configMap.put(
				KEY_SYSTEM_TEXT_SCALE,
				new ConfigItem(KEY_SYSTEM_TEXT_SCALE, "", 0, 1));

		// K线指标参数 BIAS
		configMap.put(KEY_KLINE_INDEX_BIAS1, new ConfigItem(
				KEY_KLINE_INDEX_BIAS1, "6", 0, 1));

		configMap.put(KEY_KLINE_INDEX_BIAS2, new ConfigItem(
				KEY_KLINE_INDEX_BIAS2, "12", 0, 1));

		configMap.put(KEY_KLINE_INDEX_BIAS3, new ConfigItem(
				KEY_KLINE_INDEX_BIAS3, "24", 0, 1));

		// K线指标参数 VOLHS
		configMap.put(KEY_KLINE_INDEX_VOLHS1, new ConfigItem(
				KEY_KLINE_INDEX_VOLHS1, "5", 0, 1));

		configMap.put(KEY_KLINE_INDEX_VOLHS2, new ConfigItem(
				KEY_KLINE_INDEX_VOLHS2, "10", 0, 1));

		configMap.put(KEY_KLINE_INDEX_VOLHS3, new ConfigItem(
				KEY_KLINE_INDEX_VOLHS3, "20", 0, 1));

		// K线指标参数 BOLL
		configMap.put(KEY_KLINE_INDEX_BOLL1, new ConfigItem(
				KEY_KLINE_INDEX_BOLL1, "26", 0, 1));

		configMap.put(KEY_KLINE_INDEX_BOLL2, new ConfigItem(
				KEY_KLINE_INDEX_BOLL2, "2", 0, 1));

		// K线指标参数 DMA
		configMap.put(KEY_KLINE_INDEX_DMA1, new ConfigItem(KEY_KLINE_INDEX_DMA1,
				"10", 0, 1));

		configMap.put(KEY_KLINE_INDEX_DMA2, new ConfigItem(KEY_KLINE_INDEX_DMA2,
				"50", 0, 1));

		configMap.put(KEY_KLINE_INDEX_DMA3, new ConfigItem(KEY_KLINE_INDEX_DMA3,
				"10", 0, 1));

		// K线指标参数 VR
		configMap.put(KEY_KLINE_INDEX_VR1, new ConfigItem(KEY_KLINE_INDEX_VR1,
				"26", 0, 1));

		// K线指标参数 DMI
		configMap.put(KEY_KLINE_INDEX_DMI1, new ConfigItem(KEY_KLINE_INDEX_DMI1,
				"14", 0, 1));

		configMap.put(KEY_KLINE_INDEX_DMI2, new ConfigItem(KEY_KLINE_INDEX_DMI2,
				"6", 0, 1));

		// K线指标参数 CCI
		configMap.put(KEY_KLINE_INDEX_CCI1, new ConfigItem(KEY_KLINE_INDEX_CCI1,
				"14", 0, 1));

		// 消息中心绑定手机号码
		configMap.put(KEY_MC_BIND_MOBILE, new ConfigItem(KEY_MC_BIND_MOBILE,
				"", 0, 1));

		//单位秒
		configMap.put(KEY_TRADE_TIME_INTERVAL, new ConfigItem(KEY_TRADE_TIME_INTERVAL,
				"60", 0, 1));

		//K线类型
		configMap.put(RuntimeConfig.KEY_KLINE_TYPE, new ConfigItem(RuntimeConfig.KEY_KLINE_TYPE,
				"0", 1, 1));

		configMap.put(KEY_SAFE_LAST_TIME, new ConfigItem(KEY_SAFE_LAST_TIME,
				null, 0, 1));
		
		configMap.put(KEY_TRADE_AVAILABLE_AMOUNT, new ConfigItem(KEY_TRADE_AVAILABLE_AMOUNT,
				null, 0, 1));

		// 获取IMEI
		try {
			// The device ID is used unless it is null or starts with seven zeros. In that case, or
			// if the lookup throws (for example when permission is missing), a UUID from
			// DeviceUuidFactory takes its place in the local layer.
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = telephonyManager.getDeviceId();
			if (imei != null && !imei.startsWith("0000000"))
				configMap.get(KEY_PHONE_IMEI).setLocalConfig(imei);
			else {
				configMap.get(KEY_PHONE_IMEI).setLocalConfig(
						DeviceUuidFactory.getInstance(context).getDeviceUuid());
			}
		} catch (Exception e) {
			// 此处采用UUID的方式代替imei号
			configMap.get(KEY_PHONE_IMEI).setLocalConfig(
					DeviceUuidFactory.getInstance(context).getDeviceUuid());
		}

	}

	/**
	 * Rebuilds the in-memory history from the stored comma string. An empty or null value leaves
	 * the list empty.
	 */
	public void loadHistoryCode() {
		String his = getConfig(KEY_HIS_STOCKS);
		hisCodeList.clear();
		if (his != null && !his.equals("")) {
			String[] codes = his.split(",");
			for (int i = 0; i < codes.length; i++) {
				hisCodeList.add(codes[i]);
			}
		}
	}

	/**
	 * Copies each saved String into the user layer of a registered key. Stored keys that are no
	 * longer registered are ignored.
	 */
	@SuppressWarnings("unchecked")
	protected void loadSavedConfig() {
		SharedPreferences sp = context.getSharedPreferences(
				RUNTIME_CONFIG_SP_NAME, Context.MODE_PRIVATE);

		final Map<String, ?> allMap = sp.getAll();

		Iterator<String> iter = allMap.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			if (configMap.containsKey(key)) {
				String value = sp.getString(key, null);
				if (value != null) {
					ConfigItem item = configMap.get(key);
					item.setUserConfig(value);
				}
			}
		}
	}

	/**
	 * Writes the user layer of every item whose save flag is 1 in one commit. For Android
	 * preferences, a null user value passed to putString removes that key.
	 */
	public void saveConfig() {
		SharedPreferences sp = context.getSharedPreferences(
				RUNTIME_CONFIG_SP_NAME, Context.MODE_PRIVATE);

		Iterator<ConfigItem> iter = configMap.values().iterator();

		SharedPreferences.Editor editor = sp.edit();
		while (iter.hasNext()) {
			ConfigItem item = iter.next();
			if (item.getSave() == 1) {
				editor.putString(item.getName(), item.getUserConfig());
			}
		}
		editor.commit();
	}

	/**
	 * Joins the history with commas and stores it. For example, ["0-1","1-2"] becomes "0-1,1-2".
	 * An empty list stores "".
	 */
	public void saveHistoryCode() {

		StringBuffer sb = new StringBuffer();

		int size = hisCodeList.size();

		for (int i = 0; i < size; i++) {
			sb.append(hisCodeList.get(i));
			sb.append(",");
		}

		if (sb.length() > 1) {
			sb.deleteCharAt(sb.length() - 1);
		}

		setConfig(KEY_HIS_STOCKS, sb.toString());
	}

	/**
	 * Replaces the whole watch list with a caller-built comma string. It does not touch
	 * tempMyStockList.
	 */
	public void saveMyStock(String allCode) {
		setConfig(KEY_MY_STOCKS, allCode);
		setConfig(KEY_MYSTOCK_CHANGE_JUG, "true");
	}

	/**
	 * A null or unregistered key is silently ignored. Otherwise the user layer is set, and items
	 * with save flag 1 are committed at once and synchronously, so each call can block on disk
	 * writes.
	 */
	public void setConfig(String key, String value) {
		ConfigItem item = null;

		if (key != null) {
			if (configMap.containsKey(key)) {
				item = configMap.get(key);
				item.setUserConfig(value);

				if (item.getSave() == 1) {
					SharedPreferences sp = context.getSharedPreferences(
							RUNTIME_CONFIG_SP_NAME, Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = sp.edit();
					edit.putString(key, value);
					edit.commit();
				}
			}
		}
	}

	/**
	 * 查询获得我的营业部信息
	 */
	public SaleDepartmentModel getMySaleDepartment() {

		SaleDepartmentModel sdm;

		String msd = getConfig(RuntimeConfig.KEY_MY_SALE_DEPARTMENT);

		if (msd == null) {
			sdm = null;
		} else {

			sdm = new SaleDepartmentModel();
			// The stored value holds five ";"-separated fields in a fixed order. For "A;123", only
			// the name and phone number are set. The out-of-bounds exception for the rest is
			// swallowed, so those fields keep the model's defaults.
			String[] msdArray = msd.split("\\;");

			try {
				sdm.deparmentName = msdArray[0];
				sdm.telno = msdArray[1];
				sdm.address = msdArray[2];
				sdm.baiduMapAddress = msdArray[3];
				sdm.url = msdArray[4];
			} catch (Exception e) {// 缺少的字段保持为空
			}
		}
		return sdm;
	}
	
	/**
	 * 得到系统字体缩放比例
	 */
	public float getSystemTextScale() {
		// An empty setting falls back to the display's scaledDensity. Any other value must parse
		// as a float, or Float.parseFloat throws.
		if("".equals(getConfig(KEY_SYSTEM_TEXT_SCALE)))
			return context.getResources().getDisplayMetrics().scaledDensity;
		return Float.parseFloat(getConfig(KEY_SYSTEM_TEXT_SCALE));
	}

	/**
	 * 保存系统字号缩放比例到sp
	 */
	public void saveSystemTextScale(String textScale) {
		setConfig(KEY_SYSTEM_TEXT_SCALE,textScale);
	}

	public ArrayList<CodeInfo> getTempMyStockList() {
		return tempMyStockList;
	}

	/**
	 * Stores the caller's list itself, so later changes made through either reference are shared.
	 */
	public void setTempMyStockList(ArrayList<CodeInfo> tempMyStockList) {
		this.tempMyStockList = tempMyStockList;
	}

}
