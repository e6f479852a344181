/*
 * Caches ranges of Playable media, notifies registered listeners, and cancels caching per item or
 * for all items.
 */
package com.heytap.browser.player.common.cache;

import com.heytap.browser.player.common.Playable;

public interface CacheManager {

    void addCacheListener(CacheListener l);

    void removeCacheListener(CacheListener l);

    void cacheRange(Playable playable, long changePosition, long duration);

    void cancelCache(Playable playable);

    void stopAllCache();
}
