/*
 * Keeps a MemoryStorage copy in front of a database-backed Storage. Each write is posted to a
 * background handler for the database and applied to memory at once, so reads, which consult only
 * memory, see it immediately while the database catches up in post order. The constructor loads
 * the database contents into memory once through synchrodata.
 */
package com.nearme.common.storage;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 提供两级缓存机制和数据库访问的功能
 */
public class PersistentStorage<K, V> implements Storage<K, V> {
	private String TAG = "Storage";
	private boolean debug = false;
	/**
	 * Static: one background thread and handler serve every instance, created lazily by
	 * initHandler under the class lock.
	 */
	private static Handler mHandler;
	private Storage<K, V> memoryStorage = new MemoryStorage<K, V>();
	private Storage<K, V> dbStorage = null;

	
	/**
	 * 初始化
	 */
	public PersistentStorage(Storage<K, V> dbStorage) {
		this.dbStorage = dbStorage;
		initHandler();
		synchrodata();
	}

	public synchronized void initHandler() {
		synchronized (PersistentStorage.class) {
			if (null == mHandler) {
				HandlerThread storageThread = new HandlerThread("thread_storage",
						Process.THREAD_PRIORITY_BACKGROUND);
				storageThread.start();
				mHandler = new Handler(storageThread.getLooper());
			}
		}
	}

	@Override
	public void insert(final K key, final V data) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				dbStorage.insert(key, data);
			}
		});
		memoryStorage.insert(key, data);
	}

	@Override
	public V delete(final K key) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				dbStorage.delete(key);
			}
		});
		// The returned value comes from memory; the database delete may not have run yet when this
		// returns.
		return memoryStorage.delete(key);
	}

	@Override
	public V query(K key) {
		return memoryStorage.query(key);
	}

	@Override
	public void update(final K key, final V info) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				dbStorage.update(key, info);
			}
		});
		memoryStorage.update(key, info);
	}

	@Override
	public void insert(final Map<K, V> map) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				dbStorage.insert(map);
			}
		});
		memoryStorage.insert(map);
	}

	@Override
	public Map<K, V> delete(final K... key) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				dbStorage.delete(key);
			}
		});
		return memoryStorage.delete(key);
	}

	@Override
	public Map<K, V> query(K... key) {
		return memoryStorage.query(key);

	}

	@Override
	public void update(final Map<K, V> data) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				dbStorage.update(data);
			}
		});
		memoryStorage.update(data);
	}

	@Override
	public Map<K, V> query() {
		return this.memoryStorage.query();
	}
	
	/**
	 * 初始化同步同数据库中的数据
	 */
	public Map<K, V> synchrodata() {
		Map<K, V> maps = new HashMap<K, V>();
		// Runs on the calling thread; entries with a null key or value are removed before the rest
		// are copied into memory.
		Map<K, V> dbMaps = dbStorage.query();
		Map<K, V> removeDbMaps = removeInvalid(dbMaps);
		if (removeDbMaps != null && !removeDbMaps.isEmpty()) {
			maps.putAll(removeDbMaps);
		}
		memoryStorage.insert(maps);
		return maps;
	}

	/**
	 * 去除无效的key或info
	 */
	private Map<K, V> removeInvalid(Map<K, V> dbMaps) {
		if (dbMaps == null || dbMaps.isEmpty()) {
			return dbMaps;
		}
		Set<K> dbMapsKeySet = dbMaps.keySet();
		for (Iterator<K> iterator = dbMapsKeySet.iterator(); iterator.hasNext();) {
			K k = iterator.next();
			V v = dbMaps.get(k);
			if (k == null || v == null) {
				iterator.remove();
			}
		}
		return dbMaps;
	}

	public Storage<K, V> getMemoryStorage() {
		return this.memoryStorage;
	}

    public Storage<K, V> getDbStorage() {
        return this.dbStorage;
    }
}
