package com.yy.mobile.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * In-memory cache of decoded images, bounded to an eighth of the app's memory class and counted
 * in bytes.
 */
public class YYImageCache {

    private final LruCache<String, BitmapDrawable> memCache;

    public YYImageCache(Context context) {
        int memoryClassMb = 64;
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getMemoryClass() > 0) {
            memoryClassMb = am.getMemoryClass();
        }
        memCache = new LruCache<String, BitmapDrawable>(memoryClassMb * 1024 * 1024 / 8) {
            // Size recorded at insert, so removal subtracts the same amount even after a recycle.
            private final Map<BitmapDrawable, Integer> sizes = new WeakHashMap<BitmapDrawable, Integer>();

            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                Integer size = sizes.get(value);
                if (size == null) {
                    Bitmap bitmap = value.getBitmap();
                    size = bitmap == null ? 1 : Math.max(1, bitmap.getAllocationByteCount());
                    sizes.put(value, size);
                }
                return size;
            }
        };
    }

    public void addBitmapToCache(String key, BitmapDrawable drawable) {
        if (key != null && drawable != null && drawable.getBitmap() != null) {
            memCache.put(key, drawable);
        }
    }

    /**
     * Null when absent, or when the cached bitmap was recycled meanwhile.
     */
    public BitmapDrawable getBitmapFromMemCache(String key) {
        if (key == null) {
            return null;
        }
        BitmapDrawable drawable = memCache.get(key);
        if (drawable != null && (drawable.getBitmap() == null || drawable.getBitmap().isRecycled())) {
            memCache.remove(key);
            return null;
        }
        return drawable;
    }

    public void removeBitmapFromCache(String key) {
        if (key != null) {
            memCache.remove(key);
        }
    }

    public void cleanMemCache() {
        memCache.evictAll();
    }

    /**
     * Drops the least recently used entries until half the current size is left.
     */
    public void cleanHalfMemCache() {
        memCache.trimToSize(memCache.size() / 2);
    }
}
