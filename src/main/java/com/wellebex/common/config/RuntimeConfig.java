/*
 * Keeps the app's runtime settings as a map from key to ConfigItem, with helpers that read and
 * edit them. initConfig fills the map in a fixed order: built-in defaults, then values from the
 * winner properties file, then values saved in the "runtime_config" SharedPreferences, then the
 * in-memory browse history. setConfig changes an item's user value and commits it to
 * SharedPreferences at once when the item's save flag is 1. The watchlist and the account list are
 * stored as comma-separated strings. Every watchlist edit also sets KEY_MYSTOCK_CHANGE_JUG to
 * "true". Several checks read other settings through the HsConfiguration singleton.
 */
package com.wellebex.common.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.common.model.ConfigItem;
import com.wellebex.common.model.SaleDepartmentModel;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.FileUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

public class RuntimeConfig
{
	private String systemDownSystemTextScale;// 系统文字下载放大倍数

	/**
	 * Name of the SharedPreferences file used by setConfig, saveConfig, loadSavedConfig and
	 * clearUserInfoInSp. Changing it would leave every value saved under the old name unread.
	 */
	public static final String RUNTIME_CONFIG_SP_NAME = "runtime_config";

	/**
	 * The two accepted values for KEY_TRADE_HOME_MODE. TRADE_HOME_MODE_56 ("0") is the default
	 * registered in loadPropramerConfig.
	 */
	public static final String TRADE_HOME_MODE_56 = "0";
	public static final String TRADE_HOME_MODE_57 = "1";
	/**
	 * 是否开启通知栏公告
	 */
	public static final String KEY_IS_COMMON_NOTICE_SWITCH_OPEN = "is_common_notice_switch_open";
	/**
	 * 最新通知栏通知生成的日期，包含日期与索引
	 */
	public static final String KEY_HOME_NOTICE_INDEXS = "key_home_notice_indexs";
	/**
	 * 上一次获取通知栏公告的日期
	 */
	public static final String KEY_PREVIOUS_NOTICE_DAY = "previous_notice_day";
	/**
	 * 是否禁用消息推送
	 */
	public static final String KEY_DISABLE_MESSAGE_SERVICE = "disable_message_service";
	/**
	 * 该字段用户记录上一次记录的通知栏公告，以便于下次请求返回时进行比对
	 */
	public static final String KEY_HOME_NOTICE_EX_OLD = "homeaffiche_ex_old";

	public final static String KEY_MESSAGE_SETTING = "message_setting";
	public static final String KEY_IS_REGISTED = "is_registed";
	public static final String KEY_IS_SLIENT_REGIST = "is_slient_regist";
	public static final String KEY_PHONE_IMEI = "phone_imei";
	public static final String KEY_PHONE_IMSI = "phone_imsi";
	public static final String KEY_IP = "ip";
	public static final String KEY_HIS_STOCKS = "histroy_stocks";

	public static final String KEY_USER_TELEPHONE = "user_telephone";
	public static final String KEY_USER_CERT = "user_cert";
	public static final String KEY_CLIENT_ID = "client_id";
	public static final String KEY_ACCESS_TOKEN = "access_token";
	public static final String KEY_LAST_USER_LOGIN_TIME = "last_login_time";
	/**
	 * Maximum size of hisCodeList. addHistoryCode drops the oldest entry once a new one pushes the
	 * size past 20.
	 */
	public static final int HISTORY_COUNT = 20;

	public static final String KEY_HS_FOR_TCP_LIST_ALL = "site_tcp_list_all";

	public static final String KEY_HS_FOR_SITE_TCP_LIST = "site_tcp_list";

	public static final String KEY_HS_FOR_SSL_LIST_ALL = "site_ssl_list_all";

	public static final String KEY_HS_FOR_SITE_SSL_LIST = "site_ssl_list";

	public static final String KEY_HS_FOR_SITE_TCP_PUSH_LIST = "site_tcp_push_list";

	public static final String KEY_HS_FOR_SET_SITE_OF_TCP = "site_tcp_set";

	public static final String KEY_HS_FOR_SET_SITE_OF_SSL = "site_ssl_set";

	public static final String KEY_HS_MARKET_SERVER_LIST_EDIT = "site_market";

	public static final String KEY_HS_TRADE_SERVER_LIST_EDIT = "site_trade";

	public static final String KEY_HS_FOR_IS_USE_SET_SITE = "site_is_use_set";

	public static final String KEY_USER_MACS_MYSTOCKS = "use_macs_mystocks";

	public static final String KEY_SITE_CURRENT_ADDR = "site_current";

	public static final String KEY_SITE_CURRENT_TYPE = "site_type";

	public static final String KEY_SITE_SELECT_SHOW = "site_select_show";

	public static final String KEY_MY_SALE_DEPARTMENT = "my_sale_department";

	/** 深圳停开板服务时间 */
	public final static String KEY_SZ_BOUND_OPE_CLOSE_TIME = "sz_bound_open_close_time";
	/** 上海停开板服务时间 */
	public final static String KEY_SS_BOUND_OPE_CLOSE_TIME = "ss_bound_open_close_time";

	/**
	 * 均线利益值
	 */
	public final static String KEY_FENSHI_AVERAGE_LINE = "key_fenshi_average_line";

	/**
	 * 集合竞价
	 */
	public final static String KEY_FENSHI_CALL_AUCTION = "key_fenshi_call_auction";

	/**
	 * 用户隐私设置
	 */
	public final static String KEY_QUOTE_TRADE = "key_quote_trade";

	/**
	 * 行情指标设置
	 */
	public final static String KEY_QUOTE_ZHIBIAO = "key_quote_zhibiao";

	public static final String KEY_FLOW_HISTORY = "flow_history";

	public static final String KEY_MYSTOCK_CHANGE_JUG = "mystock_change_jug";

	public static final String KEY_MY_STOCK_DOWNLOAD_SUC_FLAG = "mystock_download_suc_flag";

	/**
	 * Default value, kept as a string, for the download-success flag of
	 * KEY_MY_STOCK_DOWNLOAD_SUC_FLAG.
	 */
	public static final String DEFALUE_MY_STOCK_DOWNLOAD = "false";

	// 默认自选股
	private static final String DEFAULT_MY_STOCKS = "4352-1A0001,4608-2A01";

	/**
	 * Holds "codeType-code" entries joined by commas. addMyStock puts new entries at the front, so
	 * the newest addition is listed first.
	 */
	public static final String KEY_MY_STOCKS = "my_stocks";

	/**
	 * Holds accounts joined by commas, with new ones appended at the end. getMyAccount reverses
	 * the list so that the newest account comes first.
	 */
	public static final String KEY_MY_ACCOUNTS = "my_accounts";

	public static final String KEY_FIRST_TIME = "first_time";

	public static final String KEY_FLOW_RESET_TIME = "flow_reset_time";

	public static final String KEY_USER_INFO_WEB_RELOAD = "user_info_web_reload";
	public static final String KEY_TRADE_AVAILABLE_AMOUNT = "trade_available_amount";

	public static final String KEY_NETWORK_TYPE = "network_type";

	public static final String KEY_SYSTEM_TEXT_SCALE = "key_system_text_size";

	/**
	 * 判断上次获取新股新债列表时间
	 */
	public static final String KEY_REQUEST_NEW_STOCK_MACS_TIME = "request_new_stock_macs_time";

