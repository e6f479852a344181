package com.heytap.heytapplayer.cache;

/**
 * Task keys are cache URLs in the implementation shown, so stopCache takes the same URL that
 * startCache was given.
 */
public interface CacheManager {

    /**
     * 1024 * 1024 = 1,048,576 bytes. The product is computed in int and then widened to long.
     */
    long ONE_MB = 1024 * 1024;

    /**
     * Start cache task by URL.
     *
     * @param url the URL to cache
     * @param position the position to start caching from
     * @param length the length to cache
     */
    void startCache(String url, long position, long length);

    /**
     * Start cache task by URL, sending the given request headers.
     *
     * @param headers request headers as name and value pairs, or null
     */
    void startCache(String url, String[] headers, long position, long length);

    /**
     * Stop cache task by key.
     *
     * @param key the key of the cache URL
     */
    void stopCache(String key);

    /**
     * Stop all cache tasks in the queue.
     */
    void stopAllCache();

    /**
     * register the listener to receive cache result.
     *
     * @param listener the listener to register
     */
    void registerCacheListener(CacheListener listener);

    /**
     * unregister the listener which registers before.
     *
     * @param listener the listener to unregister
     */
    void unregisterCacheListener(CacheListener listener);
}
