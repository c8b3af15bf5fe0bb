package com.wellebex.common.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.macs.MacsParamUpdatePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryVersionPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.model.ConfigItem;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.FileUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.ShPrefUtils;
import com.wellebex.common.utils.SiteOffer;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 配置参数保存对象.
 */
public class ParamConfig {
	// 参数配置是否已从服务器更新
	private boolean isParamConfigUpdate;

	/**
	 * 使用Map管理配置项.
	 */
	/**
	 * 配置项缓存表
	 */
	private HashMap<String, ConfigItem> configMap = new HashMap<String, ConfigItem>();

	int splashImageEventId = 0;

	/**
	 * 取值时需要去掉回车换行的配置项
	 */
	private HashMap<String, String> withoutEnterHashMap = new HashMap<String, String>();

	/**
	 * 处理配置文件下载结果
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	Context context;

	/**
	 * 加载配置文件.
	 */
	private void loadConfig() {
		Properties props = new Properties();
		InputStream is = null;
		try {
			is = FileUtils.getWinnerConfig(context);
			props.load(is);
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}
		}

		Enumeration<?> propertyNamesEnum = props.keys();
		while (propertyNamesEnum.hasMoreElements()) {
			Object obj = propertyNamesEnum.nextElement();
			// Only keys already registered in configMap are applied; other file entries are
			// ignored.
			if (configMap.containsKey(obj)) {
				String tmpStr;
				try {
					// Properties.load reads the file as ISO-8859-1, so each UTF-8 byte arrives as
					// one char; re-encoding to those bytes and decoding as UTF-8 restores the
					// text. For example, a Chinese character stored as three UTF-8 bytes is loaded
					// as three Latin-1 chars and comes back as one character.
					tmpStr = new String(props.getProperty("" + obj.toString().trim()).getBytes("ISO8859-1"), "UTF-8");
					configMap.get(obj).setLocalConfig(tmpStr.trim());
				} catch (UnsupportedEncodingException e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}
		}
		if (Tools.isZSZQ()) {
			saveSiteConfig();
		} else {
			String is_first = ShPrefUtils.getInstance(context).get("is_first_running", "true");
			// When the stored flag is absent it reads as "true", so the site list is saved here
			// only once the flag already holds "false".
			if ("false".equals(is_first)) {
				saveSiteConfig();
				this.setConfig("is_first_running", "false");
			}
		}
	}

