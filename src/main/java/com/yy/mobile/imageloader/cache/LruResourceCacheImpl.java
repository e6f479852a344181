/*
 * Glide LruResourceCache subclass in which every overridden accessor and mutator is synchronized
 * on the instance, so size changes, lookups and trims are serialized. When debugLogging is on and
 * MLog's level allows it, put, remove and get write debug lines. Low trim levels halve the cache
 * instead of using the parent's handling.
 */
package com.yy.mobile.imageloader.cache;

import android.content.ComponentCallbacks2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.util.log.MLog;

public class LruResourceCacheImpl extends LruResourceCache {
    private static final String TAG = "YYLruResourceCache";
    /**
     * Computed once when the class loads; later changes to ImageLoader2.debugEnabled or the
     * debuggable config have no effect on it.
     */
    private static boolean debugLogging = ImageLoader2.debugEnabled && BasicConfig.getInstance().isDebuggable();

    public LruResourceCacheImpl(int size) {
        super(size);
    }

    @Override
    public synchronized void setSizeMultiplier(float multiplier) {
        super.setSizeMultiplier(multiplier);
    }

    @Override
    protected synchronized void trimToSize(long size) {
        super.trimToSize(size);
    }

    @Override
    public synchronized long getMaxSize() {
        return super.getMaxSize();
    }

    @Override
    public synchronized long getCurrentSize() {
        return super.getCurrentSize();
    }

    @Override
    public synchronized boolean contains(Key key) {
        return super.contains(key);
    }

    @Override
    public synchronized Resource<?> remove(Key key) {
        if(debugLogging) {
            if (key != null) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "remove key:" + key);
                }
            }
        }
        return super.remove(key);
    }

    @Override
    public synchronized Resource<?> put(Key key, Resource<?> resource) {
        if(debugLogging) {
            if (key != null && resource != null) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "put key:" + key + " resource:" + resource.toString());
                }
            }
        }
        return super.put(key, resource);
    }

    @Override
    public synchronized Resource<?> get(Key key) {
        // The lookup runs first, so the log line can report whether the key was a hit or a miss; a
        // null key is looked up but never logged.
        Resource<?> retResource = super.get(key);
        if(debugLogging) {
            if (key != null) {
                if (retResource != null) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "get key:" + key + " resource:" + retResource.toString());
                    }
                } else {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "get key:" + key + " resource null");
                    }
                }
            }
        }
        return retResource;
    }

    @Override
    public synchronized void trimMemory(int level) {
        MLog.info("YYLruResourceCache", "trimMemory, level=" + level);
        // Only levels of at least TRIM_MEMORY_BACKGROUND (40) go to the parent.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            super.trimMemory(level);
        } else {
            // Below 40 the cache is cut to half its current size, for example 8 MB down to 4 MB.
            // The nested synchronized getCurrentSize call re-enters the lock this thread already
            // holds.
            super.trimToSize(getCurrentSize() / 2);
        }
    }
}
