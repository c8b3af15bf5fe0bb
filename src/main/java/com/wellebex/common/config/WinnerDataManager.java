/*
 * Stores string settings in one private SharedPreferences file and owns a WinnerDataCache for
 * other data. load must run first because it creates the cache: before it, update and close
 * dereference a null cache and getCache returns null. close saves the cache to its files.
 */
package com.wellebex.common.config;

import android.content.Context;
import android.content.SharedPreferences;

public class WinnerDataManager {
	
	private static final String PREF_WINNER_DATA = "pref_winner_data";
	public static final String KEY_CURRENT_USER = "current_user";
	public static final String KEY_QUIET_REG_USER_ID = "quiet_reg_user_id";
	public static final String KEY_HISTROY_USERS = "histroy_users";
	public static final String KEY_DOMAIN_ACCOUNT = "domain_account";
	public static final String KEY_DOMAIN_LOGIN ="domain_login";  // 存登录域账号
	public static final String KEY_GUIDE_VERSION = "guide_version";
	public static final String KEY_APP_ICON = "app_icon";
	public static final String KEY_UUID = "uuid";

	private WinnerDataCache cache;
	
	private Context context;

	private SharedPreferences appPref;

	public WinnerDataManager(Context context) {
		this.context = context;
		appPref = context.getSharedPreferences(PREF_WINNER_DATA, Context.MODE_PRIVATE);
	}
	
	public void load() {
		// Each call builds a new cache from files, dropping memory-only values held by the
		// previous one.
		cache = new WinnerDataCache(context);
		cache.load();
	}
	
	public void update() {
		cache.update();
	}
	
	public void close() {
		cache.save();
	}
	
	public String getInfo(String name) {
		if (appPref != null) {
			return appPref.getString(name, null);
		} else {
			return null;
		}
	}
	
	public void setInfo(String name, String value) {
		if (appPref != null) {
			SharedPreferences.Editor edit = appPref.edit();
			edit.putString(name, value);
			// commit writes synchronously on the calling thread; by SharedPreferences rules, a
			// null value removes the key.
			edit.commit();
		}
	}
	
	public WinnerDataCache getCache() {
		return cache;
	}
}
