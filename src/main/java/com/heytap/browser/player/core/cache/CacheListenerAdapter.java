/*
 * Implements every callback of the heytapplayer CacheListener as an empty method. A subclass can
 * then override only the callbacks it needs, and the rest are ignored.
 */
package com.heytap.browser.player.core.cache;

import com.heytap.heytapplayer.cache.CacheListener;

public class CacheListenerAdapter implements CacheListener {

    @Override
    public void onCacheStart(String url) {
    }

    @Override
    public void onCacheFinish(String url, long startPosition, long endPosition, long fileLength, long downloadSpeed) {

    }

    @Override
    public void onCacheError(String url, int errCode, String errMsg) {

    }
}
