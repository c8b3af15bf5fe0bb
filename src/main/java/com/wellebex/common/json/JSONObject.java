/*
 * Wraps an org.json object and forwards each call to it, using wrap and unwrap to cross between
 * this package's types and org.json's: puts store a wrapper's backing org.json value, and gets
 * return new wrappers around the same nested content, so editing a returned child edits this
 * object. Map values are turned into objects on the way in. Checked org.json exceptions become
 * this package's JSONException through convert. In an Android parcel the object travels as its
 * JSON text and is parsed again on the other side.
 */
package com.wellebex.common.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON object backed by the platform's org.json implementation. Nested objects and arrays come
 * back wrapped in this package's types and share their content with this object.
 */
public class JSONObject implements android.os.Parcelable {

	/** The null value in JSON. */
	public static final Object NULL = org.json.JSONObject.NULL;

	/**
	 * Backing object; package-private so JSONArray and unwrap can read it directly.
	 */
	final org.json.JSONObject obj;

	public JSONObject() {
		obj = new org.json.JSONObject();
	}

	public JSONObject(String json) throws JSONException {
		try {
			// Null text is treated as empty, which org.json refuses, so null input surfaces as
			// JSONException.
			obj = new org.json.JSONObject(json == null ? "" : json);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage(), e);
		}
	}

	public JSONObject(Map<?, ?> map) {
		obj = new org.json.JSONObject();
		if (map != null) {
			for (Map.Entry<?, ?> entry : map.entrySet()) {
				if (entry.getKey() != null) {
					try {
						// Keys become text through String.valueOf, so an Integer key 1 is stored
						// as "1"; entries with null keys are skipped and nested maps become nested
						// objects through unwrap.
						obj.put(String.valueOf(entry.getKey()), unwrap(entry.getValue()));
					} catch (org.json.JSONException ignored) {
						// non-finite numbers are left out
					}
				}
			}
		}
	}

	/**
	 * Shares the given object without copying.
	 */
	JSONObject(org.json.JSONObject obj) {
		this.obj = obj;
	}

	/**
	 * Applied to values read out, so callers get this package's wrappers instead of raw org.json
	 * containers.
	 */
	static Object wrap(Object value) {
		if (value instanceof org.json.JSONObject) {
			return new JSONObject((org.json.JSONObject) value);
		}
		if (value instanceof org.json.JSONArray) {
			return new JSONArray((org.json.JSONArray) value);
		}
		return value;
	}

	/**
	 * Inverse of wrap for values going in; a Map is first converted through the Map constructor,
	 * and anything else is passed unchanged.
	 */
	static Object unwrap(Object value) {
		if (value instanceof JSONObject) {
			return ((JSONObject) value).obj;
		}
		if (value instanceof JSONArray) {
			return ((JSONArray) value).array;
		}
		if (value instanceof Map) {
			return new JSONObject((Map<?, ?>) value).obj;
		}
		return value;
	}

	static JSONException convert(org.json.JSONException e) {
		// Keeps the org.json message and sets the original exception as the cause.
		return new JSONException(e.getMessage(), e);
	}

	public int length() {
		return obj.length();
	}

	public boolean has(String name) {
		return obj.has(name);
	}

	public boolean isNull(String name) {
		return obj.isNull(name);
	}

	public Iterator<String> keys() {
		return obj.keys();
	}

	public JSONArray names() {
		org.json.JSONArray names = obj.names();
		return names == null ? null : new JSONArray(names);
	}

	public Object remove(String name) {
		return wrap(obj.remove(name));
	}

	public JSONObject put(String name, Object value) throws JSONException {
		try {
			// As in org.json, a null value removes the key instead of storing it.
			obj.put(name, unwrap(value));
		} catch (org.json.JSONException e) {
			throw convert(e);
		}
		return this;
	}

	public JSONObject put(String name, boolean value) throws JSONException {
		// Each primitive put boxes its value and delegates to the Object put.
		return put(name, (Object) value);
	}

	public JSONObject put(String name, int value) throws JSONException {
		return put(name, (Object) value);
	}

	public JSONObject put(String name, long value) throws JSONException {
		return put(name, (Object) value);
	}

	public JSONObject put(String name, double value) throws JSONException {
		// NaN and infinite values make org.json throw here.
		return put(name, (Object) value);
	}

	public JSONObject putOpt(String name, Object value) throws JSONException {
		// A null name or value leaves the object untouched, whereas put with a null value would
		// remove the key.
		if (name == null || value == null) {
			return this;
		}
		return put(name, value);
	}

	public JSONObject accumulate(String name, Object value) throws JSONException {
		try {
			// On the first call the value is stored as is; when the key already holds a value,
			// org.json turns the entry into an array and appends.
			obj.accumulate(name, unwrap(value));
		} catch (org.json.JSONException e) {
			throw convert(e);
		}
		return this;
	}

	public Object get(String name) throws JSONException {
		try {
			// A missing key throws JSONException, while opt returns null instead.
			return wrap(obj.get(name));
		} catch (org.json.JSONException e) {
			throw convert(e);
		}
	}

	public Object opt(String name) {
		return wrap(obj.opt(name));
	}

	public String getString(String name) throws JSONException {
		try {
			return obj.getString(name);
		} catch (org.json.JSONException e) {
			throw convert(e);
		}
	}

	public String optString(String name) {
		// A missing key gives an empty string, not null.
		return obj.optString(name);
	}

	public String optString(String name, String fallback) {
		return obj.optString(name, fallback);
	}

	public int getInt(String name) throws JSONException {
		try {
			return obj.getInt(name);
		} catch (org.json.JSONException e) {
			throw convert(e);
		}
	}

	public int optInt(String name) {
		return obj.optInt(name);
	}

	public int optInt(String name, int fallback) {
		return obj.optInt(name, fallback);
	}

	public long getLong(String name) throws JSONException {
		try {
			return obj.getLong(name);
		} catch (org.json.JSONException e) {
			throw convert(e);
		}
	}

	public long optLong(String name) {
		return obj.optLong(name);
	}

	public long optLong(String name, long fallback) {
		return obj.optLong(name, fallback);
	}

	public double getDouble(String name) throws JSONException {
		try {
			return obj.getDouble(name);
		} catch (org.json.JSONException e) {
			throw convert(e);
		}
	}

	public double optDouble(String name) {
		return obj.optDouble(name);
	}

	public double optDouble(String name, double fallback) {
		return obj.optDouble(name, fallback);
	}

	public boolean getBoolean(String name) throws JSONException {
		try {
			return obj.getBoolean(name);
		} catch (org.json.JSONException e) {
			throw convert(e);
		}
	}

	public boolean optBoolean(String name) {
		return obj.optBoolean(name);
	}

	public boolean optBoolean(String name, boolean fallback) {
		return obj.optBoolean(name, fallback);
	}

	public JSONObject getJSONObject(String name) throws JSONException {
		try {
			return new JSONObject(obj.getJSONObject(name));
		} catch (org.json.JSONException e) {
			throw convert(e);
		}
	}

	public JSONObject optJSONObject(String name) {
		org.json.JSONObject value = obj.optJSONObject(name);
		// Null when the key is missing or does not hold an object.
		return value == null ? null : new JSONObject(value);
	}

	public JSONArray getJSONArray(String name) throws JSONException {
		try {
			return new JSONArray(obj.getJSONArray(name));
		} catch (org.json.JSONException e) {
			throw convert(e);
		}
	}

	public JSONArray optJSONArray(String name) {
		org.json.JSONArray value = obj.optJSONArray(name);
		return value == null ? null : new JSONArray(value);
	}

	/** Keys in iteration order. */
	public ArrayList<String> keyList() {
		// Copies the keys into a new list, so later puts or removes leave it unchanged.
		ArrayList<String> list = new ArrayList<String>();
		Iterator<String> it = obj.keys();
		while (it.hasNext()) {
			list.add(it.next());
		}
		return list;
	}

	public static String quote(String data) {
		// Returns the text in double quotes with JSON escapes applied.
		return org.json.JSONObject.quote(data);
	}

	@Override
	public String toString() {
		return obj.toString();
	}

	public String toString(int indentSpaces) throws JSONException {
		try {
			// indentSpaces sets the spaces per nesting level for pretty printing.
			return obj.toString(indentSpaces);
		} catch (org.json.JSONException e) {
			throw convert(e);
		}
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(android.os.Parcel dest, int flags) {
		// Only the JSON text is written; createFromParcel parses it back into a new, independent
		// object.
		dest.writeString(obj.toString());
	}

	public static final Creator<JSONObject> CREATOR = new Creator<JSONObject>() {
		public JSONObject createFromParcel(android.os.Parcel source) {
			try {
				return new JSONObject(new org.json.JSONObject(source.readString()));
			} catch (org.json.JSONException e) {
				// Text that fails to parse yields an empty object instead of an exception.
				return new JSONObject();
			}
		}

		public JSONObject[] newArray(int size) {
			return new JSONObject[size];
		}
	};
}
