/*
 * Keeps values in insertion order in a list, while a hash map gives each string key its list
 * position, so a value can be fetched by key or by position. Calling put on an existing key
 * replaces the value in place and keeps its position.
 */
package com.wellebex.armo.t2sdk.common.share.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexMap<T> {
	private List<T> items = new ArrayList<T>();
	private Map<String, Integer> indexByName = new HashMap<String, Integer>();

	public void put(String key, T value) {
		Integer i = indexByName.get(key);
		if (i != null) {
			items.set(i.intValue(), value);
		} else {
			items.add(value);
			indexByName.put(key, items.size() - 1);
		}
	}

	@SuppressWarnings("unchecked")
	public T remove(String key) {
		Integer index = indexByName.remove(key);
		T value = null;
		if (index != null) {
			value = items.get(index);
			items.remove(index.intValue());
			// Removing from the list shifts later items left, so every stored index above the
			// removed one is decremented; this makes remove linear in size.
			for (Map.Entry<String, Integer> e : indexByName.entrySet()) {
				if (e.getValue().intValue() > index.intValue()) {
					e.setValue(e.getValue().intValue() - 1);
				}
			}
		} else {
			value = null;
		}
		return value;
	}

	public T get(String key) {
		Integer index = indexByName.get(key);
		if (index != null) {
			return items.get(index);
		} else {
			return null;
		}
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside 0..size()-1, unlike get(String),
	 * which returns null.
	 */
	public T get(int index) {
		return items.get(index);
	}

	public int getNameIndex(String key) {
		Integer tempIndex = indexByName.get(key);
		if (tempIndex != null) {
			return tempIndex.intValue();
		} else {
			return -1;
		}
	}

	public int size() {
		return indexByName.size();
	}

	public void clear() {
		items.clear();
		indexByName.clear();
	}

	/**
	 * Returns the live internal list rather than a copy, so adding or removing through it leaves
	 * the key indices out of step.
	 */
	public List<T> getValues() {
		return items;
	}

	public Map<String, Integer> getMapping() {
		return indexByName;
	}
}
