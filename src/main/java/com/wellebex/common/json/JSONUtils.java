package com.wellebex.common.json;

import com.wellebex.common.utils.LogUtils;

/**
 * Null-safe JSON helpers: reads return the fallback (or null / "") instead of throwing.
 */
public class JSONUtils {

	private static final String TAG = "JSONUtils";

	/** Parses a JSON object; returns null when the text is empty or not an object. */
	public static JSONObject getObjectFromJsonStr(String json) {
		if (json == null || json.trim().length() == 0) {
			return null;
		}
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			LogUtils.e(TAG, e.getMessage());
			return null;
		}
	}

	public static String getString(JSONObject object, String key) {
		if (object == null || key == null || object.isNull(key)) {
			return "";
		}
		return object.optString(key, "");
	}

	public static int getInt(JSONObject object, String key, int fallback) {
		if (object == null || key == null) {
			return fallback;
		}
		return object.optInt(key, fallback);
	}

	public static boolean getBoolean(JSONObject object, String key, boolean fallback) {
		if (object == null || key == null) {
			return fallback;
		}
		return object.optBoolean(key, fallback);
	}

	public static JSONObject getJSONObject(JSONObject object, String key) {
		if (object == null || key == null) {
			return null;
		}
		return object.optJSONObject(key);
	}

	public static JSONObject getJSONObject(JSONArray array, int index) {
		if (array == null) {
			return null;
		}
		return array.optJSONObject(index);
	}

	public static JSONArray getJSONArray(JSONObject object, String key) {
		if (object == null || key == null) {
			return null;
		}
		return object.optJSONArray(key);
	}

	/** Puts the value; returns false when the object or key is missing or the value is rejected. */
	public static boolean put(JSONObject object, String key, Object value) {
		if (object == null || key == null) {
			return false;
		}
		try {
			object.put(key, value);
			return true;
		} catch (JSONException e) {
			LogUtils.e(TAG, e.getMessage());
			return false;
		}
	}
}
