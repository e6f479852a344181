/*
 * Keeps a full in-memory copy of a persistent MapStorage and serves every read from that copy.
 * Each write is applied to memory at once and also queued to the persistent store on one
 * background thread that all instances share. The constructor creates the memory store, makes sure
 * the shared handler exists, then preloads every entry with a non-null key and value from the
 * persistent store, so that store's asMap runs on the calling thread. Queued writes reach the
 * persistent store in the order they were posted, because one looper runs them one at a time.
 */
package com.nearme.common.storage;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 异步数据保存Storage
 */
public class AsyncStorage<K, V> implements MapStorage<K, V> {

    private String TAG = "Storage";
    /** 内存存储 */
    private MapStorage<K, V> memoryStorage;
    /** 持久化存储 */
    private MapStorage<K, V> persistentStorage;

    public AsyncStorage(MapStorage<K, V> persistentStorage) {
        this.memoryStorage = new MemoryStorage<K, V>();
        this.persistentStorage = persistentStorage;
        initHandler();
        preload();
    }

    /**
     * One handler and worker thread serve every instance in the process. initHandler creates them
     * on first use and never replaces them.
     */
    private static Handler mHandler;

    private boolean debug = false;

    /**
     * 异步处理的Handler 仅仅作存盘使用
     */
    public synchronized void initHandler() {
        // The lock is taken on the class because mHandler is static, while the synchronized
        // modifier only locks this instance.
        synchronized (AsyncStorage.class) {
            if (mHandler == null) {
                HandlerThread workerThread = new HandlerThread("thread_storage", Process.THREAD_PRIORITY_BACKGROUND);
                workerThread.start();
                mHandler = new Handler(workerThread.getLooper());
            }
        }
    }

    @Override
    public void put(final K id, final V object) {
        // The persistent write runs later on the worker thread, so reading the persistent store
        // right after put may not show it yet.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                persistentStorage.put(id, object);
            }
        });

        memoryStorage.put(id, object);
    }

    @Override
    public V remove(final K id) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                persistentStorage.remove(id);
            }
        });
        // The returned value comes from memory, which holds the preloaded entries plus every later
        // write.
        return memoryStorage.remove(id);
    }

    @Override
    public V get2(K id) {
        // Reads never touch the persistent store, so they see a write at once, even before the
        // background save has run.
        return memoryStorage.get2(id);
    }

    @Override
    public void putMerged(final K id, final V object) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                persistentStorage.putMerged(id, object);
            }
        });

        memoryStorage.putMerged(id, object);
    }

    @Override
    public void putAll(final Map<K, V> changedMap) {
        // The lambda captures changedMap itself, so if the caller changes that map after this
        // call, the later save can see those changes.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                persistentStorage.putAll(changedMap);
            }
        });

        memoryStorage.putAll(changedMap);
    }

    @Override
    public Map<K, V> removeAll(final K... ids) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                persistentStorage.removeAll(ids);
            }
        });
        return memoryStorage.removeAll(ids);
    }

    @Override
    public Map<K, V> getAll(K... ids) {
        return memoryStorage.getAll(ids);
    }

    @Override
    public void mergeAll(final Map<K, V> changedMap) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                persistentStorage.mergeAll(changedMap);
            }
        });
        memoryStorage.mergeAll(changedMap);
    }

    @Override
    public Map<K, V> asMap() {
        return memoryStorage.asMap();
    }

    /**
     * 初始化数据
     */
    public Map<K, V> preload() {
        Map<K, V> values = new HashMap<K, V>();
        // This read runs on the constructor's thread, not on the worker thread, so a slow
        // persistent store delays construction.
        Map<K, V> mapSnapshot = persistentStorage.asMap();
        // filterNulls removes entries in place from the map returned by the persistent store, for
        // example {a=1, b=null} becomes {a=1}.
        mapSnapshot = filterNulls(mapSnapshot);
        if (!(mapSnapshot == null || mapSnapshot.isEmpty())) {
            values.putAll(mapSnapshot);
        }
        memoryStorage.putAll(values);
        return values;
    }

    /**
     * Returns the same map it was given, so null in gives null out and an empty map is returned as
     * it is.
     */
    private Map<K, V> filterNulls(Map<K, V> values) {
        if (values != null && !values.isEmpty()) {
            Iterator<K> it = values.keySet().iterator();
            while (it.hasNext()) {
                K key = it.next();
                V value = values.get(key);
                if (key == null || value == null) {
                    it.remove();
                }
            }
        }
        return values;
    }

    /**
     * 获取内存存储
     */
    public MapStorage<K, V> getMemoryStorage() {
        return memoryStorage;
    }

    public MapStorage<K, V> getPersistentStorage() {
        return persistentStorage;
    }

}