	/**
	 * 保存站点列表
	 */
	public void saveSiteConfig() {
		// Requires site_un, site_cm and site_ct to be registered in configMap; a missing key
		// throws here.
		String unSite = configMap.get("site_un").toString();
		String cmSite = configMap.get("site_cm").toString();
		String ctSite = configMap.get("site_ct").toString();
		String runtimeSite = "";
		if (!TextUtils.isEmpty(unSite) && (unSite != null)) {
			runtimeSite += unSite;
		}
		// Joins the three site lists with commas and adds a separator only after a non-empty part.
		// For example, un="a", cm="", ct="c" gives "a,c", and un="", cm="b", ct="c" gives "b,c".
		if (!TextUtils.isEmpty(unSite) && (unSite != null)) {
			if (runtimeSite.length() > 0 && !TextUtils.isEmpty(cmSite)) {
				runtimeSite += ",";
			}
			runtimeSite += cmSite;
		} else {
			runtimeSite += cmSite;
		}

		if (!TextUtils.isEmpty(ctSite) && (ctSite != null)) {
			if (runtimeSite.length() > 0 && !TextUtils.isEmpty(ctSite)) {
				runtimeSite += ",";
			}
			runtimeSite += ctSite;
		} else {
			runtimeSite += ctSite;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences("runtime_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("site_current", runtimeSite);
		editor.commit();
	}

	/**
	 * 加载用户保存的配置参数.
	 */
	public void loadUserConfig() {
		ShPrefUtils shPrefUtils = ShPrefUtils.getInstance(context);
		Map<String, ?> map = shPrefUtils.getAll();
		Set<String> keySet = map.keySet();
		Iterator<String> it = keySet.iterator();
		while (it.hasNext()) {
			String key = it.next();
			if (configMap.containsKey(key)) {
				String val = shPrefUtils.get(key, null);
				if (val != null) {
					if (withoutEnterHashMap.containsKey(key)) {
						val = val.replace("\r", "");
						val = val.replace("\n", "");
					}
					configMap.get(key).setUserConfig(val);
				}
			}
		}

		// Database rows are read after SharedPreferences, so the database value wins when a key is
		// stored in both places.
		Cursor cursor = DBUtils.getInstance(context).fetchAllData();
		if (cursor != null) {
			cursor.moveToFirst();
			if (cursor.getCount() > 0 && cursor.getColumnCount() > 0) {
				do {
					// Column 0 holds the item name and column 1 holds its value.
					String name = cursor.getString(0);
					if (configMap.containsKey(name)) {
						String value = cursor.getString(1);
						if (withoutEnterHashMap.containsKey(name)) {
							value = value.replace("\r", "");
							value = value.replace("\n", "");
						}
						configMap.get(name).setUserConfig(value);
					}

				} while (cursor.moveToNext());
			}
			cursor.close();
		}

	}

	/**
	 * 加载SDFile中存储的配置信息
	 */
	public void loadSDFile() {
		Map<String, String> map = FileUtils.getInstance().getAll();
		Set<String> keySet = map.keySet();
		Iterator<String> it = keySet.iterator();
		while (it.hasNext()) {
			String key = it.next();
			if (configMap.containsKey(key)) {
				String val = map.get(key);
				if (val != null) {
					// Unlike loadUserConfig, these values keep their CR and LF characters when
					// stored.
					configMap.get(key).setUserConfig(val);
				}
			}
		}
	}

	/**
	 * 通过关键字获取配置参数.
	 * 
	 * @param name
	 *            配置参数关键字
	 * @return 配置参数值
	 */
	public String getConfig(final String name) {
		// Returns null for an unregistered name or an item with no value.
		ConfigItem item = configMap.get(name);
		String lastVal = null;
		if (item != null && item.getConfig() != null) {
			lastVal = item.getConfig();
			if (withoutEnterHashMap.containsKey(name)) {
				lastVal = lastVal.replace("\r", "");
				lastVal = lastVal.replace("\n", "");
			}
		}
		return lastVal;
	}

	public String getConfigContainNewline(final String name) {
		ConfigItem item = configMap.get(name);
		String lastVal = null;
		if (item != null && item.getConfig() != null) {
			lastVal = item.getConfig();
		}
		return lastVal;
	}

	public int getConfigInt(final String name) {
		int lastVal;
		if ("network_timeout".equals(name)) {
			// This item is configured in seconds and may be fractional; the default is 12. For
			// example, "1.5" gives 1500 ms and an unparsable value gives 12000 ms.
			lastVal = (int) (StringUtils.toFloat(configMap.get(name).getConfig().trim(), 12) * 1000);
		} else {
			// 以秒为单位配置的项换算为毫秒
			int scla = 1;
			if (name.equals("network_ssl_timeout") || name.equals("refresh_time") || name.equals("trade_timeinterval")
					|| name.equals("cmp_interval_time") || name.equals("message_center_t2heart_time")) {
				scla = 1000;
			}
			// The name must be registered and have a value, or this throws. For example,
			// refresh_time "30" gives 30000, and an unparsable value gives 0.
			lastVal = StringUtils.toInteger(configMap.get(name).getConfig().trim(), 0) * scla;
		}
		return lastVal;
	}

	public boolean getConfigBoolean(String name) {

		String lastVal = configMap.get(name).getConfig().trim();
		// 这里简化处理
		if (lastVal == null) {
			return false;
		}

		// Any value other than "true" (ignoring case) gives false.
		return Boolean.parseBoolean(lastVal);
	}

	/**
	 * 设置用户配置.
	 * 
	 * @param name
	 *            关键字
	 * @param val
	 *            需要设置的用户配置
	 */
	public void setConfig(final String name, final String val) {
		// Unregistered names are ignored without any error.
		if (name != null && configMap.containsKey(name)) {
			ConfigItem item = configMap.get(name);

			item.setUserConfig(val);
			// A save value of 0 stores the item in the database and 1 stores it in
			// SharedPreferences; any other value keeps it only in memory.
			if (item.getSave() == 0) {
				DBUtils dbUtils = DBUtils.getInstance(context);
				updateData(dbUtils, item.getName(), item.getUserConfig(), "");

			} else if (item.getSave() == 1) {
				ShPrefUtils.getInstance(context).put(item.getName(), item.getUserConfig());
			}

			// Items with cycle 1 are also written to the file store and committed right away.
			if (item.getCycle() == 1) {
				FileUtils fileUtils = FileUtils.getInstance();
				fileUtils.write(item.getName(), item.getUserConfig());
				fileUtils.commit();
			}

		}

	}

	/**
	 * 根据配置项节点集合，对所有配置项进行保存.
	 */
	public void saveConfig() {
		DBUtils dbUtils = DBUtils.getInstance(context);
		ShPrefUtils shPrefUtils = ShPrefUtils.getInstance(context);
		FileUtils fileUtils = FileUtils.getInstance();
		for (ConfigItem item : configMap.values()) {

			// Items with no user value are skipped, so their stored copies are left as they are.
			if (item.getUserConfig() == null) {
				continue;
			}
			if (item.getSave() == 0) {
				updateData(dbUtils, item.getName(), item.getUserConfig(), "");
			} else if (item.getSave() == 1) {
				shPrefUtils.put(item.getName(), item.getUserConfig());
			}

			if (item.getCycle() == 1) {
				fileUtils.write(item.getName(), item.getUserConfig());
			}

		}
		// 只需要commit一次即可
		fileUtils.commit();
	}

	/**
	 * 接受服务器传回的配置.
	 */
	public void receiveData(final INetworkEvent packet) {
		if (204 == packet.getFunctionId()) {
			MacsQueryVersionPacket versinPacket = new MacsQueryVersionPacket(packet.getMessageBody());
			versinPacket.beforeFirst();

			while (versinPacket.nextRow()) {
				String platformVersion = versinPacket.getDataset().getString("version");
				// Only the first row with a non-empty version is stored.
				if (platformVersion == null || platformVersion.length() <= 0) {
					continue;
				} else {
					setConfig("version_server", platformVersion);
					break;
				}
			}
		} else if (300 == packet.getFunctionId()) {
			isParamConfigUpdate = true;
			MacsParamUpdatePacket updatePacket = new MacsParamUpdatePacket(packet.getMessageBody());
			updatePacket.beforeFirst();
			final DBUtils dbUtils = DBUtils.getInstance(context);
			String clientVersion = null;
			String userVersion = null;

			// 版本号在其余配置项保存完成后再写入
			ArrayList<Runnable> afterSave = new ArrayList<Runnable>();
			boolean isUpdateAddr = false;
			while (updatePacket.nextRow()) {
				final long group = updatePacket.getGroup();
				// Group 1 holds client items, group 2 holds user items and group 3 holds function
				// entries; rows with any other group are ignored.
				if (group == 1) {
					String key = updatePacket.getKey().trim().toLowerCase();
					if ("version".equals(key)) {
						clientVersion = updatePacket.getValue();
						final String value = clientVersion;
						afterSave.add(new Runnable() {
							@Override
							public void run() {
								updateData(dbUtils, "version", value, "");
							}
						});
					} else {
						clientVersion = updatePacket.getValue();
						if (key.equals("advertisement")) {
							// The "needupdate" prefix is kept in the stored value of these items.
							clientVersion = "needupdate" + clientVersion;
						} else if (key.equals("financial_products")) {
							clientVersion = "needupdate" + clientVersion;
						} else if (key.equals("my_stock_financial_products")) {
							clientVersion = "needupdate" + clientVersion;
						} else if (key.equals("trade_home_advertisement_product")) {
							// An empty value or one that is not JSON is stored as received.
							if (!clientVersion.equals("")) {
								try {
									JSONObject json = new JSONObject(clientVersion);
									json.put("needupdate", true);
									clientVersion = json.toString();
								} catch (JSONException e) {
									 LogUtils.e("HSEXCEPTION", e.getMessage());
								}
							}
						}
						updateData(dbUtils, key, clientVersion, "");
					}
				} else if (group == 2) {
					final String key = updatePacket.getKey().trim().toLowerCase();
					if ("version".equals(key)) {
						userVersion = updatePacket.getValue();
						final String value = userVersion;
						afterSave.add(new Runnable() {
							@Override
							public void run() {
								updateData(dbUtils, "version_user", value, "");
							}
						});
					} else {
						updateData(dbUtils, key, updatePacket.getValue(), "");
					}

					// Changed site lists are handed to SiteOffer only after all rows are
					// processed.
					if (key.equals("site_cm") || key.equals("site_ct") || key.equals("site_un")) {
						isUpdateAddr = true;
					}
				} else if (group == 3) {
					String key = updatePacket.getKey().trim().toLowerCase();
					if (key.startsWith("version")) {
						final String showName = updatePacket.getShowName();
						final String type = updatePacket.getType();
						final String marketType = updatePacket.getMarketType();
						final String enable = updatePacket.getValue();
						afterSave.add(new Runnable() {
							@Override
							public void run() {
								updateFunction(dbUtils, "version", showName, (int) group, type, marketType, enable);
							}
						});
					} else {
						String showName = updatePacket.getShowName();
						String type = updatePacket.getType();
						String marketType = updatePacket.getMarketType();
						String enable = updatePacket.getEnable();
						updateFunction(dbUtils, key, showName, (int) group, type, marketType, enable);
					}
				}
			}
			String configUrl = dbUtils.getContent("url_trade_function_config");
			if (!TextUtils.isEmpty(configUrl)) {
				RequestAPI.requestLoadTradeCoifg(configUrl, mHandler);
			}
			String configQuoteUrl = dbUtils.getContent("url_quote_moreitem_config");
			if (!TextUtils.isEmpty(configQuoteUrl)) {
				RequestAPI.requestLoadTradeCoifg(configQuoteUrl, mHandler);
			} else {
				HsConfiguration.getInstance().initQuoteCofig();
			}
			String clientInfoUrl = dbUtils.getContent("url_client_info_config");
			if (!TextUtils.isEmpty(clientInfoUrl)) {
				RequestAPI.requestLoadTradeCoifg(clientInfoUrl, mHandler);
			}

			String specialUrl = dbUtils.getContent("url_special_data_file");
			if (!TextUtils.isEmpty(specialUrl)) {
				RequestAPI.requestLoadTradeCoifg(specialUrl, mHandler);
			}

			int fetchType = getConfigInt("platform_data_fetch_type");
			if (fetchType == 1) {
				String urlImage = dbUtils.getContent("splash_image_file");
				if (!TextUtils.isEmpty(urlImage)) {
					// Only the first '|'-separated entry is requested. For example, "a.png|b.png"
					// fetches "a.png".
					String images[] = urlImage.split("\\|");
					if (images.length > 1) {
						splashImageEventId = RequestAPI.requestLoadTradeCoifg(images[0], mHandler);
					} else {
						splashImageEventId = RequestAPI.requestLoadTradeCoifg(urlImage, mHandler);
					}
				} else {
					// An empty stored value removes the row and the cached splash file, while a
					// null value leaves both as they are.
					if (urlImage != null && urlImage.equals("")) {
						dbUtils.deleteData("splash_image_file");
						try {
							File file = HsConfiguration.getInstance().getContext()
									.getFileStreamPath("hs_splash_image.png");
							if (file.exists()) {
								file.delete();
							}
						} catch (Exception e) {
							LogUtils.e("HSEXCEPTION", e.getMessage());
						}
					}
				}
			}
			String cpscInfoUrl = dbUtils.getContent("url_cpsc_home_file");
			if (!TextUtils.isEmpty(cpscInfoUrl)) {
				HsConfiguration.getInstance().setHomeDownLoad(false);
			}
			for (Runnable runnable : afterSave) {
				runnable.run();
			}

			if (isUpdateAddr) {
				SiteOffer.getInstance().updateAddrNextTime();
			}
			// Reloads configMap so that the values just written to the database take effect in
			// memory.
			loadUserConfig();
			HsConfiguration.getInstance().getRuntimeConfig().addUpdateStock();
			HsConfiguration.getInstance().getRequirmentConfig().loadRequirmentUpdate();
			HsConfiguration.getInstance().getTradeConfig().loadTradeConfig();
		}
	}

	final void updateData(DBUtils dbUtils, String name, String value, String comment) {
		// Upsert by name, where a null content means the row does not exist yet.
		if (dbUtils.getContent(name) == null) {
			dbUtils.insertData(name, value, comment);
		} else {
			dbUtils.updateData(name, value, comment);
		}
	}

	final void updateFunction(DBUtils dbUtils, String name, String value, int group, String type, String marketType,
			String enable) {
		// Function rows are keyed by name, group and type together.
		if (dbUtils.getFunction(name, group, type) == null) {
			dbUtils.insertFunction(name, group, value, type, marketType, enable);
		} else {
			dbUtils.updateFunction(name, group, value, type, marketType, enable);
		}
	}

	/**
	 * 根据状态码从交易状态字典中取状态名称
	 * 
	 * @param message
	 * @return
	 */
	public String getTradeTatus(String message) {
		String str = HsConfiguration.getInstance().getParamConfig().getConfig("trade_status_dict");
		if (!Tools.isEmpty(str)) {
			// The dictionary format is "code:name;code:name", and every entry must contain ':' or
			// this throws. For example, "A:x;B:y" with message "B" returns "y". It returns "" when
			// nothing matches.
			String str1[] = str.split(";");
			for (int i = 0; i < str1.length; i++) {
				String str2[] = str1[i].split(":");
				String key = str2[0];
				String value = str2[1];
				if (key.equals(message)) {
					return value;
				}
			}
		}
		return "";
	}

	/**
	 * 
	 * @param i
	 * @return
	 */
	public String getSelectType(int i) {
		String str = HsConfiguration.getInstance().getParamConfig().getConfig("select_stock_news");
		if (!Tools.isEmpty(str)) {
			String str1[] = str.split(";");
			// i must be within the ';'-separated list, or this throws.
			return str1[i];
		}
		return "";
	}

	/**
	 * 清除用户信息.
	 */
	public void clearUserInfo() {
		ShPrefUtils shPrefUtils = ShPrefUtils.getInstance(context);
		Map<String, ?> map = shPrefUtils.getAll();
		Set<String> keySet = map.keySet();
		Iterator<String> it = keySet.iterator();
		while (it.hasNext()) {
			String key = it.next();
			// Only items held in SharedPreferences are cleared; values saved in the database or
			// file store stay in memory.
			if (configMap.containsKey(key)) {
				configMap.get(key).setUserConfig(null);
			}
		}

		shPrefUtils.clear();

	}

	/**
	 * 重置到出厂设置.
	 */
	public void reset() {
		// Only storage is cleared; values already loaded into configMap stay until they are
		// reloaded.
		DBUtils.getInstance(context).deleteAllData();
		ShPrefUtils.getInstance(context).clear();
		// 清除我的自选股使用字段
		HsConfiguration.getInstance().getRuntimeConfig().setConfig("use_macs_mystocks", "true");
	}

}
