/*
 * Keeps SDK parameters in four maps, split by kind ("t2sdk" or "safe") and by value type, plus an
 * ini file path. Setters and getters reject an empty kind or key with an error log. Any other
 * unknown kind is ignored on set and gives null or -1 on get. The bulk getters hand out the
 * internal maps themselves, and clean() drops all four maps.
 */
package com.wellebex.hst2sdk;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

/**
 * SDK 参数设置类<br>
 * 用于设置SDK的一些参数,在初始化SDK前设置, 同时提供一些获取参数的方法<br>
 * 
 * 设置参数时，必须使用kind为KIND_T2SDK或是KIND_SAFE
 */

public class T2SDKConfig {
	private HashMap<String, Integer> t2sdkInts = new HashMap<String, Integer>();
	private HashMap<String, String> t2sdkStrings = new HashMap<String, String>();

	private HashMap<String, String> safeStrings = new HashMap<String, String>();
	private HashMap<String, Integer> safeInts = new HashMap<String, Integer>();

	/* ini配置文件路径 */
	private String iniPath = null;

	public static final String KIND_T2SDK = "t2sdk";
	public static final String KIND_SAFE = "safe";


	/**
	 * 根据kind和key, 设置String类型的参数<br>
	 * 如果key不存在，则增加，key存在则覆盖 <br>
	 * 
	 * @param kind
	 * @param key
	 * @param value
	 */
	public void setString(String kind, String key, String value) {
		if (TextUtils.isEmpty(kind)) {
			Log.e("T2SDKConfig", "kind can't be empty!");
			return;
		}
		if (TextUtils.isEmpty(key)) {
			Log.e("T2SDKConfig", "key can't be empty!");
			return;
		}
		// An empty value only draws a warning and is still stored, so a key can map to null or an
		// empty string.
		if (TextUtils.isEmpty(value)) {
			Log.w("T2SDKConfig", "set value empty!");
		}

		if (KIND_T2SDK.equals(kind)) {
			t2sdkStrings.put(key, value);
		} else if (KIND_SAFE.equals(kind)) {
			safeStrings.put(key, value);
		}
	}

	/**
	 * 根据kind和key, 设置Int类型的参数<br>
	 * 如果key不存在 则增加，key存在则覆盖<br>
	 * 
	 * @param kind
	 * @param key
	 * @param value
	 */
	public void setInt(String kind, String key, int value) {
		if (TextUtils.isEmpty(kind)) {
			Log.e("T2SDKConfig", "kind can't be empty!");
			return;
		}
		if (TextUtils.isEmpty(key)) {
			Log.e("T2SDKConfig", "key can't be empty!");
			return;
		}
		// Negative values are stored too, so a stored -1 looks the same as getInt's not-found
		// result.
		if (value < 0) {
			Log.w("T2SDKConfig", "set value smaller than 0!");
		}
		if (KIND_T2SDK.equals(kind)) {
			t2sdkInts.put(key, value);
		} else if (KIND_SAFE.equals(kind)) {
			safeInts.put(key, value);
		}
	}

	/**
	 * 根据kind和key, 获取String类型的参数<br>
	 * 
	 * @param kind
	 * @param key
	 * @return
	 */
	public String getString(String kind, String key) {
		String res = null;
		if (TextUtils.isEmpty(kind)) {
			Log.e("T2SDKConfig", "kind can't be empty!");
			return res;
		}
		if (TextUtils.isEmpty(key)) {
			Log.e("T2SDKConfig", "key can't be empty!");
			return res;
		}
		if (KIND_T2SDK.equals(kind)) {
			// The null checks let getters return null after clean().
			if (t2sdkStrings != null && t2sdkStrings.containsKey(key)) {
				res = t2sdkStrings.get(key);
			}
		} else if (KIND_SAFE.equals(kind)) {
			if (safeStrings != null && safeStrings.containsKey(key)) {
				res = safeStrings.get(key);
			}
		}
		return res;
	}

	/**
	 * 根据kind和key, 获取int类型的参数<br>
	 * 
	 * @param kind
	 * @param key
	 * @return 获取失败返回-1
	 */
	public int getInt(String kind, String key) {
		// -1 is returned for an empty kind or key, an unknown kind, a missing key, or any call
		// after clean().
		int res = -1;
		if (TextUtils.isEmpty(kind)) {
			Log.e("T2SDKConfig", "kind can't be empty!");
			return res;
		}
		if (TextUtils.isEmpty(key)) {
			Log.e("T2SDKConfig", "key can't be empty!");
			return res;
		}
		if (KIND_T2SDK.equals(kind)) {
			if (t2sdkInts != null && t2sdkInts.containsKey(key)) {
				res = t2sdkInts.get(key);

			}
		} else if (KIND_SAFE.equals(kind)) {
			if (safeInts != null && safeInts.containsKey(key)) {
				res = safeInts.get(key);
			}
		}
		return res;
	}

	/**
	 * 根据kind 获取int类型的参数<br>
	 * 
	 * @param kind
	 * @return
	 */
	public HashMap<String, Integer> getIntegerConfig(String kind) {
		HashMap<String, Integer> hash = null;
		if (TextUtils.isEmpty(kind)) {
			Log.e("T2SDKConfig", "kind can't be empty!");
			return hash;
		}
		if (KIND_T2SDK.equals(kind)) {
			// Returns the live map, so changes the caller makes are seen by later getters; gives
			// null for an unknown kind or after clean().
			hash = t2sdkInts;
		} else if (KIND_SAFE.equals(kind)) {
			hash = safeInts;
		}
		return hash;
	}

	/**
	 * 根据kind 获取String类型的参数<br>
	 * 
	 * @param kind
	 * @return
	 */
	public HashMap<String, String> getStringConfig(String kind) {
		HashMap<String, String> hash = null;
		if (TextUtils.isEmpty(kind)) {
			Log.e("T2SDKConfig", "kind can't be empty!");
			return hash;
		}
		if (KIND_T2SDK.equals(kind)) {
			hash = t2sdkStrings;
		} else if (KIND_SAFE.equals(kind)) {
			hash = safeStrings;
		}
		return hash;
	}

	/**
	 * 设置ini配置文件的路径
	 * 
	 * @param path
	 *            配置文件的路径
	 */
	public void setiniPath(String path) {
		// A null or empty path is ignored and the previous path is kept.
		if (!TextUtils.isEmpty(path)) {
			iniPath = path;
		}
	}

	public String getiniPath() {
		return iniPath;
	}

	public void clean() {
		// Setters do not check for null maps, so call them only before clean().
		t2sdkInts = null;
		t2sdkStrings = null;
		safeInts = null;
		safeStrings = null;
	}
}
