package com.sohu.player;

/**
 * Receives cache progress changes, each tagged with the URL being cached.
 */
public interface SohuCacheListener {
    /**
     * 缓存进度变化时的回调
     * @param percentsAvailable 缓存进度百分比
     * @param cachedUrl 缓存对应的url
     */
    void onSohuCache(int percentsAvailable, String cachedUrl);
}
