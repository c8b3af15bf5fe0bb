/*
 * Wraps an org.json array and forwards each call to it, converting at the boundary through
 * JSONObject's helpers: values going in are unwrapped to their backing org.json objects, and
 * values coming out are wrapped, so nested objects and arrays share content with this array. Each
 * checked org.json exception is rethrown as this package's JSONException through
 * JSONObject.convert, keeping message and cause.
 */
package com.wellebex.common.json;

import java.util.Collection;

/**
 * JSON array backed by the platform's org.json implementation; see {@link JSONObject}.
 */
public class JSONArray {

	/**
	 * The backing array; package-private so JSONObject.unwrap can read it, and shared with every
	 * wrapper built around the same instance.
	 */
	final org.json.JSONArray array;

	public JSONArray() {
		array = new org.json.JSONArray();
	}

	public JSONArray(String json) throws JSONException {
		try {
			// Null text is parsed as an empty string, which org.json rejects, so null input ends
			// in JSONException rather than NullPointerException.
			array = new org.json.JSONArray(json == null ? "" : json);
		} catch (org.json.JSONException e) {
			throw JSONObject.convert(e);
		}
	}

	public JSONArray(Collection<?> collection) {
		array = new org.json.JSONArray();
		if (collection != null) {
			for (Object value : collection) {
				// Each element is unwrapped, so wrappers are stored as their backing org.json
				// values and maps become org.json objects; a null collection gives an empty array.
				array.put(JSONObject.unwrap(value));
			}
		}
	}

	/**
	 * Shares the given array without copying; edits through either side show in both.
	 */
	JSONArray(org.json.JSONArray array) {
		this.array = array;
	}

	public int length() {
		return array.length();
	}

	public boolean isNull(int index) {
		return array.isNull(index);
	}

	public JSONArray put(Object value) {
		array.put(JSONObject.unwrap(value));
		return this;
	}

	public JSONArray put(boolean value) {
		array.put(value);
		return this;
	}

	public JSONArray put(int value) {
		array.put(value);
		return this;
	}

	public JSONArray put(long value) {
		array.put(value);
		return this;
	}

	public JSONArray put(double value) throws JSONException {
		try {
			// org.json rejects NaN and infinite values, which is why this numeric put can throw.
			array.put(value);
		} catch (org.json.JSONException e) {
			throw JSONObject.convert(e);
		}
		return this;
	}

	public JSONArray put(int index, Object value) throws JSONException {
		try {
			// Past the end, org.json pads the gap with nulls; a negative index throws.
			array.put(index, JSONObject.unwrap(value));
		} catch (org.json.JSONException e) {
			throw JSONObject.convert(e);
		}
		return this;
	}

	public Object remove(int index) {
		return JSONObject.wrap(array.remove(index));
	}

	public Object get(int index) throws JSONException {
		try {
			// Nested org.json objects and arrays are wrapped on the way out; strings, numbers and
			// other values pass through unchanged.
			return JSONObject.wrap(array.get(index));
		} catch (org.json.JSONException e) {
			throw JSONObject.convert(e);
		}
	}

	public Object opt(int index) {
		return JSONObject.wrap(array.opt(index));
	}

	public String getString(int index) throws JSONException {
		try {
			return array.getString(index);
		} catch (org.json.JSONException e) {
			throw JSONObject.convert(e);
		}
	}

	public String optString(int index) {
		return array.optString(index);
	}

	public String optString(int index, String fallback) {
		return array.optString(index, fallback);
	}

	public int getInt(int index) throws JSONException {
		try {
			return array.getInt(index);
		} catch (org.json.JSONException e) {
			throw JSONObject.convert(e);
		}
	}

	public int optInt(int index) {
		return array.optInt(index);
	}

	public long getLong(int index) throws JSONException {
		try {
			return array.getLong(index);
		} catch (org.json.JSONException e) {
			throw JSONObject.convert(e);
		}
	}

	public double getDouble(int index) throws JSONException {
		try {
			return array.getDouble(index);
		} catch (org.json.JSONException e) {
			throw JSONObject.convert(e);
		}
	}

	public boolean getBoolean(int index) throws JSONException {
		try {
			return array.getBoolean(index);
		} catch (org.json.JSONException e) {
			throw JSONObject.convert(e);
		}
	}

	public JSONObject getJSONObject(int index) throws JSONException {
		try {
			return new JSONObject(array.getJSONObject(index));
		} catch (org.json.JSONException e) {
			throw JSONObject.convert(e);
		}
	}

	public JSONObject optJSONObject(int index) {
		org.json.JSONObject value = array.optJSONObject(index);
		// Null when the index is out of range or the element is no JSON object; otherwise a
		// wrapper sharing its content.
		return value == null ? null : new JSONObject(value);
	}

	public JSONArray getJSONArray(int index) throws JSONException {
		try {
			return new JSONArray(array.getJSONArray(index));
		} catch (org.json.JSONException e) {
			throw JSONObject.convert(e);
		}
	}

	public JSONArray optJSONArray(int index) {
		org.json.JSONArray value = array.optJSONArray(index);
		return value == null ? null : new JSONArray(value);
	}

	public String join(String separator) throws JSONException {
		try {
			return array.join(separator);
		} catch (org.json.JSONException e) {
			throw JSONObject.convert(e);
		}
	}

	@Override
	public String toString() {
		return array.toString();
	}
}
