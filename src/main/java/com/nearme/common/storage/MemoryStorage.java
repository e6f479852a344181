package com.nearme.common.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存
 */
public class MemoryStorage<K, V> implements Storage<K, V> {

	/**
	 * ConcurrentHashMap rejects null keys and values, so a single insert or update with either
	 * throws NullPointerException.
	 */
	private Map<K, V> mMap = new ConcurrentHashMap<K, V>();

	@Override
	public void insert(K key, V data) {
		mMap.put(key, data);
	}

	@Override
	public V delete(K key) {
		return mMap.remove(key);
	}

	@Override
	public V query(K key) {
		// Checked first because get(null) on this map would throw.
		if(key == null){
			return null;
		}
		return mMap.get(key);
	}

	@Override
	public void update(K key, V info) {
		mMap.put(key, info);
	}

	@Override
	public void insert(Map<K, V> map) {
		if (map == null || map.isEmpty()) {
			return;
		}
		mMap.putAll(map);
	}

	@Override
	public Map<K, V> delete(K... key) {
		if (key == null || key.length == 0) {
			// Empty input yields null, not an empty map.
			return null;
		}

		Map<K, V> map = new HashMap<K, V>();

		for (K k : key) {
			if (this.contain(k)) {
				map.put(k, mMap.remove(k));
			}
		}

		return map;
	}

	@Override
	public Map<K, V> query(K... key) {
		if (key == null || key.length == 0) {
			return null;
		}

		Map<K, V> map = new HashMap<K, V>();

		for (K k : key) {
			if (this.contain(k)) {
				map.put(k, mMap.get(k));
			}
		}

		return map;
	}

	@Override
	public void update(Map<K, V> data) {
		if (data == null || data.isEmpty()) {
			return;
		}
		mMap.putAll(data);
	}

	@Override
	public Map<K, V> query() {
		// Returns the live map, so the caller sees later writes.
		return mMap;
	}

	private boolean contain(K key) {
		return mMap.containsKey(key);
	}
}
