/*
 * Holds entries in a ConcurrentHashMap, implementing Storage directly on it. Single writes
 * overwrite; batch writes skip null or empty input; batch deletes and queries return only the keys
 * present.
 */
package com.nearme.common.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存
 */
public class MemoryStorage<K, V> implements Storage<K, V>, MapStorage<K, V> {

	/**
	 * ConcurrentHashMap rejects null keys and values, so insert or update with either throws
	 * NullPointerException; only query(K) guards a null key.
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
			// Null or empty key arrays return null here, not an empty map.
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
		// Returns the live internal map, so changes made through it change the storage.
		return mMap;
	}

	// MapStorage, as AsyncStorage uses it: each call is the Storage call of the same meaning, and
	// putMerged and mergeAll replace the stored values, as MapStorage says of MemoryStorage.
	@Override
	public void put(K id, V object) {
		insert(id, object);
	}

	@Override
	public V remove(K id) {
		return delete(id);
	}

	@Override
	public V get2(K id) {
		return query(id);
	}

	@Override
	public void putMerged(K id, V object) {
		insert(id, object);
	}

	@Override
	public void putAll(Map<K, V> changedMap) {
		insert(changedMap);
	}

	@Override
	public Map<K, V> removeAll(K... ids) {
		return delete(ids);
	}

	@Override
	public Map<K, V> getAll(K... ids) {
		return query(ids);
	}

	@Override
	public void mergeAll(Map<K, V> changedMap) {
		update(changedMap);
	}

	@Override
	public Map<K, V> asMap() {
		return query();
	}

	private boolean contain(K key) {
		return mMap.containsKey(key);
	}
}
