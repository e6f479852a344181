/*
 * Runs the cache downloads in this process. startCache builds one task per URL, records it in a
 * shared map and submits it to a two-thread pool. Each task reports back to this object, which
 * acts as its listener: on finish or error the task is dropped from the map and the event is
 * passed on to every registered listener. The task map is guarded by locking on the map itself.
 * The listener list is copy-on-write, so events from the cache threads can be relayed while
 * listeners register or leave.
 */
package com.heytap.heytapplayer.cache.impl;

import com.heytap.heytapplayer.Globals;
import com.heytap.heytapplayer.HeytapPlayerUtils;
import com.heytap.heytapplayer.cache.CacheListener;
import com.heytap.heytapplayer.cache.CacheManager;
import com.heytap.heytapplayer.core.Logger;
import com.heytap.heytapplayer.utils.concurrent.ExecutorFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * The in-process cache manager: each URL is downloaded into the player's download cache by one
 * {@link UrlCacheTask} at a time, on a small pool of cache threads.
 */
public class DefaultCacheManagerImpl implements CacheManager, CacheListener {

    private static final String TAG = "DefaultCacheManagerImpl";
    /**
     * Bounds the queue of tasks waiting for one of the pool's threads.
     */
    private static final int MAX_PENDING_TASKS = 64;

    /**
     * One pool serves every task of this manager, so at most two downloads run at once and later
     * ones wait in its queue.
     */
    private final Executor executor =
            ExecutorFactory.newThreadPool(2, 2, 30, MAX_PENDING_TASKS, "HeytapPlayerCache");
    /**
     * Insertion order is kept, so stopAllCache cancels tasks in the order they were started; every
     * read and write locks on this map.
     */
    private final Map<String, UrlCacheTask> tasks = new LinkedHashMap<>();
    /**
     * Copy-on-write lets the cache threads iterate while other threads add or remove listeners,
     * without locking.
     */
    private final CopyOnWriteArrayList<CacheListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void startCache(String url, long position, long length) {
        startCache(url, null, position, length);
    }

    @Override
    public void startCache(String url, String[] headers, long position, long length) {
        // Checked before any task is built, because the task takes its download cache from
        // Globals.
        Globals.throwIfNotInited();
        UrlCacheTask task;
        synchronized (tasks) {
            // A URL already queued or downloading is not started again.
            if (tasks.containsKey(url)) {
                Logger.i(TAG, "cache task already exists, url:%s", url);
                return;
            }
            task = new UrlCacheTask(this, Globals.getDownloadCache(),
                    HeytapPlayerUtils.buildHttpDataSourceFactory(null, headers, Globals.USER_AGENT),
                    url, position, length);
            // The entry is added under the lock and before the task is executed, so a second call
            // for the same URL sees it and returns.
            tasks.put(task.getKey(), task);
        }
        // Submitted outside the lock, so handing the task to the pool never holds up other callers
        // of the map.
        executor.execute(task);
    }

    @Override
    public void stopCache(String key) {
        UrlCacheTask task;
        synchronized (tasks) {
            task = tasks.remove(key);
        }
        if (task != null) {
            // Cancelled outside the lock; the entry is already gone, so a later finish or error
            // for it removes nothing.
            task.cancel();
        }
    }

    @Override
    public void stopAllCache() {
        synchronized (tasks) {
            // Every task is cancelled and the map is emptied in one locked step, so no startCache
            // can slip in between.
            for (UrlCacheTask task : tasks.values()) {
                task.cancel();
            }
            tasks.clear();
        }
    }

    @Override
    public void registerCacheListener(CacheListener listener) {
        // addIfAbsent keeps a listener registered twice from hearing each event twice.
        listeners.addIfAbsent(listener);
    }

    @Override
    public void unregisterCacheListener(CacheListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onCacheStart(String url) {
        for (CacheListener listener : listeners) {
            listener.onCacheStart(url);
        }
    }

    @Override
    public void onCacheFinish(String url, long contentLength, long alreadyCachedBytes, long newlyCachedBytes, long costMs) {
        // The task is removed before listeners hear of it, so a listener that restarts the same
        // URL from this callback is not turned away as a duplicate.
        removeTask(url);
        for (CacheListener listener : listeners) {
            listener.onCacheFinish(url, contentLength, alreadyCachedBytes, newlyCachedBytes, costMs);
        }
    }

    @Override
    public void onCacheError(String url, int errorCode, String errorMessage) {
        removeTask(url);
        for (CacheListener listener : listeners) {
            listener.onCacheError(url, errorCode, errorMessage);
        }
    }

    private void removeTask(String url) {
        synchronized (tasks) {
            tasks.remove(url);
        }
    }
}