	/*
	 * 扫描停留时间
	 */
	public static final String KEY_SAFE_LAST_TIME = "last_sacnner_time";

	// 存放交易系统中用户账号
	public static final String KEY_TRADE_ACCOUNT_SECU = "trade_account_secu";
	public static final String KEY_TRADE_ACCOUNT_FUTURES = "trade_account_futs";
	public static final String KEY_TRADE_ACCOUNT_MARGIN = "trade_account_margin";

	public static final String KEY_PBOX_ACCOUNT_TYPE = "pbox_account_type";

	public static final String KEY_KLINE_SET_MA1 = "kline_set_ma1";

	public static final String KEY_KLINE_SET_MA2 = "kline_set_ma2";

	public static final String KEY_KLINE_SET_MA3 = "kline_set_ma3";

	public static final String KEY_KLINE_INDEX_MACD1 = "kline_index_macd1";
	public static final String KEY_KLINE_INDEX_MACD2 = "kline_index_macd2";
	public static final String KEY_KLINE_INDEX_MACD3 = "kline_index_macd3";
	public static final String KEY_KLINE_INDEX_RSI1 = "kline_index_rsi1";
	public static final String KEY_KLINE_INDEX_RSI2 = "kline_index_rsi2";
	public static final String KEY_KLINE_INDEX_RSI3 = "kline_index_rsi3";

	public static final String KEY_KLINE_INDEX_KDJ1 = "kline_index_kdj1";
	public static final String KEY_KLINE_INDEX_KDJ2 = "kline_index_kdj2";
	public static final String KEY_KLINE_INDEX_KDJ3 = "kline_index_kdj3";

	public static final String KEY_KLINE_INDEX_WR1 = "kline_index_wr1";
	public static final String KEY_KLINE_INDEX_WR2 = "kline_index_wr2";

	public static final String KEY_KLINE_INDEX_PSY1 = "kline_index_psy1";
	public static final String KEY_KLINE_INDEX_PSY2 = "kline_index_psy2";

	public static final String KEY_KLINE_INDEX_BIAS1 = "kline_index_bias1";
	public static final String KEY_KLINE_INDEX_BIAS2 = "kline_index_bias2";
	public static final String KEY_KLINE_INDEX_BIAS3 = "kline_index_bias3";

	public static final String KEY_KLINE_INDEX_VOLHS1 = "kline_index_volhs1";
	public static final String KEY_KLINE_INDEX_VOLHS2 = "kline_index_volhs2";
	public static final String KEY_KLINE_INDEX_VOLHS3 = "kline_index_volhs3";

	public static final String KEY_KLINE_INDEX_BOLL1 = "kline_index_boll1";
	public static final String KEY_KLINE_INDEX_BOLL2 = "kline_index_boll2";

	public static final String KEY_KLINE_INDEX_DMA1 = "kline_index_dma1";
	public static final String KEY_KLINE_INDEX_DMA2 = "kline_index_dma2";
	public static final String KEY_KLINE_INDEX_DMA3 = "kline_index_dma3";

	public static final String KEY_KLINE_INDEX_VR1 = "kline_index_vr1";

	public static final String KEY_KLINE_INDEX_DMI1 = "kline_index_dmi1";
	public static final String KEY_KLINE_INDEX_DMI2 = "kline_index_dmi2";
	public static final String KEY_KLINE_INDEX_CCI1 = "kline_index_cci1";

	public static final String KEY_MC_BIND_MOBILE = "messagecenter_bind_mobile";

	// 交易时间间隔
	public static final String KEY_TRADE_TIME_INTERVAL = "trade_timeinterval";

	public static final String KEY_APP_AD_ACTIVE = "key_app_ad_active";// APP广告闪屏开启时间
	public static final String KEY_REGISTER_AD_ACTIVE = "key_register_ad_active";// 开户广告闪屏开启时间
	public static final String KEY_KLINE_TYPE = "key_kline_type";
	
	public static final String KEY_ZHI_BIAO_SELECTED = "zhi_biao_selected_name";
	public static final String KEY_ZHI_BIAO_HK_INDEX_SELECTED = "zhi_biao_hk_index_selected_name";
	
	public static final String KEY_TRADE_HOME_MODE = "trade_home_mode";

	public static final String KEY_FINANCIAL_EYE_OPEN = "financial_show_money";
	
	/**
	 * Only keys put here by loadPropramerConfig are accepted. setConfig, loadProperties and
	 * loadSavedConfig ignore any other key, and getConfig returns null for it.
	 */
	private HashMap<String, ConfigItem> configMap = new HashMap<String, ConfigItem>(); // 所有参数的map
	/**
	 * Ordered oldest first, newest last. It lives only in memory until saveHistoryCode writes it
	 * to KEY_HIS_STOCKS.
	 */
	private ArrayList<String> hisCodeList = new ArrayList<String>();

	private Context context;

	private ParamConfig winnerConfig;
	/**
	 * Plain counter that callers set and read; nothing in this class changes it.
	 */
	private int foregroundCount = 0;

	public int getForegroundCount()
	{
		return foregroundCount;
	}

	public void setForegroundCount(int foregroundCount)
	{
		this.foregroundCount = foregroundCount;
	}

	/**
	 * The constructor loads nothing. configMap stays empty, and getConfig returns null for every
	 * key, until initConfig has run.
	 */
	public RuntimeConfig(Context context, ParamConfig winnerConfig)
	{
		this.context = context;
		this.winnerConfig = winnerConfig;
	}

	/**
	 * 增加一条历史记录
	 * 
	 * @param stock
	 */

	public void addHistoryCode(Stock stock)
	{
		// Entries use the same "codeType-code" form as the watchlist. A code already in the list
		// is moved to the end instead of being added twice. For example, [A,B,C] plus B gives
		// [A,C,B]. When the 21st distinct code is added, index 0 (the oldest) is removed.
		String code = stock.getCodeType() + "-" + stock.getCode();
		if (hisCodeList.contains(code))
		{
			hisCodeList.remove(code);
		}
		hisCodeList.add(code);
		if (hisCodeList.size() > HISTORY_COUNT)
		{
			hisCodeList.remove(0);
		}
	}

	/**
	 * Reads the properties stream from FileUtils.getWinnerConfig. If opening or loading fails, the
	 * error is logged and prop keeps whatever it had read, possibly nothing. Each property whose
	 * key is registered in configMap then becomes that item's local config.
	 */
	private void loadProperties()
	{
		InputStream in = null;
		Properties prop = new Properties();
		try
		{
			in = FileUtils.getWinnerConfig(context);

			prop.load(in);
		}
		catch (Exception e)
		{
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}
		}

		// Keys missing from configMap are skipped. The file can therefore only override settings
		// that loadPropramerConfig has registered.
		Enumeration<?> eum = prop.keys();

		while (eum.hasMoreElements())
		{
			Object key = eum.nextElement();
			if (configMap.containsKey(key))
			{
				try
				{
					// Properties.load(InputStream) decodes the stream as ISO 8859-1. The next step
					// turns the text back into its original bytes and decodes them as UTF-8, so
					// Chinese values come out intact.
					String temp = prop.getProperty(key.toString().trim());
					// 处理参数的中文问题
					String value = new String(temp.getBytes("ISO8859-1"), "UTF-8");
					configMap.get(key).setLocalConfig(value.trim());
				}
				catch (UnsupportedEncodingException e)
				{
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}
		}
	}

