package com.wellebex.gmubase.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellebex.common.utils.LogUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens framework modules ("gmu") by address, e.g. "gmu://web#home": the part before '#' names the
 * module, the part after it the page inside the module. Modules are registered with the screen
 * class that shows them; the page, the JSON parameters and the extras go to that screen.
 */
public class GmuManager {

	public static final String EXTRA_GMU_NAME = "gmu_name";
	public static final String EXTRA_GMU_PAGE = "gmu_page";
	public static final String EXTRA_GMU_PARAMS = "gmu_params";

	private static final GmuManager instance = new GmuManager();

	private final Map<String, Class<? extends Activity>> modules = new HashMap<String, Class<? extends Activity>>();

	public static GmuManager getInstance() {
		return instance;
	}

	public Context getContext() {
		return HybridCore.isInitialized() ? HybridCore.getInstance().getContext() : null;
	}

	public synchronized void registerGmu(String name, Class<? extends Activity> screen) {
		modules.put(name, screen);
	}

	/** Module name of an address, or null when it is not a gmu address. */
	public static String getGmuName(String url) {
		if (url == null || !url.startsWith("gmu://")) {
			return null;
		}
		String rest = url.substring("gmu://".length());
		int hash = rest.indexOf('#');
		return hash >= 0 ? rest.substring(0, hash) : rest;
	}

	/** Page part of an address (after '#'), or null. */
	public static String getGmuPage(String url) {
		if (url == null) {
			return null;
		}
		int hash = url.indexOf('#');
		return hash >= 0 ? url.substring(hash + 1) : null;
	}

	/**
	 * Starts the screen registered for the module; returns false when the address is not a gmu
	 * address or no module of that name is registered.
	 */
	public boolean openGmu(Context context, String url, JSONObject params, Bundle extras) {
		String name = getGmuName(url);
		Class<? extends Activity> screen;
		synchronized (this) {
			screen = name == null ? null : modules.get(name);
		}
		if (context == null || screen == null) {
			LogUtils.e("GmuManager", "no module for " + url);
			return false;
		}
		Intent intent = new Intent(context, screen);
		if (extras != null) {
			intent.putExtras(extras);
		}
		intent.putExtra(EXTRA_GMU_NAME, name);
		intent.putExtra(EXTRA_GMU_PAGE, getGmuPage(url));
		if (params != null) {
			intent.putExtra(EXTRA_GMU_PARAMS, params.toString());
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}
}
