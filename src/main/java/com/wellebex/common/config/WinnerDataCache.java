/*
 * Keeps named values in a memory map backed by Java-serialized files in the app's private storage,
 * one file per key. Whether a key lives in memory or on disk depends on map.containsKey, not on
 * its value. Keys that load puts into the map are served and updated in memory, while all other
 * keys are read from and written to their files on each call. save writes four of the memory keys
 * back to their files, and update asks a cloud service for a token that is stored in memory when
 * it arrives.
 */
package com.wellebex.common.config;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.common.network.center.CloudServerInitPacket;
import com.wellebex.common.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class WinnerDataCache {
	
	public static final String KEY_HOME_ICON_DATA_FLAG = "home_icon_data_flag";
	public static final String KEY_HOME_ICON_DATA = "home_icon_data";
	public static final String KEY_NEW_STOCK_ITEMS = "new_stock_items"; 
	public static final String KEY_TRADE_MORE_SETTING = "trade_more_setting"; // 更多界面的设置
	public static final String KEY_USER_PBOX_PARAM_DATA = "pbox_user_param_data"; 
	public static final String KEY_USER_PBOX_LIMIT = "pbox_user_param_limit";
	
	public static final String KEY_SCREEN_WIDTH = "screen_width";
	public static final String KEY_SCREEN_HEIGHT = "screen_height";
	public static final String KEY_STATUS_BAR_HEIGHT = "status_bar_height";

	public static final String KEY_CLOUD_SERVER_TOKEN = "cloud_server_token";
	
	public static final String KEY_HOME_BANNER_DATA = "home_banner_data"; 
	public static final String KEY_HOME_MARQUEE_DATA = "home_marquee_data";
	public static final String KEY_CONTROL_HOME_DATA_FLAG_TAG = "control_home_data_falg_tag";
	public static final String KEY_CONTROL_HOME_DATA_UPDATE_FLAG_TAG = "control_home_data_update_falg_tag";

	/**
	 * K线风格（涨跌方向）
	 */
	public static final String KEY_KLINE_RISE_TYPE = "kline_rise_type";
	
	/**
	 * K线风格（复权方式）
	 */
	public static final String KEY_KLINE_FUQUAN_TYPE = "kline_fuquan_type";
	
	/**
	 * 自选股列表中香港通标的提示数据
	 */
	public static final String KEY_IS_SHOW_AHSTOCKLIST_TIP = "is_show_ahstocklist_tip";
	
	/**
	 * Holds the memory-resident keys; a key present with a null value still counts as resident.
	 */
	Map<String, Object> map = new HashMap<String, Object>();

	/**
	 * 数据锁对象.
	 */
	private Object lock = new Object();

	private Context context;

	public WinnerDataCache(Context context) {
		this.context = context;
	}

	public void load() {
		map.put(KEY_HOME_ICON_DATA_FLAG, getObjectFromFile(KEY_HOME_ICON_DATA_FLAG));
		// Put with null so that new stock items stay memory-only: from here on setObject never
		// writes them to a file.
		map.put(KEY_NEW_STOCK_ITEMS, null);
		map.put(KEY_USER_PBOX_PARAM_DATA, getObjectFromFile(KEY_USER_PBOX_PARAM_DATA));
		map.put(KEY_USER_PBOX_LIMIT, getObjectFromFile(KEY_USER_PBOX_LIMIT));
		// Screen metrics are read from their files here. save does not write them back, and once
		// they are loaded setObject updates only memory.
		map.put(KEY_SCREEN_WIDTH, getObjectFromFile(KEY_SCREEN_WIDTH));
		map.put(KEY_SCREEN_HEIGHT, getObjectFromFile(KEY_SCREEN_HEIGHT));
		map.put(KEY_STATUS_BAR_HEIGHT, getObjectFromFile(KEY_STATUS_BAR_HEIGHT));
		// Runs after the puts above but before KEY_TRADE_MORE_SETTING is in the map, so its
		// getString reads the saved file.
		initTradeMoreSettingData();
	}

	/**
	 * 交易自定义菜单数据初始化
	 */
	private void initTradeMoreSettingData() {
		// 优先使用已保存的数据，否则取客户端参数配置
		String iniTradeCustomMenu = getString(KEY_TRADE_MORE_SETTING, null);
		// A missing or unreadable file falls back to the client parameter
		// user_trade_function_choice, and an empty parameter becomes null.
		if(iniTradeCustomMenu == null){
			iniTradeCustomMenu = HsConfiguration.getInstance().getParamConfig().getConfig("user_trade_function_choice");
			if(TextUtils.isEmpty(iniTradeCustomMenu)){
				// 不存在数据，就让其为NULL
				iniTradeCustomMenu = null;
			}
		}
		// From here on the setting is memory-resident even when null, so later setObject calls for
		// it do not touch the file until save.
		map.put(KEY_TRADE_MORE_SETTING, iniTradeCustomMenu);
	}
	
	public void save() {
		// Null memory values are skipped, so clearing one of these keys in memory leaves its old
		// file in place.
		if (map.get(KEY_HOME_ICON_DATA_FLAG) != null) {
			saveObjectToFile(KEY_HOME_ICON_DATA_FLAG, map.get(KEY_HOME_ICON_DATA_FLAG));
		}
		if (map.get(KEY_TRADE_MORE_SETTING) != null) {
			saveObjectToFile(KEY_TRADE_MORE_SETTING, map.get(KEY_TRADE_MORE_SETTING));
		}
		if (map.get(KEY_USER_PBOX_PARAM_DATA) != null) {
			saveObjectToFile(KEY_USER_PBOX_PARAM_DATA, map.get(KEY_USER_PBOX_PARAM_DATA));
		}
		if (map.get(KEY_USER_PBOX_LIMIT) != null) {
			saveObjectToFile(KEY_USER_PBOX_LIMIT, map.get(KEY_USER_PBOX_LIMIT));
		}
	}

	public void update() {
		requestCloudToken();
	}

	public void requestCloudToken() {
		CloudServerInitPacket cloudServerInitPacket = new CloudServerInitPacket();
		cloudServerInitPacket.setCloudServerListener(new CloudServerInitPacket.CloudServerListener() {
			
			@Override
			public void onResponse(String token) {
				// Stores the token in memory only, and save never writes it. Until the response
				// arrives, getObject looks for the token in a file instead.
				map.put(KEY_CLOUD_SERVER_TOKEN, token);
			}
		});
		cloudServerInitPacket.send();
	} 
	
	public void setObject(String name, Object value) {
		// 已缓存在内存中的数据只更新内存，其余直接写文件
		if (map.containsKey(name)) {
			map.put(name, value);
		} else {
			saveObjectToFile(name,value);
		}		
	}

	private void saveObjectToFile(String name, Object value) {
		try {
			// A null value deletes the key's file, so a later read returns null.
			if (value == null) {
				File file = context.getFileStreamPath(name);
				if (file.exists()) {
					file.delete();
				}
				return;
			}
			// MODE_PRIVATE replaces any existing file with the same name.
			FileOutputStream stream = context.openFileOutput(name, Context.MODE_PRIVATE);
			try {
				ObjectOutputStream objectOutStream = new ObjectOutputStream(stream);
				objectOutStream.writeObject(value);
				objectOutStream.flush();
				objectOutStream.close();
			} finally {
				stream.close();
			}
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
	}
	
	public int getInteger(String name, int defValue) {
		Object object;
		try {
			object = getObject(name);
			if (object == null) {
				return defValue;
			}
			// A value of another type throws ClassCastException, which the catch turns into
			// defValue.
			return (Integer)object;
			
		} catch (Exception e) {
			return defValue;
		}		
	}

	public String getString(String name, String defValue) {
		Object object = getObject(name);
		if (object == null) {
			return defValue;
		}
		// Any stored object is accepted and rendered with toString, so an Integer 3 comes back as
		// "3".
		return object.toString();		
	}
	
	public Object getObject(String name) {
		// 内存中有的数据直接返回，否则从文件读取
		if (map.containsKey(name)) {
			return map.get(name);
		} else {
			return getObjectFromFile(name);
		}
	}

	private Object getObjectFromFile(String name) {
		Object o;
		try {
			FileInputStream stream = context.openFileInput(name);
			try {
				ObjectInputStream objectInStream = new ObjectInputStream(stream);
				o = objectInStream.readObject();
				objectInStream.close();
			} finally {
				stream.close();
			}
		} catch (Exception e) {
			// A missing file, a stream error or an unknown class all give null, the same result as
			// a key never saved.
			return null;
		}
		return o;
	}
}