	/**
	 * 先查上海停开板时间，再查深圳停开板时间
	 * 
	 * @param info
	 * @return
	 */
	public List<SecuTypeTime> getBoundOpenCloseTime(CodeInfo info)
	{
		// Looks in the Shanghai table first and consults the Shenzhen table only when Shanghai has
		// no entry for the code. Returns null when neither table lists it. Each table that is
		// consulted is parsed twice: once for the null test and once for the result.
		String ssExponentTime = getConfig(KEY_SS_BOUND_OPE_CLOSE_TIME);
		List<SecuTypeTime> listTime = null;
		// 上海时间表
		if (null != getSecuTypeTime(ssExponentTime, info))
			listTime = getSecuTypeTime(ssExponentTime, info);
		else
		{
			String szExponentTime = getConfig(KEY_SZ_BOUND_OPE_CLOSE_TIME);
			// 深圳时间表
			if (null != getSecuTypeTime(szExponentTime, info))
				listTime = getSecuTypeTime(szExponentTime, info);
			else
				listTime = null;
		}

		return listTime;
	}

	/**
	 * infoStr: 代码-类型:开始-结束:开始-结束;代码-类型:开始-结束
	 * 
	 * @param infoStr
	 * @param codeInfo
	 * @return
	 */
	public List<SecuTypeTime> getSecuTypeTime(String infoStr, CodeInfo codeInfo)
	{
		// Parses entries separated by ";". Each entry is "code-type" followed by ":start-end"
		// ranges. For example, "A-1:930-1130:1300-1500;B-2:900-1000" matched against
		// CodeInfo("A",1) yields SecuTypeTime(930,1130) and SecuTypeTime(1300,1500). Returns null
		// when infoStr is null or no entry matches. The first matching entry wins.
		List<SecuTypeTime> list = null;
		if (null != infoStr)
		{
			String[] lstLine = infoStr.split(";");
			CodeInfo info;
			for (int i = 0; i < lstLine.length; i++)
			{
				// Malformed text is not caught here. An entry without "-" raises
				// ArrayIndexOutOfBoundsException, and a non-numeric type or time raises
				// NumberFormatException. Times must also fit in a short (at most 32767).
				String[] timeInfos = lstLine[i].split(":");
				String InfosStr = timeInfos[0].split("-")[0];
				int infosType = Integer.parseInt(timeInfos[0].split("-")[1]);
				info = new CodeInfo(InfosStr, infosType);
				if (info.equals(codeInfo))
				{

					list = new ArrayList<SecuTypeTime>();
					for (int j = 1; j < timeInfos.length; j++)
					{
						String startStr = timeInfos[j].split("-")[0];
						short time1 = Short.parseShort(startStr);
						String endStr = timeInfos[j].split("-")[1];
						short time2 = Short.parseShort(endStr);
						SecuTypeTime secu = new SecuTypeTime(time1, time2);
						list.add(secu);
					}
					return list;
				}
				else
					continue;
			}
		}

		return list;
	}

	/**
	 * 添加统一交易系统的账号
	 * 
	 * @param account
	 */
	public void addMyAccount(String account)
	{
		// A stored value of null or of length 0 or 1 counts as empty and is replaced outright.
		// Otherwise the account is appended. No duplicate check is made, so callers use
		// existMyAccount first if they need one. For example, "a1" plus "b2" gives "a1,b2".
		String oldAccount = getConfig(KEY_MY_ACCOUNTS);
		if (oldAccount == null || oldAccount.length() <= 1)
			setConfig(KEY_MY_ACCOUNTS, account);
		else
			setConfig(KEY_MY_ACCOUNTS, oldAccount + "," + account);

	}

	public void addUpdateStock()
	{
		// Takes the comma list pending under ParamConfig "sync_my_stock". When isAddUpdataStock
		// allows it, each entry Tools.getLimitCodeInfo can parse goes through addMyStock. Because
		// addMyStock prepends, the last entry in the list ends up first. The pending value is then
		// cleared, except when the method returns early because it was null.
		String stocks = winnerConfig.getConfig("sync_my_stock");
		if (isAddUpdataStock())
		{
			if (stocks == null)
				return;

			String[] stockStrs = stocks.split(",");

			for (String stockStr : stockStrs)
			{
				CodeInfo codeInfo = Tools.getLimitCodeInfo(stockStr);
				if (codeInfo != null)
					addMyStock(codeInfo);
			}
		}
		winnerConfig.setConfig("sync_my_stock", "");
	}

	private boolean isAddUpdataStock()
	{
		// True when the user still needs to complete their info, or when the silent-registration
		// flag is "0". That branch also sets the flag to "1", so a later call falls through to the
		// else check. The else branch is true only when DBUtils content "mystockdefendtype" is "1"
		// and the current trade session has no fund account.
		HsConfiguration hs = HsConfiguration.getInstance();
		boolean result = false;
		// 判断用户是否注册
		if (hs.getRuntimeConfig().isNeedPerfectUserInfo() || HsConfiguration.getInstance().getRuntimeConfig().getConfig(RuntimeConfig.KEY_IS_SLIENT_REGIST).equals("0"))
		{
			HsConfiguration.getInstance().getRuntimeConfig().setConfig(RuntimeConfig.KEY_IS_SLIENT_REGIST, "1");
			result = true;
		}
		else
		{
			boolean isTO = "1".equals(DBUtils.getInstance(HsConfiguration.getInstance().getContext()).getContent("mystockdefendtype"));
			String fundAccount = null;
			if(isTO && hs.getTradeConfig().getCurrentSession() != null){
				fundAccount = hs.getTradeConfig().getCurrentSession().getFundAccount();
			}
			result = isTO && TextUtils.isEmpty(fundAccount);
		}
		return result;
	}

	/**
	 * 添加自选股
	 * 
	 * @param info
	 * @return
	 */
	public boolean addMyStock(CodeInfo info)
	{
		// deleteMyStock runs first, so a code already in the list moves to the front instead of
		// appearing twice. Leading commas are stripped before prepending. A stored value of length
		// 0 or 1 is treated as empty. For example, "4608-2A01" plus type 4352, code X gives
		// "4352-X,4608-2A01". Returns false only for a null info.
		boolean success = false;
		if (info != null)
		{
			deleteMyStock(info);
			String oldStock = getConfig(KEY_MY_STOCKS);
			LogUtils.e("add", "before--" + oldStock);
			String stock;
			if (oldStock.length() > 1)
			{
				while (oldStock.startsWith(","))
				{
					oldStock = oldStock.substring(1);
				}
				stock = info.getCodeType() + "-" + info.getCode() + "," + oldStock;
			}
			else
				stock = info.getCodeType() + "-" + info.getCode();
			LogUtils.e("add", "after--" + stock);
			setConfig(KEY_MY_STOCKS, stock);
			setConfig(KEY_MYSTOCK_CHANGE_JUG, "true");
			success = true;
		}
		return success;
	}

	/**
	 * Clears only the in-memory list. KEY_HIS_STOCKS keeps its old text until saveHistoryCode
	 * runs.
	 */
	public void clearLatestScan()
	{
		if (hisCodeList == null || hisCodeList.size() == 0)
		{
			return;
		}
		hisCodeList.clear();
	}

