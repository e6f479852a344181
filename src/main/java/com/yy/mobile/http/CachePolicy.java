package com.yy.mobile.http;

/**
 * Optional cachePolicy for a request.
 */
public interface CachePolicy {

    /**
     * Interface fields are implicitly public static final, so implementations share this single
     * value.
     */
    String DEFAULT_KEY = "DEFAULT";

    int getThreshold();

    String getCacheKey();
}
