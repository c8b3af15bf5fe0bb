/*
 * Wraps one private SharedPreferences file as a process-wide singleton. The instance is created
 * lazily on the first getInstance call, and every read, write, removal and clear goes through that
 * single handle.
 */
package com.wellebex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellebex.common.config.HsConfiguration;

/**
 * The app's shared preferences file.
 */
public class ShPrefUtils {

	private static final String NAME = "winner_preferences";
	private static ShPrefUtils instance;

	private final SharedPreferences sp;

	private ShPrefUtils(Context context) {
		// The application context is used so the long-lived singleton does not keep an Activity
		// alive. The context passed on later calls is ignored.
		sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized so that concurrent first calls create exactly one instance.
	 */
	public static synchronized ShPrefUtils getInstance(Context context) {
		if (instance == null) {
			instance = new ShPrefUtils(context);
		}
		return instance;
	}

	/** Uses the application context of the global configuration. */
	public static ShPrefUtils getInstance() {
		// The configuration context must be set before the first call that creates the instance;
		// after that, the existing instance is returned.
		return getInstance(HsConfiguration.getInstance().getContext());
	}

	public String get(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void put(String key, String value) {
		// apply() updates the in-memory map at once and writes to disk asynchronously, so a
		// following get already sees the new value.
		sp.edit().putString(key, value).apply();
	}

	public void put(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	public java.util.Map<String, ?> getAll() {
		return sp.getAll();
	}

	public void remove(String key) {
		sp.edit().remove(key).apply();
	}

	public void clear() {
		sp.edit().clear().apply();
	}
}