	/**
	 * Sets the user value of every registered item to null in memory. It then wipes the whole
	 * "runtime_config" file, so no saved value is applied at the next initConfig.
	 */
	public void clearUserInfoInSp()
	{
		SharedPreferences sp = context.getSharedPreferences(RUNTIME_CONFIG_SP_NAME, Context.MODE_PRIVATE);
		for (String key : configMap.keySet())
		{
			ConfigItem item = configMap.get(key);
			item.setUserConfig(null);
		}
		SharedPreferences.Editor spEditor = sp.edit();
		spEditor.clear();
		spEditor.commit();

	}

	/**
	 * Both sides are padded with commas so only a whole entry matches, never part of a longer
	 * account. For example, "a1,b2,c3" minus "b2": padded ",a1,b2,c3," matches at index 3, the
	 * pieces join to ",a1,c3,", and stripping the outer commas gives "a1,c3". Removing the sole
	 * entry "a1" leaves "," and stores "".
	 */
	public void deleteMyAccount(String account)
	{
		String accounts = getConfig(KEY_MY_ACCOUNTS);
		String padded = "," + accounts + ",";
		int index = padded.indexOf("," + account + ",");
		if (index == -1)
			return;
		else
		{
			String s = padded.substring(0, index) + padded.substring(index + account.length() + 1);
			s = s.length() <= 1 ? "" : s.substring(1, s.length() - 1);
			setConfig(KEY_MY_ACCOUNTS, s);
		}
	}

	/**
	 * 删除自选股
	 * 
	 * @param info
	 * @return
	 */
	public boolean deleteMyStock(CodeInfo info)
	{
		// Does nothing and returns false when existMyStock finds no match. Otherwise it rebuilds
		// the list without the matching entries, stores it and sets the change flag.
		boolean success = false;
		if (existMyStock(info))
		{

			String arrstock[] = getConfig(KEY_MY_STOCKS).split(",");
			String infoStr = Tools.getCodeInfoStr(info);
			// 港股只按代码比较
			String showAllHK = HsConfiguration.getInstance().getParamConfig().getConfig("show_all_hkcode");
			// For Hong Kong codes with ParamConfig "show_all_hkcode" equal to "0", only the code
			// part is compared. Every entry with that code is dropped, whatever its type.
			boolean isShowAllHK = Tools.isHK(info) && ("0".equals(showAllHK));
			StringBuilder newStocks = new StringBuilder();
			if (arrstock.length > 0)
			{
				for (String stock : arrstock)
				{
					if (isShowAllHK)
					{
						if (!stock.split("-")[1].equals(info.getCode()))
						{
							newStocks.append(stock).append(",");
						}
					}
					else
					{
						if (!stock.equals(infoStr))
						{
							newStocks.append(stock).append(",");
						}
					}

				}

				// Removes the trailing comma left by the loop. If nothing is left, the stored list
				// becomes "".
				if (newStocks.toString().contains(","))
				{
					newStocks = new StringBuilder(newStocks.substring(0, newStocks.length() - 1));
				}
			}
			setConfig(KEY_MY_STOCKS, newStocks.toString());
			setConfig(KEY_MYSTOCK_CHANGE_JUG, "true");
			success = true;
		}

		return success;
	}

	/**
	 * Uses a plain substring search, so the first entry that contains infoStr is the one removed.
	 * For example, in "a,b,c", removing "b" cuts from the comma before it to the comma after it,
	 * giving "a,c". Removing "a" keeps the text after the first comma ("b,c"). Removing "c" keeps
	 * "a,b". Removing a sole entry stores "".
	 */
	public boolean deleteMyStock(String infoStr)
	{
		String stocks = getConfig(KEY_MY_STOCKS);
		int index = stocks.indexOf(infoStr);
		if (index == -1)
			return false;
		else
		{
			String s = "";
			int lastIndex = stocks.lastIndexOf(",", index);
			int nextIndex = stocks.indexOf(",", index);
			if (lastIndex != -1)
				s += stocks.substring(0, lastIndex);
			if (nextIndex != -1)
				s += stocks.substring(lastIndex == -1 ? nextIndex + 1 : nextIndex);
			setConfig(KEY_MY_STOCKS, s);
			setConfig(KEY_MYSTOCK_CHANGE_JUG, "true");
			return true;
		}
	}

	/**
	 * Moves the entry at the given index to the front and keeps the others in order. For example,
	 * "a,b,c" with position 2 gives "c,a,b". An index outside the split array raises
	 * ArrayIndexOutOfBoundsException before anything is written.
	 */
	public boolean changeMyStockSort(int position)
	{
		String stocks = getConfig(KEY_MY_STOCKS);

		String[] stockStr = stocks.split(",");
		String temp = stockStr[position];
		List<String> stocksList = new ArrayList<String>();
		for (int i = 0; i < stockStr.length; i++)
		{
			stocksList.add(stockStr[i]);
		}
		stocksList.remove(position);
		stocksList.add(0, temp);
		String s = "";
		for (int i = 0; i < stocksList.size(); i++)
		{
			s += stocksList.get(i) + ",";

		}

		setConfig(KEY_MY_STOCKS, s.substring(0, s.length() - 1));
		setConfig(KEY_MYSTOCK_CHANGE_JUG, "true");
		return true;
	}

	/**
	 * 判断是否存在统一交易系统中的账号，参数例如 : 123456
	 * 
	 * @param account
	 * @return 存在返回true , 不存在返回false
	 */
	public boolean existMyAccount(String account)
	{
		// Returns false when nothing is stored. The comma padding matches whole entries only, so
		// "12" is not found inside "123".
		String accents = getConfig(KEY_MY_ACCOUNTS);
		if (accents == null)
			return false;
		return ("," + accents + ",").contains("," + account + ",");

	}

	/** 判断是否存在自选股 */
	public boolean existMyStock(CodeInfo info)
	{
		// A blank list returns false. Only entries that split into exactly two parts on "-" are
		// compared. The Hong Kong rule from deleteMyStock applies here too: when "show_all_hkcode"
		// is "0", only the code part is compared. Otherwise the whole entry must equal
		// Tools.getCodeInfoStr(info).
		boolean exist = false;
		String stocks = getConfig(KEY_MY_STOCKS);
		if (!(stocks.trim().length() > 0))
		{
			return exist;
		}

		String[] arrStock = stocks.split(",");
		String showAllHK = HsConfiguration.getInstance().getParamConfig().getConfig("show_all_hkcode");
		for (String stock : arrStock)
		{
			String[] codeInfo = stock.split("-");
			if (codeInfo.length == 2)
			{
				if (Tools.isHK(info) && ("0".equals(showAllHK)))
				{
					if (info.getCode().equals(codeInfo[1]))
					{
						exist = true;
						break;
					}
				}
				else
				{
					if (stock.equals(Tools.getCodeInfoStr(info)))
					{
						exist = true;
						break;
					}
				}

			}
		}

		return exist;
	}

	public boolean existMyStock(String code)
	{
		// Compares the code part only, ignoring the type. The map is keyed by code, so a match
		// under any type returns true.
		boolean exist = false;
		String stocks = getConfig(KEY_MY_STOCKS);
		if (stocks.trim().length() == 0)
			return exist;
		String[] arrStock = stocks.split(",");
		HashMap<String, String> map = new HashMap<String, String>();
		for (String stock : arrStock)
		{
			String[] codeInfo = stock.split("-");
			if (codeInfo.length == 2)
			{
				map.put(codeInfo[1], codeInfo[0]);
			}
		}
		String exchange = map.get(code);
		if (exchange != null)
			exist = true;
		return exist;
	}

