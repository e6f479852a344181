/*
 * Maps each key, strongly held in a HashMap, to its own WeakHashMap whose keys are that key's
 * values, so one key gathers many distinct values that may drop out once unreferenced elsewhere.
 * Inner maps are created on the first put for a key and leave only through remove(key) or clear,
 * so size() counts keys, not values.
 */
package com.nearme.common.collections;

import java.util.Collection;
import java.util.HashMap;
import java.util.WeakHashMap;

public class WeakMultiValueMap<K, V> {
	private HashMap<K, WeakHashMap<V, Object>> map;

	public WeakMultiValueMap() {
		map = new HashMap();
	}

	public WeakMultiValueMap(int capacity) {
		map = new HashMap(capacity);
	}

	public void clear() {
		map.clear();
	}

	/**
	 * 返回keySet
	 */
	public Collection<V> get(K key) {
		// Hands back the inner map's live key view rather than a copy, so edits through it change
		// this map; an unknown key gives null, not an empty collection.
		WeakHashMap<V, Object> values = map.get(key);
		if (values != null) {
			return values.keySet();
		}
		return null;
	}

	public Collection<K> keySet() {
		return map.keySet();
	}

	/**
	 * value设置为this
	 */
	public void put(K key, V value) {
		if (value == null) {
			return;
		}
		WeakHashMap<V, Object> values = map.get(key);
		if (values == null) {
			values = new WeakHashMap();
			map.put(key, values);
		}
		values.put(value, this);
	}

	public void remove(K key) {
		map.remove(key);
	}

	public void remove(K key, V value) {
		WeakHashMap<V, Object> values = map.get(key);
		if (values != null) {
			values.remove(value);
		}
	}

	public int size() {
		return map.size();
	}

	public int size(K key) {
		WeakHashMap<V, Object> values = this.map.get(key);
		if (values != null) {
			return values.size();
		}
		return 0;
	}
}
