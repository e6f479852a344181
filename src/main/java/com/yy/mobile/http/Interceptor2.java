package com.yy.mobile.http;

/**
 * Adjusts the cache entry built from a response before it is stored, e.g. to keep it longer.
 * Set on a request or its params with setCacheController.
 */
public interface Interceptor2 {

    Cache2.CacheEntry onIntercept(Request2 request, Cache2.CacheEntry entry);
}