	/**
	 * 获得相应的配置
	 * 
	 * @param key
	 * @return
	 */
	public String getConfig(String key)
	{
		// Returns null for any key not registered in configMap.
		ConfigItem info = configMap.get(key);
		return info == null ? null : info.getConfig();
	}

	/**
	 * 获序相应配置的boolean值
	 * 
	 * @param key
	 * @return
	 */
	public boolean getConfigBoolean(String key)
	{
		// Returns false for an unregistered key, a blank value, or any text that
		// Boolean.parseBoolean does not read as "true" (case-insensitive).
		boolean b = false;
		ConfigItem info = configMap.get(key);
		if (info != null)
		{
			if (!Tools.isTrimEmpty(info.getConfig()))
				b = Boolean.parseBoolean(info.getConfig().trim());
		}
		return b;
	}

	/**
	 * 获得相应配置的int值
	 * 
	 * @param key
	 * @return
	 */
	public int getConfigInt(String key)
	{
		// KEY_TRADE_TIME_INTERVAL is stored in seconds and multiplied by 1000 here, so the default
		// "60" comes back as 60000. Other keys return the parsed value, with 0 passed to
		// StringUtils.toInteger as the fallback. The key must be registered and have a non-null
		// value.
		int time = 1;
		if (key.equals(KEY_TRADE_TIME_INTERVAL))
		{
			time = 1000;
		}
		return StringUtils.toInteger(configMap.get(key).getConfig().trim(), 0) * time;
	}

	/** 返回最近浏览的股票历史记录 */
	public ArrayList<String> getHistoryCode()
	{
		// Returns the field itself. Changes the caller makes go straight into the history that
		// saveHistoryCode will store.
		return hisCodeList;
	}

	/**
	 * 返回设备的IMIE
	 * 
	 * @return
	 */
	public String getImei()
	{
		return getConfig(KEY_PHONE_IMEI);
	}

	/**
	 * 返回本机的IP
	 * 
	 * @return
	 */
	public String getIp()
	{
		return getConfig(KEY_IP);
	}

	public String[] getMyAccount()
	{
		// Returns null when no accounts are stored. Otherwise it returns them in reverse order of
		// storage. For example, "a,b,c" gives [c,a... ] reversed as [c,b,a], so the newest account
		// comes first.
		String accounts = getConfig(KEY_MY_ACCOUNTS);
		if (null == accounts || accounts.length() == 0)
			return null;
		String[] arr = accounts.split(",");
		int length = arr.length;
		String[] reversed = new String[length];
		for (int i = 0; i < length; i++)
		{
			reversed[i] = arr[length - i - 1];
		}
		return reversed;
	}

	public String[] getMyAccountByType(String tail)
	{
		// Keeps accounts whose text ends with tail and copies them into the front of arr. It then
		// reverses that prefix. For example, "1A,2B,3A" with tail "A" gives [3A,1A]. No match
		// gives an empty array, while nothing stored gives null.
		String accounts = getConfig(KEY_MY_ACCOUNTS);
		if (null == accounts || accounts.length() == 0)
			return null;
		String[] arr = accounts.split(",");
		List<String> filterList = new ArrayList<String>();
		for (int i = 0; i < arr.length; i++)
		{
			if (arr[i].endsWith(tail))
				filterList.add(arr[i]);
		}
		int length = filterList.size();
		for (int i = 0; i < length; i++)
		{
			arr[i] = filterList.get(i);
		}

		String[] reversed = new String[length];
		for (int i = 0; i < length; i++)
		{
			reversed[i] = arr[length - i - 1];
		}
		return reversed;
	}

	public String[] getMyStock()
	{
		// Returns null when the value is null. An empty stored string splits to one empty entry.
		String mystock = getConfig(KEY_MY_STOCKS);
		return mystock == null ? null : mystock.split(",");
	}

	public String getMyStockStrings()
	{

		return getConfig(KEY_MY_STOCKS);
	}

	public ArrayList<CodeInfo> getMyStockList()
	{
		// Entries that Tools.getLimitCodeInfo cannot turn into a CodeInfo are left out of the
		// result.
		String[] arrMyStock = getMyStock();
		ArrayList<CodeInfo> list = new ArrayList<CodeInfo>();
		CodeInfo info;
		for (String stock : arrMyStock)
		{

			info = Tools.getLimitCodeInfo(stock);

			if (info != null)
				list.add(info);
		}
		return list;
	}

	public String getUserCert()
	{
		return getConfig(KEY_USER_CERT);
	}

	/**
	 * 返回用户的手机号码
	 * 
	 * @return
	 */
	public String getUserTelephone()
	{
		return getConfig(KEY_USER_TELEPHONE);
	}

	public void setUserTelephone(String telephone)
	{
		setConfig(KEY_USER_TELEPHONE, telephone);
	}

	public boolean hasRegister()
	{
		boolean reulst = false;
		// With ParamConfig "user_active_mode" set to 1, registration means a non-empty client id.
		// In every other mode, both the telephone and the certificate must be non-null.
		if (HsConfiguration.getInstance().getParamConfig().getConfigInt("user_active_mode") == 1)
		{
			reulst = !Tools.isEmpty(HsConfiguration.getInstance().getRuntimeConfig().getConfig(KEY_CLIENT_ID));
		}
		else
		{
			if (getUserTelephone() != null && getUserCert() != null)
			{
				reulst = true;
			}
		}

		return reulst;
	}

	/**
	 * 进入注册流程
	 * 
	 * @return
	 */
	public boolean isNeedPerfectUserInfo()
	{

		boolean result;

		// Both modes require ParamConfig "perfect_user_info" to be true. Mode 1 also requires that
		// no client id is stored. Other modes require that KEY_IS_REGISTED is not "true".
		if (HsConfiguration.getInstance().getParamConfig().getConfigInt("user_active_mode") == 1)
		{
			result = Tools.isEmpty(HsConfiguration.getInstance().getRuntimeConfig().getConfig(KEY_CLIENT_ID));
			boolean perfectUserInfo = HsConfiguration.getInstance().getParamConfig().getConfigBoolean("perfect_user_info");
			result = result && perfectUserInfo;
		}
		else
		{
			HsConfiguration config = HsConfiguration.getInstance();
			result = !"true".equals(config.getRuntimeConfig().getConfig(RuntimeConfig.KEY_IS_REGISTED));
			boolean perfectUserInfo = config.getParamConfig().getConfigBoolean("perfect_user_info");
			result = result && perfectUserInfo;
		}

		return result;
	}

	/**
	 * 加载参数
	 */
	public void initConfig()
	{
		// The order matters. The map must be filled first, because the two loaders that follow
		// only touch registered keys. Saved preferences load after the winner file. History loads
		// last so it sees the persisted KEY_HIS_STOCKS. The change flag is then reset to "false"
		// through setConfig.
		loadPropramerConfig();// 加载参数
		loadProperties(); // 加载winner配置文件
		// 根据shared preferences加载相关参数
		loadSavedConfig();
		// 加载历史浏览记录
		loadHistoryCode();

		setConfig(KEY_MYSTOCK_CHANGE_JUG, "false");

	}

