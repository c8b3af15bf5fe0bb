package com.wellebex.gmubase.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Core of the page framework: holds the application context, the page stack and the framework's
 * own key/value settings. {@link #getInstance()} fails until {@link #initHybridFramework(Context)}
 * has run.
 */
public class HybridCore {

	private static final String CONFIG_NAME = "hybrid_core_config";
	private static volatile HybridCore instance;

	private final Context context;
	private final PageManager pageManager = new PageManager();

	private HybridCore(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized void initHybridFramework(Context context) {
		if (instance == null) {
			instance = new HybridCore(context);
		}
	}

	public static HybridCore getInstance() {
		HybridCore core = instance;
		if (core == null) {
			throw new IllegalStateException("HybridCore is not initialized, call initHybridFramework first");
		}
		return core;
	}

	public static boolean isInitialized() {
		return instance != null;
	}

	public Context getContext() {
		return context;
	}

	public PageManager getPageManager() {
		return pageManager;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
	}

	/** Stores the value; a null value removes the key. */
	public void writeConfig(String key, String value) {
		if (value == null) {
			prefs().edit().remove(key).apply();
		} else {
			prefs().edit().putString(key, value).apply();
		}
	}

	public String readConfig(String key) {
		return prefs().getString(key, null);
	}
}
