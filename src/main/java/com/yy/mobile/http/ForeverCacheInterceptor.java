/*
 * Mutates the given cache entry in place, setting ttl to Long.MAX_VALUE and softTtl to 0, then
 * returns that same entry.
 */
package com.yy.mobile.http;

/**
 * 强制使用缓存的拦截器
 *
 *
 */
public class ForeverCacheInterceptor implements CacheInterceptor {
    @Override
    public Cache2.CacheEntry process(Request2 request, Cache2.CacheEntry cache) {

        cache.ttl = Long.MAX_VALUE;
        cache.softTtl = 0;
        return cache;
    }
}