	/**
	 * Registers every accepted key with its default value. Any key left out here cannot be read,
	 * set or saved anywhere else in this class.
	 */
	private void loadPropramerConfig()
	{
		// -------------------------系统参数-------------开始-----
		// 存放参数对象
		// 系统
		configMap.put(KEY_SZ_BOUND_OPE_CLOSE_TIME, new ConfigItem(KEY_SZ_BOUND_OPE_CLOSE_TIME, null, 0, 0));
		configMap.put(KEY_SS_BOUND_OPE_CLOSE_TIME, new ConfigItem(KEY_SS_BOUND_OPE_CLOSE_TIME, null, 0, 0));
		configMap.put(KEY_FENSHI_AVERAGE_LINE, new ConfigItem(KEY_FENSHI_AVERAGE_LINE, "ma1|5|1,ma2|10|1,ma3|20|1,ma4|30|0,ma5|60|0",
				0, 1));
		configMap.put(KEY_FENSHI_CALL_AUCTION, new ConfigItem(KEY_FENSHI_CALL_AUCTION, "0", 0, 1));
		configMap.put(KEY_QUOTE_TRADE, new ConfigItem(KEY_QUOTE_TRADE, "entrust_point|1,entrust_cost_price|1", 0, 1));
		configMap.put(KEY_QUOTE_ZHIBIAO, new ConfigItem(KEY_QUOTE_ZHIBIAO,
				"成交量|1,MACD|1,KDJ|1,RSI|1,VOL|1,BOLL|1,PSY|1,OBV|1,DMI|1,WR|1,ASI|1,DMA|1,BIAS|1,VR|1,CCI|1",
				0, 1));

		// 服务器
		configMap.put(KEY_HS_FOR_SITE_TCP_LIST, new ConfigItem(KEY_HS_FOR_SITE_TCP_LIST, null, 0, 1));
		configMap.put(KEY_HS_FOR_SITE_SSL_LIST, new ConfigItem(KEY_HS_FOR_SITE_SSL_LIST, null, 0, 1));
		configMap.put(KEY_HS_FOR_SITE_TCP_PUSH_LIST, new ConfigItem(KEY_HS_FOR_SITE_TCP_PUSH_LIST, null, 0, 1));
		configMap.put(KEY_HS_MARKET_SERVER_LIST_EDIT, new ConfigItem(KEY_HS_MARKET_SERVER_LIST_EDIT, null, 0, 1));
		configMap.put(KEY_HS_TRADE_SERVER_LIST_EDIT, new ConfigItem(KEY_HS_TRADE_SERVER_LIST_EDIT, null, 0, 1));
		configMap.put(KEY_HS_FOR_IS_USE_SET_SITE, new ConfigItem(KEY_HS_FOR_IS_USE_SET_SITE, "0", 0, 1));
		configMap.put(KEY_HS_FOR_SET_SITE_OF_TCP, new ConfigItem(KEY_HS_FOR_SET_SITE_OF_TCP, null, 0, 1));
		configMap.put(KEY_HS_FOR_SET_SITE_OF_SSL, new ConfigItem(KEY_HS_FOR_SET_SITE_OF_SSL, null, 0, 1));

		// 条件
		configMap.put(KEY_FIRST_TIME, new ConfigItem(KEY_FIRST_TIME, "true", 0, 1));
		configMap.put(KEY_USER_MACS_MYSTOCKS, new ConfigItem(KEY_USER_MACS_MYSTOCKS, "true", 0, 1));
		configMap.put(KEY_MYSTOCK_CHANGE_JUG, new ConfigItem(KEY_MYSTOCK_CHANGE_JUG, "false", 0, 1));
		configMap.put(KEY_MY_STOCK_DOWNLOAD_SUC_FLAG, new ConfigItem(KEY_MY_STOCK_DOWNLOAD_SUC_FLAG, "false", 0, 1));
		// 自选股
		configMap.put(KEY_MY_STOCKS, new ConfigItem(KEY_MY_STOCKS, DEFAULT_MY_STOCKS, 0, 1));
		// 自选统一资金账号
		configMap.put(KEY_MY_ACCOUNTS, new ConfigItem(KEY_MY_ACCOUNTS, null, 0, 1));
		// 客户参数设置
		// 用户的历史流量
		configMap.put(KEY_FLOW_HISTORY, new ConfigItem(KEY_FLOW_HISTORY, "0", 0, 1));
		configMap.put(KEY_FLOW_RESET_TIME, new ConfigItem(KEY_FLOW_RESET_TIME, "无数据!", 0, 1));

		// 用户登录手机号码/用户名
		configMap.put(KEY_USER_TELEPHONE, new ConfigItem(KEY_USER_TELEPHONE, null, 0, 1));
		configMap.put(KEY_CLIENT_ID, new ConfigItem(KEY_CLIENT_ID, null, 0, 1));
		configMap.put(KEY_ACCESS_TOKEN, new ConfigItem(KEY_ACCESS_TOKEN, null, 0, 1));
		configMap.put(KEY_LAST_USER_LOGIN_TIME, new ConfigItem(KEY_LAST_USER_LOGIN_TIME, null, 0, 1));
		// 用户登录证书
		configMap.put(KEY_USER_CERT, new ConfigItem(KEY_USER_CERT, null, 0, 1));
		// 是否注册成功
		configMap.put(KEY_IS_REGISTED, new ConfigItem(KEY_IS_REGISTED, "true", 0, 1));

		// IMIE
		configMap.put(KEY_PHONE_IMEI, new ConfigItem(KEY_PHONE_IMEI, "000000000000", 0, 1));
		configMap.put(KEY_PHONE_IMSI, new ConfigItem(KEY_PHONE_IMSI, "000000000000", 0, 1));
		// 本机IP
		configMap.put(KEY_IP, new ConfigItem(KEY_IP, Tools.getLocalIpAddress(context), 0, 1));
		// 历史浏览记录
		configMap.put(KEY_HIS_STOCKS, new ConfigItem(KEY_HIS_STOCKS, "", 0, 1));
		// 当前链接类型
		configMap.put(KEY_NETWORK_TYPE, new ConfigItem(KEY_NETWORK_TYPE, "tcp", 0, 1));

		configMap.put(KEY_SITE_CURRENT_ADDR, new ConfigItem(KEY_SITE_CURRENT_ADDR, "", 0, 1));

		// user site type in app
		configMap.put(KEY_SITE_CURRENT_TYPE, new ConfigItem(KEY_SITE_CURRENT_TYPE, "1", 0, 1));
		// show the site in login activity
		configMap.put(KEY_SITE_SELECT_SHOW, new ConfigItem(KEY_SITE_SELECT_SHOW, "true", 0, 1));

		// 数据保存
		configMap.put(KEY_MY_SALE_DEPARTMENT, new ConfigItem(KEY_MY_SALE_DEPARTMENT, null, 0, 1));

		configMap.put(KEY_KLINE_SET_MA1, new ConfigItem(KEY_KLINE_SET_MA1, "5", 0, 1));
		configMap.put(KEY_KLINE_SET_MA2, new ConfigItem(KEY_KLINE_SET_MA2, "10", 0, 1));
		configMap.put(KEY_KLINE_SET_MA3, new ConfigItem(KEY_KLINE_SET_MA3, "30", 0, 1));

		configMap.put(KEY_KLINE_INDEX_MACD1, new ConfigItem(KEY_KLINE_INDEX_MACD1, "12", 0, 1));
		configMap.put(KEY_KLINE_INDEX_MACD2, new ConfigItem(KEY_KLINE_INDEX_MACD2, "26", 0, 1));
		configMap.put(KEY_KLINE_INDEX_MACD3, new ConfigItem(KEY_KLINE_INDEX_MACD3, "9", 0, 1));

		configMap.put(KEY_KLINE_INDEX_RSI1, new ConfigItem(KEY_KLINE_INDEX_RSI1, "6", 0, 1));
		configMap.put(KEY_KLINE_INDEX_RSI2, new ConfigItem(KEY_KLINE_INDEX_RSI2, "12", 0, 1));
		configMap.put(KEY_KLINE_INDEX_RSI3, new ConfigItem(KEY_KLINE_INDEX_RSI3, "24", 0, 1));

		configMap.put(KEY_KLINE_INDEX_WR1, new ConfigItem(KEY_KLINE_INDEX_WR1, "14", 0, 1));
		configMap.put(KEY_KLINE_INDEX_WR2, new ConfigItem(KEY_KLINE_INDEX_WR2, "28", 0, 1));

		configMap.put(KEY_KLINE_INDEX_KDJ1, new ConfigItem(KEY_KLINE_INDEX_KDJ1, "9", 0, 1));
		configMap.put(KEY_KLINE_INDEX_KDJ2, new ConfigItem(KEY_KLINE_INDEX_KDJ2, "3", 0, 1));
		configMap.put(KEY_KLINE_INDEX_KDJ3, new ConfigItem(KEY_KLINE_INDEX_KDJ3, "3", 0, 1));

		configMap.put(KEY_KLINE_INDEX_PSY1, new ConfigItem(KEY_KLINE_INDEX_PSY1, "12", 0, 1));
		configMap.put(KEY_KLINE_INDEX_PSY2, new ConfigItem(KEY_KLINE_INDEX_PSY2, "6", 0, 1));

		configMap.put(KEY_IS_COMMON_NOTICE_SWITCH_OPEN, new ConfigItem(KEY_IS_COMMON_NOTICE_SWITCH_OPEN, "true", 0, 1));
		configMap.put(KEY_PREVIOUS_NOTICE_DAY, new ConfigItem(KEY_PREVIOUS_NOTICE_DAY, null, 0, 1));
		configMap.put(KEY_HOME_NOTICE_INDEXS, new ConfigItem(KEY_HOME_NOTICE_INDEXS, "", 0, 1));
		configMap.put(KEY_DISABLE_MESSAGE_SERVICE, new ConfigItem(KEY_DISABLE_MESSAGE_SERVICE, "false", 0, 1));
		configMap.put(KEY_SYSTEM_TEXT_SCALE, new ConfigItem(KEY_SYSTEM_TEXT_SCALE, "", 0, 1));

		configMap.put(KEY_KLINE_INDEX_BIAS1, new ConfigItem(KEY_KLINE_INDEX_BIAS1, "6", 0, 1));
		configMap.put(KEY_KLINE_INDEX_BIAS2, new ConfigItem(KEY_KLINE_INDEX_BIAS2, "12", 0, 1));
		configMap.put(KEY_KLINE_INDEX_BIAS3, new ConfigItem(KEY_KLINE_INDEX_BIAS3, "24", 0, 1));

		configMap.put(KEY_KLINE_INDEX_VOLHS1, new ConfigItem(KEY_KLINE_INDEX_VOLHS1, "5", 0, 1));
		configMap.put(KEY_KLINE_INDEX_VOLHS2, new ConfigItem(KEY_KLINE_INDEX_VOLHS2, "10", 0, 1));
		configMap.put(KEY_KLINE_INDEX_VOLHS3, new ConfigItem(KEY_KLINE_INDEX_VOLHS3, "20", 0, 1));

		configMap.put(KEY_KLINE_INDEX_BOLL1, new ConfigItem(KEY_KLINE_INDEX_BOLL1, "20", 0, 1));
		configMap.put(KEY_KLINE_INDEX_BOLL2, new ConfigItem(KEY_KLINE_INDEX_BOLL2, "2", 0, 1));

		configMap.put(KEY_KLINE_INDEX_DMA1, new ConfigItem(KEY_KLINE_INDEX_DMA1, "10", 0, 1));
		configMap.put(KEY_KLINE_INDEX_DMA2, new ConfigItem(KEY_KLINE_INDEX_DMA2, "50", 0, 1));
		configMap.put(KEY_KLINE_INDEX_DMA3, new ConfigItem(KEY_KLINE_INDEX_DMA3, "10", 0, 1));

		configMap.put(KEY_KLINE_INDEX_VR1, new ConfigItem(KEY_KLINE_INDEX_VR1, "26", 0, 1));

		configMap.put(KEY_KLINE_INDEX_DMI1, new ConfigItem(KEY_KLINE_INDEX_DMI1, "14", 0, 1));
		configMap.put(KEY_KLINE_INDEX_DMI2, new ConfigItem(KEY_KLINE_INDEX_DMI2, "6", 0, 1));

		configMap.put(KEY_KLINE_INDEX_CCI1, new ConfigItem(KEY_KLINE_INDEX_CCI1, "14", 0, 1));

		configMap.put(KEY_MC_BIND_MOBILE, new ConfigItem(KEY_MC_BIND_MOBILE, "", 0, 1));
		// 交易时间间隔，单位秒
		configMap.put(KEY_TRADE_TIME_INTERVAL, new ConfigItem(KEY_TRADE_TIME_INTERVAL, "60", 0, 1));

		configMap.put(KEY_APP_AD_ACTIVE, new ConfigItem(KEY_APP_AD_ACTIVE, null, 0, 1));
		configMap.put(KEY_REGISTER_AD_ACTIVE, new ConfigItem(KEY_REGISTER_AD_ACTIVE, null, 0, 1));
		configMap.put(KEY_KLINE_TYPE, new ConfigItem(KEY_KLINE_TYPE, "0", 1, 1));
		configMap.put(KEY_HOME_NOTICE_EX_OLD, new ConfigItem(KEY_HOME_NOTICE_EX_OLD, null, 0, 1));
		configMap.put(KEY_IS_SLIENT_REGIST, new ConfigItem(KEY_IS_SLIENT_REGIST, "1", 0, 1));
		configMap.put(KEY_SAFE_LAST_TIME, new ConfigItem(KEY_SAFE_LAST_TIME, null, 0, 1));
		configMap.put(KEY_TRADE_AVAILABLE_AMOUNT, new ConfigItem(KEY_TRADE_AVAILABLE_AMOUNT, null, 0, 1));
		configMap.put(KEY_USER_INFO_WEB_RELOAD, new ConfigItem(KEY_USER_INFO_WEB_RELOAD, "", 0, 1));

		configMap.put(KEY_ZHI_BIAO_SELECTED, new ConfigItem(KEY_ZHI_BIAO_SELECTED, "成交量", 0, 1));
		configMap.put(KEY_ZHI_BIAO_HK_INDEX_SELECTED, new ConfigItem(KEY_ZHI_BIAO_HK_INDEX_SELECTED, null, 0, 1));
		configMap.put(KEY_TRADE_HOME_MODE, new ConfigItem(KEY_TRADE_HOME_MODE, TRADE_HOME_MODE_56, 0, 0));
		/*
		 * 判断上次获取新股新债列表时间
		 */
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		// Only the date fields are set. Hour, minute, second and millisecond keep the current
		// time, so the default is a millisecond value somewhere on 1 January 1970 in GMT+8.
		cal.set(1970, 0, 1);
		configMap.put(KEY_REQUEST_NEW_STOCK_MACS_TIME,
				new ConfigItem(KEY_REQUEST_NEW_STOCK_MACS_TIME, String.valueOf(cal.getTimeInMillis()), 0, 0));
		// Refers to VALUE_FINANCIAL_VISIBLE, declared just below. That works because both are
		// compile-time static constants.
		configMap.put(KEY_FINANCIAL_EYE_OPEN, new ConfigItem(KEY_FINANCIAL_EYE_OPEN, VALUE_FINANCIAL_VISIBLE, 0, 1));

		// --------------------------------系统参数---------------结束------------------------------------

	}

