/*
 * Sets a cache entry's ttl to Long.MAX_VALUE and its softTtl to zero, returning the same entry.
 */
package com.yy.mobile.http;

/**
 * <p> 缓存永不过期，softTtl置为0
 */

public class NoExpiryCacheInterceptor implements Interceptor2 {
    @Override
    public Cache2.CacheEntry onIntercept(Request2 request, Cache2.CacheEntry entry) {
        entry.ttl = Long.MAX_VALUE;
        entry.softTtl = 0;
        return entry;
    }
}
