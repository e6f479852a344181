package com.yy.mobile.http;

/**
 * Holds either a result with an optional cache entry or an error. isSuccess checks only error, so
 * a success with a null result still counts as success.
 */
public class Response2<T> {

    /**
     * 返回的结果，请求失败时为空
     *
     */
    public final T result;

    /**
     * 请求或缓存数据失败的错误信息
     *
     */
    public final RequestError error;

    /**
     * 是否为中间结果
     *
     */
    public boolean intermediate = false;

    /**
     * 缓存信息
     *
     */
    public final Cache2.CacheEntry cacheEntry;

    /**
     * intermediate and notModified are mutable and set after construction; both start false.
     */
    public boolean notModified = false;

    /**
     * The raw response (status, headers, body) that result was parsed from; null for an error or
     * a result taken from the cache alone.
     */
    public ResponseData httpResponse;

    private Response2(T result, Cache2.CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    private Response2(RequestError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public static <T> Response2<T> success(T result, Cache2.CacheEntry entry) {
        return new Response2<>(result, entry);
    }

    public static <T> Response2<T> error(RequestError error) {
        return new Response2<T>(error);
    }
}
