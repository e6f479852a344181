package com.yy.mobile.http;

/**
 * Cache control written as process(request, entry); it is an Interceptor2, so it is set and run
 * like any other cache controller.
 */
public interface CacheInterceptor extends Interceptor2 {

    Cache2.CacheEntry process(Request2 request, Cache2.CacheEntry cache);

    @Override
    default Cache2.CacheEntry onIntercept(Request2 request, Cache2.CacheEntry entry) {
        return process(request, entry);
    }
}
