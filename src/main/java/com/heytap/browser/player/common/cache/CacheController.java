/*
 * Interface for starting and stopping caching of Playable media and for registering listeners.
 * Implementations take a play policy and report progress through CacheListener callbacks.
 */
package com.heytap.browser.player.common.cache;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerPolicy;

public interface CacheController {

    /**
     * 开始缓存
     * @param startPosition 缓存开始位置
     * @param cacheLength 缓存长度
     */
    void startCache(Playable playable, long startPosition, long cacheLength);
    /**
     * Stops caching for one Playable, while stopAllCache stops every running cache task.
     */
    void stopCache(Playable playable);
    void stopAllCache();
    void setPlayPolicy(PlayerPolicy playPolicy);

    void registerCacheListener(CacheListener listener);
    void unregisterCacheListener(CacheListener listener);
}
