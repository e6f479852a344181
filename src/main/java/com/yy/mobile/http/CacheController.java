package com.yy.mobile.http;

/**
 * Cache control that keeps the entry as the response headers made it; subclasses change it.
 */
public class CacheController implements Interceptor2 {

    @Override
    public Cache2.CacheEntry onIntercept(Request2 request, Cache2.CacheEntry entry) {
        return entry;
    }
}
