/*
 * Wraps Glide's LRU resource cache so that lookups, writes, removals, size queries and trims run
 * under this object's lock, logging keys on put, remove and get when debugging is on. The
 * interface methods contains and get go through containsKey and getResource, which hold the lock
 * and call the base versions. Trim requests below background level halve the cache instead of
 * going to the base.
 */
package com.yy.mobile.imageloader.cache;

import android.content.ComponentCallbacks2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.util.log.MLog;

public class YyResourceCache extends LruResourceCache {
	private static final String TAG = "YYLruResourceCache";
	/**
	 * Read once at class load; logging needs both the loader flag and a debuggable build.
	 */
	private static boolean debug = ImageLoader2.debugEnabled && BasicConfig.getInstance().isDebuggable();
	
	public YyResourceCache(int size) {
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
	public boolean contains(Key key) {
		return this.containsKey(key);
	}

	@Override
	public Resource<?> get(Key key) {
		return this.getResource(key);
	}

	@Override
	public synchronized long getCurrentSize() {
		return super.getCurrentSize();
	}
	
	public synchronized boolean containsKey(Key key){	
		// Calls super.contains, since this.contains would route back here and loop forever.
		return super.contains(key);
	}

	@Override
	public synchronized Resource<?> remove(Key key) {
		if(debug && key != null) {
			// Skips building the message string when the logger's level is above debug.
			if(!MLog.isLogLevelAboveDebug()) {
				MLog.debug(TAG, "remove key:" + key);
			}
		}
		return super.remove(key);
	}

	@Override
	public synchronized Resource<?> put(Key key, Resource<?> resource) {
		if(debug && key != null && resource != null) {
			if(!MLog.isLogLevelAboveDebug()) {
				MLog.debug(TAG, "put key:" + key + " resource:" + resource.toString());
			}	
		}
		return super.put(key, resource);
	}

	public synchronized Resource<?> getResource(final Key key){	
		// Must be super.get, because this.get calls getResource and would recurse without end.
		Object o = super.get(key);
		if(debug && key != null) {
			if(o != null) {
				if(!MLog.isLogLevelAboveDebug()) {
					MLog.debug(TAG, "get key:" + key + " resource:" + o.toString());
				}					
			} else {
				if(!MLog.isLogLevelAboveDebug()) {
					MLog.debug(TAG, "get key:" + key + " resource null");
				}				
			}
		}		
		return (Resource<?>) o;
	}
	
	@Override
	public synchronized void trimMemory(int level) {
		MLog.info(TAG, "trimMemory, level=" + level);
		if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
        	super.trimMemory(level);
        } else {
        	// For example, with 8 MB held the cache is trimmed to 4 MB.
        	super.trimToSize(getCurrentSize()/2);
        }	
	}
	
	
}
