/*
 * Wraps another Storage and reports each successful write to registered StorageListeners. Single
 * writes go through upsert, which merges new data with the stored value and picks insert or change
 * by whether the key existed; batch writes merge per key through cloneMap. The internal
 * changeListener turns each event into an operator call, which fans it out to the weakly held
 * listeners and prunes collected ones. Values returned by queries and passed to listeners are
 * produced by merge(null, v).
 */
package com.nearme.common.storage;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * {@link Storage}的扩展，增加数据修改得监听
 */
public abstract class ListenableStorage<K, V> implements Storage<K, V> {
	protected Storage<K, V> backingStorage = null;
	private Map<Integer, WeakReference<StorageListener<K, V>>> listeners = new HashMap<Integer, WeakReference<StorageListener<K, V>>>();
	protected StorageListener<K, V> changeListener = new StorageListener<K, V>() {

		@Override
		public void onInsert(K key, V data) {
			operator(key, data, TYPE_INSERT);

		}

		@Override
		public void onInsert(Map<K, V> maps) {
			operator(maps, TYPE_INSERT_MAP);
		}

		@Override
		public void onChange(K key, V data) {
			operator(key, data, TYPE_CHANGE);
		}

		@Override
		public void onChange(Map<K, V> map) {
			operator(map, TYPE_CHANGE_MAP);

		}

		@Override
		public void onDelete(K key, V data) {
			operator(key, data, TYPE_DELETE);
		}

		@Override
		public void onDelete(Map<K, V> maps) {
			operator(maps, TYPE_DELETE_MAP);

		}
	};

	public ListenableStorage(Storage<K, V> backingStorage) {
		this.backingStorage = backingStorage;
	}

	@Override
	public void insert(K key, V data) {
		upsert(key, data);
	}

	@Override
	public V delete(K key) {
		// A null key returns null without touching the backing storage; onDelete fires only when a
		// value was actually removed.
		if (key == null) {
			return null;
		}
		V v = backingStorage.delete(key);
		if (v != null) {
			changeListener.onDelete(key, v);
		}
		return v;
	}

	@Override
	public V query(K key) {
		V v = backingStorage.query(key);
		if (v != null) {
			return merge(null, v);
		}
		return null;
	}

	@Override
	public void update(K key, V info) {
		upsert(key, info);
	}

	@Override
	public void insert(Map<K, V> map) {
		if (map == null || map.isEmpty()) {
			return;
		}
		// The whole backing map is read so each new value can be merged with its old one; null
		// values are dropped, and onInsert fires for every remaining key, even ones that already
		// existed.
		Map<K, V> backingMap = backingStorage.query();
		Map<K, V>[] bmap = cloneMap(map, backingMap);

		backingStorage.insert(bmap[0]);
		changeListener.onInsert(bmap[1]);
	}

	@Override
	public Map<K, V> delete(final K... key) {
		// Always returns a map, never null, and fires onDelete only when the backing storage
		// removed something.
		if (key == null || key.length == 0) {
			return new HashMap<K, V>();
		}
		Map<K, V> maps = backingStorage.delete(key);
		if (maps == null || maps.isEmpty()) {
			return new HashMap<K, V>();
		}
		changeListener.onDelete(maps);
		return maps;
	}

	@Override
	public Map<K, V> query(K... key) {
		Map<K, V> map = backingStorage.query(key);
		// cloneMap turns a null result into an empty map and drops null values.
		Map<K, V> backingMap = cloneMap(map);
		return backingMap;
	}

	@Override
	public void update(Map<K, V> data) {
		if (data == null || data.isEmpty()) {
			return;
		}
		Map<K, V> backingMap = backingStorage.query();
		Map<K, V>[] bmap = cloneMap(data, backingMap);
		backingStorage.update(bmap[0]);
		changeListener.onChange(bmap[1]);
	}

	@Override
	public Map<K, V> query() {
		return cloneMap(backingStorage.query());
	}

	public boolean contains(K key) {
		return backingStorage.query(key) != null;
	}

	protected void upsert(K key, V data) {
		// Example: key absent, so backingMap is null, realData = merge(null, data) is inserted and
		// onInsert gets merge(null, realData); if present, merge(stored, data) is written with
		// update and onChange fires.
		if (key == null || data == null) {
			return;
		}
		V backingMap = backingStorage.query(key);
		V realData = merge(backingMap, data);
		if (backingMap != null) {
			backingStorage.update(key, realData);
			changeListener.onChange(key, merge(null, realData));
		} else {
			backingStorage.insert(key, realData);
			changeListener.onInsert(key, merge(null, realData));
		}
	}

