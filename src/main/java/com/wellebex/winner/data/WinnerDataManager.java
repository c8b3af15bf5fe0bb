/*
 * Wraps a private SharedPreferences file for string settings keyed by the constants below, and
 * owns a WinnerDataCache. The cache exists only after load, so update must come after load.
 */
package com.wellebex.winner.data;

import android.content.Context;
import android.content.SharedPreferences;

public class WinnerDataManager {

	private Context context;

	/** preference file name **/
	private static final String PREF_WINNER_DATA = "pref_winner_data";

	/** cache **/
	private WinnerDataCache cache;

	/** uuid **/
	public static final String KEY_UUID = "uuid";

	/** current_user **/
	public static final String KEY_CURRENT_USER = "current_user";

	/** histroy_users **/
	public static final String KEY_HISTROY_USERS = "histroy_users";

	/** guide_version **/
	public static final String KEY_GUIDE_VERSION = "guide_version";

	/** app_icon **/
	public static final String KEY_APP_ICON = "app_icon";

	public static final String KEY_DOMAIN_ACCOUNT = "domain_account";
	public static final String KEY_DOMAIN_LOGIN = "domain_login";
	
	/** quiet registration**/
	public static final String KEY_QUIET_REG_USER_ID = "quiet_reg_user_id";

	private SharedPreferences appPref;

	public WinnerDataManager(Context context) {
		this.context = context;
		appPref = context.getSharedPreferences(PREF_WINNER_DATA,
				Context.MODE_PRIVATE);
	}

	public void load() {
		// Each call replaces the cache with a new one, dropping any token it already held.
		cache = new WinnerDataCache(context);
		cache.load();
	}

	/**
	 * Calling this before load throws a NullPointerException, because cache is still null.
	 */
	public void update() {
		cache.update();
	}

	public void close() {

	}

	public String getInfo(String key) {
		// Returns null when the key has never been set.
		if (appPref != null)
			return appPref.getString(key, null);
		return null;
	}

	public void setInfo(String key, String val) {
		if (appPref != null) {
			SharedPreferences.Editor edit = appPref.edit();
			edit.putString(key, val);
			// commit writes to disk before returning, so a following getInfo sees the new value.
			edit.commit();
		}
	}

	public WinnerDataCache getCache() {
		return cache;
	}
}
