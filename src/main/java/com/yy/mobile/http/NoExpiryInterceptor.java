/*
 * Sets a cache entry's ttl to Long.MAX_VALUE, leaves softTtl untouched, and returns the same
 * entry.
 */
package com.yy.mobile.http;

/**
 * <p> 缓存永不过期，softTtl保持不变
 */

public class NoExpiryInterceptor implements Interceptor2 {
    @Override
    public Cache2.CacheEntry onIntercept(Request2 request, Cache2.CacheEntry entry) {
        entry.ttl = Long.MAX_VALUE;
        return entry;
    }
}