	public static final String VALUE_FINANCIAL_INVISIBLE = "1";/* 不可见 */
	public static final String VALUE_FINANCIAL_VISIBLE = "0";/* 可见 */

	/**
	 * 加载历史浏览记录
	 */
	public void loadHistoryCode()
	{
		// Clears the list first, so calling it again does not duplicate entries. HISTORY_COUNT is
		// not enforced while loading.
		String hisCodeStr = getConfig(KEY_HIS_STOCKS);
		hisCodeList.clear();
		if (hisCodeStr != null && !hisCodeStr.equals(""))
		{
			String[] arrStock = hisCodeStr.split(",");
			for (int i = 0; i < arrStock.length; i++)
			{
				hisCodeList.add(arrStock[i]);
			}
		}
	}

	/**
	 * 装载设置
	 */
	protected void loadSavedConfig()
	{
		// Applies saved values as user config, only for registered keys. sp.getString throws
		// ClassCastException for a value stored under another type. This class only writes
		// strings.
		SharedPreferences sp = context.getSharedPreferences(RUNTIME_CONFIG_SP_NAME, Context.MODE_PRIVATE);
		Map<String, ?> saved = sp.getAll();
		Iterator<String> keys = saved.keySet().iterator();
		String k;
		while (keys.hasNext())
		{
			k = keys.next();
			if (configMap.containsKey(k))
			{
				String t = sp.getString(k, null);
				if (t != null)
				{
					configMap.get(k).setUserConfig(t);
				}
			}
		}

	}

