package com.yy.mobile.http;

/**
 * 强行将ttl设置为long.Max
 *
 *
 */
public class LongTtlCacheInterceptor implements CacheInterceptor {
    /**
     * Changes only ttl, in place. softTtl and the other fields keep their values.
     */
    @Override
    public CacheableRequest.CacheEntry process(Request2 request, CacheableRequest.CacheEntry cache) {

        cache.ttl = Long.MAX_VALUE;
        return cache;
    }
}
