/*
 * Wraps Glide's LRU bitmap pool so that put and getDirty run under this object's lock, getDirty
 * returns null for a zero or negative width or height instead of asking the pool, and every trim
 * request is raised to at least the background level.
 */
package com.yy.mobile.imageloader.cache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.util.log.MLog;

public class YyBitmapPool extends LruBitmapPool {
	private static boolean debug = ImageLoader2.debugEnabled && BasicConfig.getInstance().isDebuggable();
	
	public YyBitmapPool(int maxSize) {
		super(maxSize);
	}

	@Override
	public synchronized void put(Bitmap bitmap) {
		super.put(bitmap);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public synchronized Bitmap getDirty(int width, int height, Bitmap.Config config) {
		if(width <= 0 || height <= 0) {
			return null;
		}
		return super.getDirty(width, height, config);
	}

	@Override
	public void trimMemory(int level) {
		MLog.info("YYLruBitmapPool", "trimMemory, level=" + level);
		// A lighter level such as TRIM_MEMORY_RUNNING_LOW is replaced by TRIM_MEMORY_BACKGROUND,
		// so the pool never trims less than it would for background.
		if(level >= android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
			super.trimMemory(level);
		} else {
			super.trimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
		}
	}
}