	/**
	 * 将参数开表中的参数保存到SharedPreferences中。
	 */
	public void saveConfig()
	{
		// Writes the user value of every item whose save flag is 1, in a single commit. For
		// SharedPreferences, putString with a null value removes the key.
		SharedPreferences sp = context.getSharedPreferences(RUNTIME_CONFIG_SP_NAME, Context.MODE_PRIVATE);
		// 根据Save 字段，判断是否需要保存到shared preferences
		ConfigItem item;
		Iterator<ConfigItem> iterator = configMap.values().iterator();
		SharedPreferences.Editor spEditor = sp.edit();
		while (iterator.hasNext())
		{
			item = iterator.next();
			if (item.getSave() == 1)
			{
				spEditor.putString(item.getName(), item.getUserConfig());
			}
		}
		spEditor.commit();

	}

	/**
	 * 保存本地浏览记录 ；
	 */
	public void saveHistoryCode()
	{
		// Joins the history with commas and drops the final comma. An empty list stores "".
		StringBuffer buffer = new StringBuffer();
		int size = hisCodeList.size();
		for (int i = 0; i < size; i++)
		{
			buffer.append(hisCodeList.get(i));
			buffer.append(",");
		}
		if (buffer.length() > 1)
		{
			buffer.deleteCharAt(buffer.length() - 1);
		}
		setConfig(KEY_HIS_STOCKS, buffer.toString());
	}

	public void saveMyStock(String stockPointStr)
	{
		// Stores the caller's text verbatim, with no format check, and marks the watchlist as
		// changed.
		setConfig(KEY_MY_STOCKS, stockPointStr);
		setConfig(KEY_MYSTOCK_CHANGE_JUG, "true");
	}

	public void setClientId(String clientId)
	{
		// Writes through the instance that HsConfiguration returns, not through this object
		// directly.
		HsConfiguration.getInstance().getRuntimeConfig().setConfig(RuntimeConfig.KEY_CLIENT_ID, clientId);
	}

	public void setAccesstoken(String accessToken)
	{
		HsConfiguration.getInstance().getRuntimeConfig().setConfig(RuntimeConfig.KEY_ACCESS_TOKEN, accessToken);
	}

	/**
	 * 设置相应配置
	 * 
	 * @param key
	 * @param value
	 */
	public void setConfig(String key, String value)
	{
		// A null or unregistered key is ignored without any error. For saved items, each call
		// commits synchronously.
		if (key != null && configMap.containsKey(key))
		{
			ConfigItem item = configMap.get(key);
			item.setUserConfig(value);
			if (item.getSave() == 1)
			{
				SharedPreferences sp = context.getSharedPreferences(RUNTIME_CONFIG_SP_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = sp.edit();
				ed.putString(key, value);
				ed.commit();
			}
		}
	}

	/**
	 * 返回我的营业部信息
	 * 
	 * @return
	 */
	public SaleDepartmentModel getMySaleDepartment()
	{
		// Expects up to five fields separated by ";". If there are fewer, the fields present are
		// assigned and the index exception is swallowed. For example, "Name;Tel" sets only
		// deparmentName and telno. Returns null when nothing is stored.
		SaleDepartmentModel model = null;
		String saleDepartmentStr = getConfig(KEY_MY_SALE_DEPARTMENT);
		if (saleDepartmentStr == null)
			return null;
		else
		{
			model = new SaleDepartmentModel();
			String[] arrTemp = saleDepartmentStr.split(";");
			try
			{
				model.deparmentName = arrTemp[0];
				model.telno = arrTemp[1];
				model.address = arrTemp[2];
				model.baiduMapAddress = arrTemp[3];
				model.url = arrTemp[4];
			}
			catch (Exception e)
			{
			}
		}

		return model;
	}

	public float getSystemTextScale()
	{
		float scale;
		// An empty value means no custom scale. The app's Resources are then reset to a default
		// Configuration, which also changes them for the rest of the app, and scaledDensity is
		// read. Any other value is parsed as a float and must be numeric.
		if ("".equals(getConfig(KEY_SYSTEM_TEXT_SCALE)))
		{
			Resources res = context.getResources();
			Configuration conf = new Configuration();
			conf.setToDefaults();
			res.updateConfiguration(conf, res.getDisplayMetrics());
			scale = context.getResources().getDisplayMetrics().scaledDensity;
		}
		else
		{
			scale = Float.parseFloat(getConfig(KEY_SYSTEM_TEXT_SCALE));
		}
		return scale;
	}

	/**
	 * 系统文字大小设置保存的时候用
	 * 
	 * @param newSize
	 */
	public void saveSystemTextScale(String newSize)
	{
		// Passing "" makes getSystemTextScale fall back to the device's default scaledDensity.
		setConfig(KEY_SYSTEM_TEXT_SCALE, newSize);
	}

	public void setMyStockList(List<Stock> stockList)
	{
		// Replaces the whole watchlist with the list's order, without a trailing comma. An empty
		// list stores "".
		String newStock = "";
		for (int i = 0; i < stockList.size(); i++)
		{
			if (i == stockList.size() - 1)
			{
				newStock += stockList.get(i).getCodeType() + "-" + stockList.get(i).getCode();
			}
			else
			{
				newStock += stockList.get(i).getCodeType() + "-" + stockList.get(i).getCode() + ",";
			}
		}
		setConfig(KEY_MY_STOCKS, newStock);
		setConfig(KEY_MYSTOCK_CHANGE_JUG, "true");
	}

}
