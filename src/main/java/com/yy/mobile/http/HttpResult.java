/*
 * Outcome of a request, built only through success or error. A success carries a result and cache
 * entry with a null error, and an error carries only the error. intermediate and fromCache are
 * mutable flags that default to false.
 */
package com.yy.mobile.http;

/**
 * 请求结果的包装
 *
 */
public class HttpResult<T> {

    /**
     * 返回的数据
     */
    public final T result;

    /**
     * 返回的缓存
     */
    public final Cache2.CacheEntry cacheEntry;

    /**
     * 返回可能的错误
     */
    public final RequestError error;

    public boolean intermediate = false;

    //客户端获得缓存，刷新缓存。
    public boolean fromCache = false;

    /**
     * Only error is checked, so success(null, null) still counts as a success.
     */
    public boolean isSuccess() {
        return error == null;
    }

    public static <T> HttpResult<T> success(T result, Cache2.CacheEntry cacheEntry) {
        return new HttpResult<T>(result, cacheEntry);
    }

    public static <T> HttpResult<T> error(RequestError error) {
        return new HttpResult<T>(error);
    }

    private HttpResult(RequestError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    private HttpResult(T result, Cache2.CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }
}
