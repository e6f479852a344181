/*
 * Checks the memory cache against a bitmap recycled after it was cached. A lookup of that key must
 * give null, and the cache must still take a new entry and clear it, so that a later lookup also
 * gives null.
 */
package com.yy.mobile.image;

import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The memory cache of decoded images.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YYImageCacheTest {

    @Test
    public void recycledBitmapIsDroppedAndTheCacheStillClears() {
        YYImageCache cache = new YYImageCache(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        cache.addBitmapToCache("a", new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap));
        // The bitmap is recycled after the add, so the cache still holds it; the next lookup must
        // answer null rather than hand it out.
        bitmap.recycle();

        assertNull(cache.getBitmapFromMemCache("a"));
        cache.addBitmapToCache("b", new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        cache.cleanMemCache();
        assertNull(cache.getBitmapFromMemCache("b"));
    }
}
