package com.heytap.heytapplayer.cache;

/**
 * UrlCacheTask calls onCacheStart first. If a finish callback throws, onCacheError can follow
 * onCacheFinish.
 */
public interface CacheListener {

    /**
     * called before really starting cache a URL.
     *
     * @param url the URL to cache
     */
    void onCacheStart(String url);

    /**
     * called after ending cache a URL.
     *
     * @param url the URL to cache
     * @param contentLength the content length
     * @param alreadyCachedBytes the already cached bytes
     * @param newlyCachedBytes the newly cached bytes
     * @param costMs the cache costs
     */
    void onCacheFinish(String url, long contentLength, long alreadyCachedBytes, long newlyCachedBytes, long costMs);

    /**
     * called when cache encounter errors.
     *
     * @param url the URL to cache
     * @param errorCode the error code
     * @param errorMessage the error message
     */
    void onCacheError(String url, int errorCode, String errorMessage);
}
