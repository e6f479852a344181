/*
 * Mutates the given cache entry to set ttl to Long.MAX_VALUE, leaves softTtl as it was, and
 * returns that same entry.
 */
package com.yy.mobile.http;

/**
 * 强行将ttl设置为long.Max
 *
 *
 */
public class LongTtlCacheInterceptor implements CacheInterceptor {
    @Override
    public Cache2.CacheEntry process(Request2 request, Cache2.CacheEntry cache) {

        cache.ttl = Long.MAX_VALUE;
        return cache;
    }
}
