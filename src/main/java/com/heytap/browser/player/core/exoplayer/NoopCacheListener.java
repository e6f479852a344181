/*
 * Implements every Heytap CacheListener callback with an empty body, so events delivered to it
 * have no effect.
 */
package com.heytap.browser.player.core.exoplayer;

import com.heytap.heytapplayer.cache.CacheListener;

public class NoopCacheListener implements CacheListener {
    @Override
    public void onCacheStart(String url) {

    }

    @Override
    public void onCacheFinish(String url, long start, long length, long loadTime, long size) {

    }

    @Override
    public void onCacheError(String url, int error, String msg) {

    }
}