	/**
	 * Combines an existing value, or null when there is none, with new data; merge(null, v) also
	 * produces every value handed to callers and listeners.
	 */
	protected abstract V merge(V oldData, V data);

	private Map<K, V> cloneMap(Map<K, V> map) {
		Map<K, V> clone = new HashMap<K, V>();
		if (map == null || map.isEmpty()) {
			return clone;
		}
		for (K k : map.keySet()) {
			V info = map.get(k);
			if (info != null) {
				clone.put(k, merge(null, info));
			}
		}
		return clone;
	}

	/**
	 * Example: map {a: n1, b: null} with oldMap {a: o1} gives [{a: merge(o1, n1)}, {a: merge(null,
	 * n1)}], the first for storing and the second for listeners; b is skipped. oldMap must not be
	 * null.
	 */
	private Map<K, V>[] cloneMap(Map<K, V> map, Map<K, V> oldMap) {
		Map<K, V> backClone = new HashMap<K, V>();
		Map<K, V> objClone = new HashMap<K, V>();
		Map<K, V>[] bo = new Map[] { backClone, objClone };

		if (map == null || map.isEmpty()) {
			return bo;
		}
		for (K k : map.keySet()) {
			V o = oldMap.get(k);
			V n = map.get(k);
			if (n != null) {
				backClone.put(k, merge(o, n));
				objClone.put(k, merge(null, n));
			}
		}
		return bo;
	}

	/**
	 * Keyed by hashCode and held weakly, so callers must keep their own strong reference;
	 * registering again over a live entry with the same hash does nothing, while a collected entry
	 * is replaced.
	 */
	public void register(StorageListener<K, V> listener) {
		synchronized (listeners) {
			int key = listener.hashCode();
			if (listeners.containsKey(key) == false) {
				listeners
						.put(key, new WeakReference<StorageListener<K, V>>(
								listener));
			} else {
				WeakReference<StorageListener<K, V>> wk = listeners.get(key);
				if (wk == null || wk.get() == null) {
					listeners.put(key, new WeakReference<StorageListener<K, V>>(
							listener));
				}
			}
		}

	}

	public synchronized void unRegister(StorageListener<K, V> listener) {
		synchronized (listeners) {
			int key = listener.hashCode();
			if (listeners.containsKey(key)) {
				listeners.remove(key);
			}
		}
	}

	private final int TYPE_INSERT = 1;
	private final int TYPE_CHANGE = 2;
	private final int TYPE_DELETE = 3;
	private final int TYPE_INSERT_MAP = 4;
	private final int TYPE_CHANGE_MAP = 5;
	private final int TYPE_DELETE_MAP = 6;

	/**
	 * Only the three map types act here; single-key types fall to default. Callbacks run while the
	 * listeners lock is held and the map is mid-iteration.
	 */
	@SuppressWarnings("unchecked")
	public void operator(Map<K, V> map, int type) {
		synchronized (listeners) {
			if (map == null) {
				return;
			}
			Iterator<Map.Entry<Integer, WeakReference<StorageListener<K, V>>>> iterator = listeners
					.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, WeakReference<StorageListener<K, V>>> next = iterator
						.next();
				WeakReference<StorageListener<K, V>> wk = next.getValue();
				StorageListener<K, V> l = wk.get();
				if (wk == null || l == null) {
					iterator.remove();
				} else {
					if (l != null) {
						switch (type) {
						case TYPE_INSERT_MAP:
							l.onInsert(map);
							break;
						case TYPE_CHANGE_MAP:
							l.onChange(map);
							break;
						case TYPE_DELETE_MAP:
							l.onDelete(map);
							break;
						default:
							break;

						}
					}
				}
			}
		}
	}

	public void operator(K key, Object data, int type) {
		synchronized (listeners) {
			// A null value stops the event before any listener sees it.
			if (data == null) {
				return;
			}
			Iterator<Map.Entry<Integer, WeakReference<StorageListener<K, V>>>> iterator = listeners
					.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, WeakReference<StorageListener<K, V>>> next = iterator
						.next();
				WeakReference<StorageListener<K, V>> wk = next.getValue();
				StorageListener<K, V> l = wk.get();
				if (wk == null || l == null) {
					iterator.remove();
				} else {
					if (l != null) {
						switch (type) {
						case TYPE_INSERT:
							l.onInsert(key, (V) data);
							break;
						case TYPE_CHANGE:
							l.onChange(key, (V) data);
							break;
						case TYPE_DELETE:
							l.onDelete(key, (V) data);
							break;

						default:
							break;
						}

					}
				}
			}
		}
	}

}
