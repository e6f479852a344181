package com.yy.mobile.http;

/**
 * Shrinks the HTTP cache below its size limit, like CacheCleanRequest clears it.
 */
public class CacheShrinkRequest extends CacheCleanRequest {

    public CacheShrinkRequest(Cache2 cache, ResponseListener<Object> listener, ErrorListener errorListener) {
        super(cache, listener, errorListener);
    }

    @Override
    protected void run(Cache2 cache) {
        cache.shrink();
    }
}
