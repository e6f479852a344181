/*
 * Glide LruBitmapPool subclass that serializes put and getDirty on the instance lock. It refuses
 * requests with non-positive sizes and never forwards a trim level below TRIM_MEMORY_BACKGROUND to
 * the parent.
 */
package com.yy.mobile.imageloader.cache;

import android.annotation.TargetApi;
import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.util.log.MLog;

public class LruBitmapPoolImpl extends LruBitmapPool {
    private static boolean debugLogging = ImageLoader2.debugEnabled && BasicConfig.getInstance().isDebuggable();

    public LruBitmapPoolImpl(int maxSize) {
        super(maxSize);
    }

    @Override
    public synchronized void put(Bitmap bitmap) {
        super.put(bitmap);
    }

    @TargetApi(12)
    @Override
    public synchronized Bitmap getDirty(int width, int height, Bitmap.Config config) {
        // A zero or negative width or height returns null at once, so no bitmap of that size is
        // looked up or made.
        if (width <= 0 || height <= 0) {
            return null;
        }
        return super.getDirty(width, height, config);
    }

    @Override
    public void trimMemory(int level) {
        MLog.info("YYLruBitmapPool", "trimMemory, level=" + level);
        // Levels at or above 40 pass through unchanged; lower ones are replaced. For example,
        // TRIM_MEMORY_UI_HIDDEN (20) reaches the parent as 40.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            super.trimMemory(level);
        } else {
            // Lower levels are trimmed as if the app were in the background
            super.trimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        }
    }
}
